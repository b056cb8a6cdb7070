/*
 * Maps DownloadedAsset objects to the DOWNLOADED_ASSET table for greenDAO. It holds the table DDL,
 * reads cursor columns into entities, and binds entity fields to insert or update statements. It
 * also exposes the asset ID as the entity key and describes each column as a Property for queries.
 * Column order must agree in four places: the CREATE TABLE, readFields, the bind methods and
 * Properties.
 */
package com.bradatra.android.downloader.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.Property;

/**
 * The base class is the raw AbstractDao, so the overrides take Object and cast to DownloadedAsset.
 * Passing any other type throws ClassCastException.
 */
public class DownloadedAssetDao
    extends org.greenrobot.greendao.AbstractDao {

    /**
     * This is the same name hard-coded in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "DOWNLOADED_ASSET";

    public DownloadedAssetDao(
        org.greenrobot.greendao.internal.DaoConfig config,
        DaoSession daoSession
    ) {
        super(config, daoSession);
    }

    public static void createTable(
        org.greenrobot.greendao.database.Database db,
        boolean ifNotExists
    ) {
        // With ifNotExists true, an existing table is left as it is and no error is raised.
        String constraint = ifNotExists
            ? "IF NOT EXISTS "
            : "";
        // ASSET_ID is a TEXT primary key, so insertOrReplace replaces the row that has the same
        // asset ID. Columns 0 to 8 must keep this order for readFields and Properties.
        db.execSQL(
            "CREATE TABLE "
                + constraint
                + "\"DOWNLOADED_ASSET\" ("
                + "\"ASSET_ID\" TEXT PRIMARY KEY NOT NULL ,"
                + "\"STATE\" INTEGER NOT NULL ,"
                + "\"MPD_URI\" TEXT,"
                + "\"LICENSE_URI\" TEXT,"
                + "\"SERIALIZED_METADATA\" TEXT,"
                + "\"TITLE\" TEXT,"
                + "\"LICENSE_EXPIRATION\" INTEGER NOT NULL ,"
                + "\"PROGRESS\" INTEGER NOT NULL ,"
                + "\"MEDIA_QUALITY_ID\" INTEGER NOT NULL );"
        );
    }

    public static void dropTable(
        org.greenrobot.greendao.database.Database db,
        boolean ifExists
    ) {
        // For example, ifExists true produces DROP TABLE IF EXISTS "DOWNLOADED_ASSET".
        db.execSQL(
            "DROP TABLE "
                + (ifExists
                    ? "IF EXISTS "
                    : "")
                + "\"DOWNLOADED_ASSET\""
        );
    }

    // Key after an insert: the entity's own asset ID.
    @Override
    protected Object updateKeyAfterInsert(
        Object entity,
        long rowId
    ) {
        // The SQLite rowId is ignored because the key is the text ASSET_ID, not an integer row id.
        return this.getKey((DownloadedAsset) entity, rowId);
    }

    public String readKeyString(
        Cursor cursor,
        int offset
    ) {
        // Column indexes are relative to offset, so with offset 3 the key is read from cursor
        // column 3. A NULL key column yields null.
        return cursor.isNull(0 + offset)
            ? null
            : cursor.getString(0 + offset);
    }

    protected final String getKey(
        DownloadedAsset entity,
        long rowId
    ) {
        return entity.getAssetId();
    }

    /**
     * Reads columns offset+0 to offset+8 in schema order. Text columns check isNull first so that
     * SQL NULL becomes Java null.
     */
    public void readFields(
        Cursor cursor,
        DownloadedAsset entity,
        int offset
    ) {
        entity.setAssetId(cursor.isNull(0 + offset)
            ? null
            : cursor.getString(0 + offset));
        // No null check is needed because STATE is NOT NULL. The same holds for columns 6 to 8.
        entity.setState(cursor.getInt(1 + offset));
        entity.setMpdUri(cursor.isNull(2 + offset)
            ? null
            : cursor.getString(2 + offset));
        entity.setLicenseUri(cursor.isNull(3 + offset)
            ? null
            : cursor.getString(3 + offset));
        entity.setSerializedMetadata(cursor.isNull(4 + offset)
            ? null
            : cursor.getString(4 + offset));
        entity.setTitle(
            cursor.isNull(5 + offset)
                ? null
                : cursor.getString(5 + offset));
        entity.setLicenseExpiration(
            cursor.getLong(6 + offset)
        );
        entity.setProgress(
            cursor.getInt(7 + offset)
        );
        entity.setMediaQualityId(
            cursor.getInt(8 + offset)
        );
    }

    /**
     * Statement parameters are 1-based, so column n binds to index n+1. For example, title (column
     * 5) binds to index 6.
     */
    protected final void bindValues(
        SQLiteStatement stmt,
        DownloadedAsset entity
    ) {
        // Prepared statements are reused, so clearing first stops values from a previous entity
        // from leaking into parameters that are skipped below.
        stmt.clearBindings();

        String assetId = entity.getAssetId();
        if (assetId != null) {
            // A null asset ID leaves parameter 1 unbound, i.e. NULL, and the NOT NULL primary key
            // then rejects the row.
            stmt.bindString(1, assetId);
        }
        stmt.bindLong(2, entity.getState());

        String mpdUri = entity.getMpdUri();
        if (mpdUri != null) {
            // A skipped null field leaves its parameter NULL after clearBindings. The same holds
            // for indexes 4 to 6.
            stmt.bindString(3, mpdUri);
        }

        String licenseUri = entity.getLicenseUri();
        if (licenseUri != null) {
            stmt.bindString(4, licenseUri);
        }

        String serializedMetadata = entity.getSerializedMetadata();
        if (serializedMetadata != null) {
            stmt.bindString(5, serializedMetadata);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
        stmt.bindLong(7, entity.getLicenseExpiration());
        stmt.bindLong(8, entity.getProgress());
        stmt.bindLong(9, entity.getMediaQualityId());
    }

    @Override
    protected void bindValues(
        SQLiteStatement stmt,
        Object entity
    ) {
        // greenDAO calls this untyped override; it forwards to the typed version above.
        this.bindValues(stmt, (DownloadedAsset) entity);
    }

    /**
     * Same binding as the SQLiteStatement version, but for greenDAO's DatabaseStatement wrapper.
     * Any column change must be made in both.
     */
    protected final void bindValues(
        org.greenrobot.greendao.database.DatabaseStatement stmt,
        DownloadedAsset entity
    ) {
        stmt.clearBindings();

        String assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindString(1, assetId);
        }
        stmt.bindLong(2, entity.getState());

        String mpdUri = entity.getMpdUri();
        if (mpdUri != null) {
            stmt.bindString(3, mpdUri);
        }

        String licenseUri = entity.getLicenseUri();
        if (licenseUri != null) {
            stmt.bindString(4, licenseUri);
        }

        String serializedMetadata = entity.getSerializedMetadata();
        if (serializedMetadata != null) {
            stmt.bindString(5, serializedMetadata);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
        stmt.bindLong(7, entity.getLicenseExpiration());
        stmt.bindLong(8, entity.getProgress());
        stmt.bindLong(9, entity.getMediaQualityId());
    }

    @Override
    protected void bindValues(
        org.greenrobot.greendao.database.DatabaseStatement stmt,
        Object entity
    ) {
        this.bindValues(stmt, (DownloadedAsset) entity);
    }

    public DownloadedAsset createEntity(
        Cursor cursor,
        int offset
    ) {
        // Builds a new entity and fills it by the same readFields path used to refresh existing
        // entities.
        DownloadedAsset entity = new DownloadedAsset();
        this.readFields(cursor, entity, offset);
        return entity;
    }

    // Reads the columns into an existing entity.
    @Override
    protected void readEntity(
        Cursor cursor,
        Object entity,
        int offset
    ) {
        this.readFields(cursor, (DownloadedAsset) entity, offset);
    }

    @Override
    protected Object getKey(Object entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null
            ? ((DownloadedAsset) entity).getAssetId()
            : null;
    }

    @Override
    protected boolean hasKey(Object entity) {
        // An entity whose asset ID is null counts as having no key.
        return ((DownloadedAsset) entity).getAssetId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    // Reads the key column.
    @Override
    public Object readKey(
        Cursor cursor,
        int offset
    ) {
        return this.readKeyString(cursor, offset);
    }

    // Reads a whole entity.
    @Override
    public Object readEntity(
        Cursor cursor,
        int offset
    ) {
        return this.createEntity(cursor, offset);
    }

    /**
     * Properties of entity DownloadedAsset.
     * Can be used for QueryBuilder and for referencing column
     * names.
     */
    public static class Properties {

        /**
         * The first argument is the column index used by readFields, the fourth marks the primary
         * key, and the last must match the column name in createTable.
         */
        public static final Property assetId = new Property(
            0,
            String.class,
            "assetId",
            true,
            "ASSET_ID"
        );

        public static final Property state = new Property(
            1,
            int.class,
            "state",
            false,
            "STATE"
        );

        public static final Property mpdUri = new Property(
            2,
            String.class,
            "mpdUri",
            false,
            "MPD_URI"
        );

        public static final Property licenseUri = new Property(
            3,
            String.class,
            "licenseUri",
            false,
            "LICENSE_URI"
        );

        public static final Property serializedMetadata = new Property(
            4,
            String.class,
            "serializedMetadata",
            false,
            "SERIALIZED_METADATA"
        );

        public static final Property title = new Property(
            5,
            String.class,
            "title",
            false,
            "TITLE"
        );

        /**
         * long.class matches the getLong read and bindLong write of LICENSE_EXPIRATION.
         */
        public static final Property licenseExpiration = new Property(
            6,
            long.class,
            "licenseExpiration",
            false,
            "LICENSE_EXPIRATION"
        );

        public static final Property progress = new Property(
            7,
            int.class,
            "progress",
            false,
            "PROGRESS"
        );

        public static final Property mediaQualityId = new Property(
            8,
            int.class,
            "mediaQualityId",
            false,
            "MEDIA_QUALITY_ID"
        );
    }
}
