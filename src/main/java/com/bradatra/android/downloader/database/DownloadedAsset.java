/*
 * Plain entity for one row of DOWNLOADED_ASSET. Its nine fields map, in declared order, to columns
 * 0 to 8, which DownloadedAssetDao reads and binds. The fields are package-private, so
 * WrappedDownloadedAsset reads them without getters.
 */
package com.bradatra.android.downloader.database;

public final class DownloadedAsset {

    /**
     * Primary key (ASSET_ID). The DAO treats null here as "no key", and a row with a null key
     * cannot be stored because the column is NOT NULL.
     */
    String assetId;

    int state;

    /**
     * The four String fields map to nullable TEXT columns: null is written as SQL NULL and read
     * back as null.
     */
    String mpdUri;

    String licenseUri;

    String serializedMetadata;

    String title;

    /**
     * This and the int fields map to INTEGER NOT NULL columns. A value that is never set is stored
     * as the primitive default 0.
     */
    long licenseExpiration;

    int progress;

    int mediaQualityId;

    public DownloadedAsset() {
    }

    public String getAssetId() {
        return assetId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setLicenseExpiration(long licenseExpiration) {
        this.licenseExpiration = licenseExpiration;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public int getState() {
        return state;
    }

    public void setMpdUri(String mpdUri) {
        this.mpdUri = mpdUri;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getMpdUri() {
        return mpdUri;
    }

    public void setMediaQualityId(int mediaQualityId) {
        this.mediaQualityId = mediaQualityId;
    }

    public void setLicenseUri(String licenseUri) {
        this.licenseUri = licenseUri;
    }

    public String getLicenseUri() {
        return licenseUri;
    }

    public void setSerializedMetadata(String serializedMetadata) {
        this.serializedMetadata = serializedMetadata;
    }

    public String getSerializedMetadata() {
        return serializedMetadata;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public long getLicenseExpiration() {
        return licenseExpiration;
    }

    public int getProgress() {
        return progress;
    }

    public int getMediaQualityId() {
        return mediaQualityId;
    }
}
