/*
 * Owns one DaoSession opened on the database file "offline-db" and offers synchronized get, list,
 * save and remove for assets. Every operation clears the session's entity cache, so callers always
 * see the current rows and never a shared cached object. After close() the session is null, so
 * reads return null and writes do nothing.
 */
package com.bradatra.android.downloader.database;

import android.content.Context;

import java.util.List;

public final class DownloadedAssetStore {

    DaoSession daoSession;

    public DownloadedAssetStore(Context context) {
        DaoMaster.UpgradeOpenHelper helper = new DaoMaster.UpgradeOpenHelper(
            context, "offline-db"
        );
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade before the
        // session is built.
        daoSession = new DaoMaster(helper.getWritableDb())
            .newSession();
    }

    public synchronized DownloadedAsset getAsset(String assetId) {
        if (daoSession != null) {
            // Clearing first forces new objects built from the rows, not cached entities that a
            // caller may have changed since.
            daoSession.clear();

            // ASSET_ID is the primary key, so at most one row matches. unique() returns null when
            // none does.
            return (DownloadedAsset) daoSession
                .getDownloadedAssetDao()
                .queryBuilder()
                .where(DownloadedAssetDao.Properties.assetId.eq(assetId))
                .unique();
        }

        // This null is returned only after close().
        return null;
    }

    public synchronized List<DownloadedAsset> getAllAssets() {
        if (daoSession != null) {
            daoSession.clear();

            return daoSession.getDownloadedAssetDao()
                .queryBuilder()
                .list();
        }

        return null;
    }

    public synchronized void saveAsset(DownloadedAsset asset) {
        if (daoSession != null) {
            // An existing row with the same asset ID is replaced, not duplicated.
            daoSession.getDownloadedAssetDao()
                .insertOrReplace(asset);
            // Clearing after the write stops a later query from returning the cached object
            // instead of the stored row.
            daoSession.clear();
        }
    }

    public synchronized void removeAsset(String assetId) {
        if (daoSession != null) {
            // The delete runs as SQL without detaching entities from the identity scope, so the
            // clear() that follows is what drops any cached copy. forCurrentThread gives a query
            // instance for the calling thread.
            daoSession.getDownloadedAssetDao()
                .queryBuilder()
                .where(DownloadedAssetDao.Properties.assetId.eq(assetId))
                .buildDelete()
                .forCurrentThread()
                .executeDeleteWithoutDetachingEntities();
            daoSession.clear();
        }
    }

    public synchronized void close() {
        if (daoSession != null
            && daoSession.getDatabase() != null) {
            daoSession.getDatabase()
                .close();
        }
        // A null session marks the store as closed, and every method checks for it.
        daoSession = null;
    }
}
