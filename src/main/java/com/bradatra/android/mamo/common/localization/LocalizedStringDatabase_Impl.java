package com.bradatra.android.mamo.common.localization;

import android.arch.b.b.g;

import java.util.HashMap;
import java.util.HashSet;

public class LocalizedStringDatabase_Impl extends LocalizedStringDatabase {

    private volatile LocalizedStringDao localizedStringDao;

    @Override
    protected android.arch.b.a.c_2 b(android.arch.b.b.a_2 configuration) {
        // The hash passed here is the same one written into room_master_table at creation. Both
        // must change together whenever the schema changes.
        g openCallback = new g(configuration, new g.a_2(1) {

            @Override
            public void a(android.arch.b.a.b_2 _db) {
                // Drops the only table, so every stored translation is lost. The table stays empty
                // until localizations are written again.
                _db.c("DROP TABLE IF EXISTS `localizedString`");
            }

            @Override
            public void b(android.arch.b.a.b_2 _db) {
                // stringLabel is the primary key, which allows at most one row per label. The
                // DAO's INSERT OR REPLACE relies on this to overwrite existing rows.
                _db.c("CREATE TABLE IF NOT EXISTS `localizedString` (`stringLabel` TEXT NOT NULL, `string_value` TEXT NOT NULL, PRIMARY KEY(`stringLabel`))");
                _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"265279be92173c0843b3abbddcb449c0\")");
            }

            @Override
            public void c(android.arch.b.a.b_2 _db) {
                // The open handle is stored before the registered callbacks run, so they see the
                // same database. The callback list may be null when none were registered.
                LocalizedStringDatabase_Impl.this.a = _db;
                LocalizedStringDatabase_Impl.this.a(_db);
                if (LocalizedStringDatabase_Impl.this.c != null) {
                    int _size = LocalizedStringDatabase_Impl.this.c.size();
                    for (int i = 0; i < _size; i++) {
                        ((android.arch.b.b.e_2.b_2) LocalizedStringDatabase_Impl.this.c.get(i)).b(_db);
                    }
                }
            }

            @Override
            protected void d(android.arch.b.a.b_2 _db) {
                if (LocalizedStringDatabase_Impl.this.c != null) {
                    int _size = LocalizedStringDatabase_Impl.this.c.size();
                    for (int i = 0; i < _size; i++) {
                        ((android.arch.b.b.e_2.b_2) LocalizedStringDatabase_Impl.this.c.get(i)).a(_db);
                    }
                }
            }

            @Override
            protected void e(android.arch.b.a.b_2 _db) {
                // This is the schema the on-disk table must match: two TEXT NOT NULL columns,
                // stringLabel as primary key position 1, and no foreign keys or indices. Any
                // difference throws below.
                HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsLocalizedString = new HashMap<>(2);
                _columnsLocalizedString.put("stringLabel", new android.arch.b.b.b.a_2.a_3("stringLabel", "TEXT", true, 1));
                _columnsLocalizedString.put("string_value", new android.arch.b.b.b.a_2.a_3("string_value", "TEXT", true, 0));
                HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysLocalizedString = new HashSet<>(0);
                HashSet<android.arch.b.b.b.a_2.d_2> _indicesLocalizedString = new HashSet<>(0);
                android.arch.b.b.b.a_2 _infoLocalizedString = new android.arch.b.b.b.a_2("localizedString", _columnsLocalizedString, _foreignKeysLocalizedString, _indicesLocalizedString);
                android.arch.b.b.b.a_2 _existingLocalizedString = android.arch.b.b.b.a_2.a(_db, "localizedString");
                if (!_infoLocalizedString.equals(_existingLocalizedString)) {
                    throw new IllegalStateException("Migration didn't properly handle localizedString(com.bradatra.android.mamo.common.localization.LocalizedString).\n Expected:\n" + _infoLocalizedString + "\n" + " Found:\n" + _existingLocalizedString);
                }
            }
        }, "265279be92173c0843b3abbddcb449c0", "7afa714cc4754e6b51fa8d5368482b58");
        android.arch.b.a.c_2.b_2 _sqliteConfig = android.arch.b.a.c_2.b_2.a(configuration.b).a(configuration.c).a(openCallback).a();
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    protected android.arch.b.b.c_2 c() {
        // Only localizedString is tracked for change notifications.
        return new android.arch.b.b.c_2(this, "localizedString");
    }

    @Override
    public LocalizedStringDao localizedStringDao() {
        LocalizedStringDao _localizedStringDao;
        // Double-checked creation. The volatile field makes the unlocked read see a fully built
        // DAO, and the lock keeps two threads from creating two instances.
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
