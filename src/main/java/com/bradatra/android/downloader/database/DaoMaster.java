/*
 * Sets up greenDAO schema version 1, which holds a single table, DOWNLOADED_ASSET. The static
 * create and drop methods pass straight to DownloadedAssetDao. The constructor registers that DAO
 * so its config lands in daoConfigMap, and each newSession call hands that map to a fresh
 * DaoSession. CreateOpenHelper builds the table when the database file is first created.
 * UpgradeOpenHelper handles any version change by dropping and rebuilding the table, which
 * discards every stored row.
 */
package com.bradatra.android.downloader.database;

import android.content.Context;
import android.util.Log;

public class DaoMaster
    extends org.greenrobot.greendao.AbstractDaoMaster {

    public static void createAllTables(
        org.greenrobot.greendao.database.Database db,
        boolean ifNotExists
    ) {
        DownloadedAssetDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(
        org.greenrobot.greendao.database.Database db,
        boolean ifExists
    ) {
        DownloadedAssetDao.dropTable(db, ifExists);
    }

    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        // Schema version 1 is the same number CreateOpenHelper gives the open helper.
        super(
            db,
            1
        );
        // Registering builds the DaoConfig that DaoSession later looks up by
        // DownloadedAssetDao.class. Without it the session constructor finds no config.
        this.registerDaoClass((Class) DownloadedAssetDao.class);
    }

    /**
     * Session scope caches loaded entities by key, so repeated loads return the same object until
     * the session is cleared.
     */
    public com.bradatra.android.downloader.database.DaoSession newSession() {
        return new com.bradatra.android.downloader.database.DaoSession(
            this.db,
            org.greenrobot.greendao.identityscope.IdentityScopeType.Session,
            this.daoConfigMap
        );
    }

    public com.bradatra.android.downloader.database.DaoSession newSession(
        org.greenrobot.greendao.identityscope.IdentityScopeType type
    ) {
        return new com.bradatra.android.downloader.database.DaoSession(
            this.db,
            type,
            this.daoConfigMap
        );
    }

    public static abstract class CreateOpenHelper
        extends org.greenrobot.greendao.database.DatabaseOpenHelper {

        public CreateOpenHelper(
            Context context,
            String name
        ) {
            super(
                context,
                name,
                1
            );
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i(
                "greenDAO",
                "Creating tables for schema version 1"
            );
            // Passing false gives a plain CREATE TABLE. This is fine because onCreate only runs on
            // a database that has no tables yet.
            createAllTables(db, false);
        }
    }

    public static class UpgradeOpenHelper
        extends CreateOpenHelper {

        public UpgradeOpenHelper(
            Context context,
            String name
        ) {
            super(context, name);
        }

        @Override
        public void onUpgrade(
            org.greenrobot.greendao.database.Database db,
            int oldVersion,
            int newVersion
        ) {
            Log.i(
                "greenDAO",
                "Upgrading schema from version "
                    + oldVersion
                    + " to "
                    + newVersion
                    + " by dropping all tables"
            );
            // The drop uses IF EXISTS so a missing table does not fail. onCreate then rebuilds the
            // empty table, so downloaded-asset rows do not survive an upgrade.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
