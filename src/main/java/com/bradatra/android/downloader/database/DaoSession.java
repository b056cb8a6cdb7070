/*
 * Holds one DownloadedAssetDao built on a private clone of the master's config for that DAO. The
 * clone gives this session its own identity scope, a cache of loaded entities keyed by asset ID.
 * clear() empties that cache.
 */
package com.bradatra.android.downloader.database;

import java.util.Map;

public class DaoSession
    extends org.greenrobot.greendao.AbstractDaoSession {

    private final org.greenrobot.greendao.internal.DaoConfig daoConfig;
    private final DownloadedAssetDao downloadedAssetDao;

    public DaoSession(
        org.greenrobot.greendao.database.Database database,
        org.greenrobot.greendao.identityscope.IdentityScopeType type,
        Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, org.greenrobot.greendao.internal.DaoConfig> daoConfigMap
    ) {
        super(database);
        // Cloning keeps the master's shared config untouched, so sessions never share cached
        // entities.
        this.daoConfig = daoConfigMap.get(DownloadedAssetDao.class).clone();
        this.daoConfig.initIdentityScope(type);
        this.downloadedAssetDao = new DownloadedAssetDao(this.daoConfig, this);
        this.registerDao(
            DownloadedAsset.class,
            this.downloadedAssetDao
        );
    }

    /**
     * After clearing, later queries build new objects from the rows instead of returning cached
     * ones.
     */
    public void clear() {
        this.daoConfig.clearIdentityScope();
    }

    public DownloadedAssetDao getDownloadedAssetDao() {
        return this.downloadedAssetDao;
    }
}
