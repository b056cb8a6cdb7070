package com.bradatra.android.downloader.database;

import java.util.Map;

public class DaoSession
    extends org.a.a.c_2 {

    private final org.a.a.c.a_2 daoConfig;
    private final DownloadedAssetDao downloadedAssetDao;

    public DaoSession(
        org.a.a.a.a_2 database,
        org.a.a.b.d_2 type,
        Map<Class<? extends org.a.a.a_2<?, ?>>, org.a.a.c.a_2> daoConfigMap
    ) {
        super(database);
        // Throws NullPointerException if the map has no entry for DownloadedAssetDao.
        this.daoConfig = daoConfigMap.get(DownloadedAssetDao.class).a();
        this.daoConfig.a(type);
        this.downloadedAssetDao = new DownloadedAssetDao(this.daoConfig, this);
        this.a(
            DownloadedAsset.class,
            this.downloadedAssetDao
        );
    }

    /**
     * DownloadedAssetStore calls this before every read and after every write.
     */
    public void clear() {
        this.daoConfig.c();
    }

    public DownloadedAssetDao getDownloadedAssetDao() {
        return this.downloadedAssetDao;
    }
}
