/*
 * Implements the localized-string database on Room. createOpenHelper wires table creation, schema
 * validation and open callbacks into an SQLite helper. localizedStringDao hands out one shared
 * DAO, and clearAllTables empties the table.
 */
package com.bradatra.android.mamo.common.localization;

import android.arch.persistence.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public class LocalizedStringDatabase_Impl extends LocalizedStringDatabase {

    /**
     * Volatile so that the double-checked creation in localizedStringDao publishes a fully built
     * DAO to other threads.
     */
    private volatile LocalizedStringDao localizedStringDao;

    @Override
    protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration configuration) {
        // The delegate is given schema version 1; the two hashes passed with it let Room check on
        // open that the stored schema identity matches this code, and it throws if they differ.
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            @Override
            public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `localizedString`");
            }

            @Override
            public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                // The label is the primary key and both columns reject NULL, which is what makes
                // an insert with an existing label replace the old row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `localizedString` (`stringLabel` TEXT NOT NULL, `string_value` TEXT NOT NULL, PRIMARY KEY(`stringLabel`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the schema identity hash that Room reads back when the file is opened
                // later.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"265279be92173c0843b3abbddcb449c0\")");
            }

            @Override
            public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                // Stores the open handle for Room's base class, then starts invalidation tracking
                // on it, then lets any registered callbacks see the open database.
                LocalizedStringDatabase_Impl.this.mDatabase = _db;
                LocalizedStringDatabase_Impl.this.internalInitInvalidationTracker(_db);
                // mCallbacks is null when no callbacks were registered, and then the loop is
                // skipped.
                if (LocalizedStringDatabase_Impl.this.mCallbacks != null) {
                    int _size = LocalizedStringDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < _size; i++) {
                        ((android.arch.persistence.room.RoomDatabase.Callback) LocalizedStringDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
                    }
                }
            }

            @Override
            protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                if (LocalizedStringDatabase_Impl.this.mCallbacks != null) {
                    int _size = LocalizedStringDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < _size; i++) {
                        ((android.arch.persistence.room.RoomDatabase.Callback) LocalizedStringDatabase_Impl.this.mCallbacks.get(i)).onCreate(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                // Describes the expected table: the last Column argument is the primary-key
                // position, 1 for stringLabel and 0 for string_value, which is not part of the
                // key.
                HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsLocalizedString = new HashMap<>(2);
                _columnsLocalizedString.put("stringLabel", new android.arch.persistence.room.util.TableInfo.Column("stringLabel", "TEXT", true, 1));
                _columnsLocalizedString.put("string_value", new android.arch.persistence.room.util.TableInfo.Column("string_value", "TEXT", true, 0));
                HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysLocalizedString = new HashSet<>(0);
                HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesLocalizedString = new HashSet<>(0);
                android.arch.persistence.room.util.TableInfo _infoLocalizedString = new android.arch.persistence.room.util.TableInfo("localizedString", _columnsLocalizedString, _foreignKeysLocalizedString, _indicesLocalizedString);
                android.arch.persistence.room.util.TableInfo _existingLocalizedString = android.arch.persistence.room.util.TableInfo.read(_db, "localizedString");
                // Any difference in columns, types, nullability, keys or indices between the
                // expected and the actual table aborts the open with an exception listing both.
                if (!_infoLocalizedString.equals(_existingLocalizedString)) {
                    throw new IllegalStateException("Migration didn't properly handle localizedString(com.bradatra.android.mamo.common.localization.LocalizedString).\n Expected:\n" + _infoLocalizedString + "\n" + " Found:\n" + _existingLocalizedString);
                }
            }
        }, "265279be92173c0843b3abbddcb449c0", "7afa714cc4754e6b51fa8d5368482b58");
        // Builds the SQLite helper with the configured file name, so the file opened is the one
        // named when the database builder was set up.
        android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
        return new android.arch.persistence.room.InvalidationTracker(this, "localizedString");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        android.arch.persistence.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Rows are deleted inside a transaction; the table itself is kept.
            _db.execSQL("DELETE FROM `localizedString`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves pending pages into the main
            // file, and VACUUM runs only when no outer transaction is open, because SQLite refuses
            // VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public LocalizedStringDao localizedStringDao() {
        LocalizedStringDao _localizedStringDao;
        // Fast path without locking once the DAO exists; the synchronized block below creates it
        // at most once, even under concurrent first calls.
        if (this.localizedStringDao != null) {
            return this.localizedStringDao;
        }
        synchronized (this) {
            if (this.localizedStringDao == null) {
                this.localizedStringDao = new LocalizedStringDaoImpl(this);
            }
            _localizedStringDao = this.localizedStringDao;
        }
        return _localizedStringDao;
    }
}
