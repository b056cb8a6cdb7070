package com.bradatra.android.downloader.database;

import android.content.Context;
import android.util.Log;

/**
 * Schema version 1 is passed both here and in CreateOpenHelper. The two values must agree.
 */
public class DaoMaster
    extends org.a.a.b_2 {

    public static void createAllTables(
        org.a.a.a.a_2 db,
        boolean ifNotExists
    ) {
        DownloadedAssetDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(
        org.a.a.a.a_2 db,
        boolean ifExists
    ) {
        DownloadedAssetDao.dropTable(db, ifExists);
    }

    public DaoMaster(org.a.a.a.a_2 db) {
        super(
            db,
            1
        );
        this.a(DownloadedAssetDao.class);
    }

    public com.bradatra.android.downloader.database.DaoSession newSession() {
        return new com.bradatra.android.downloader.database.DaoSession(
            this.a,
            org.a.a.b.d_2.Session,
            this.c
        );
    }

    public static abstract class CreateOpenHelper
        extends org.a.a.a.b_2 {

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
        public void a(org.a.a.a.a_2 db) {
            Log.i(
                "greenDAO",
                "Creating tables for schema version 1"
            );
            // false is passed because on first creation the table cannot exist yet. A leftover
            // table is therefore an error rather than silently reused.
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
        public void a(
            org.a.a.a.a_2 db,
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
            // Any version change deletes all stored download records, and nothing is migrated. IF
            // EXISTS lets a database without the table still upgrade.
            dropAllTables(db, true);
            // Recreates the tables through the one-argument override in CreateOpenHelper.
            a(db);
        }
    }
}
