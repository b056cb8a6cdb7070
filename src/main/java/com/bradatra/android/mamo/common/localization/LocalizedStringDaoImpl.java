package com.bradatra.android.mamo.common.localization;

import android.arch.b.b.h;
import android.arch.b.b.i;
import android.database.Cursor;

import java.util.List;

public class LocalizedStringDaoImpl implements LocalizedStringDao {

    private final android.arch.b.b.e_2 database;

    private final android.arch.b.b.b_2 localizedStringAdapter;

    private final i localizedStringDao;

    public LocalizedStringDaoImpl(android.arch.b.b.e_2 database) {
        this.database = database;
        this.localizedStringAdapter = new android.arch.b.b.b_2<LocalizedString>(database) {
            @Override
            public String a() {
                // REPLACE overwrites an existing row with the same label instead of rejecting it.
                return "INSERT OR REPLACE INTO `localizedString`(`stringLabel`,`string_value`) VALUES (?,?)";
            }

            @Override
            public void a(android.arch.b.a.f_2 statement, LocalizedString value) {
                // Null is bound as SQL NULL, which the NOT NULL columns reject, so the insert
                // throws.
                if (value.getStringLabel() == null) {
                    statement.a(1);
                } else {
                    statement.a(1, value.getStringLabel());
                }
                if (value.getStringValue() == null) {
                    statement.a(2);
                } else {
                    statement.a(2, value.getStringValue());
                }
            }
        };
        this.localizedStringDao = new i(database) {
            @Override
            public String a() {
                return "DELETE from localizedString";
            }
        };
    }

    @Override
    public LocalizedString findByLabel(String label) {
        // The 1 is the number of bind arguments.
        h statement = h.a("SELECT * FROM localizedString WHERE stringLabel = ? LIMIT 1", 1);
        if (label == null) {
            statement.a(1);
        } else {
            statement.a(1, label);
        }
        Cursor cursor = this.database.a(statement);
        LocalizedString localizedString;
        try {
            int _cursorIndexOfStringLabel = cursor.getColumnIndexOrThrow("stringLabel");
            int _cursorIndexOfStringValue = cursor.getColumnIndexOrThrow("string_value");
            // An empty result yields null. The primary key already limits the result to at most
            // one row.
            if (cursor.moveToFirst()) {
                localizedString = new LocalizedString(cursor.getString(_cursorIndexOfStringLabel), cursor.getString(_cursorIndexOfStringValue));
            } else {
                localizedString = null;
            }
        } finally {
            // The cursor is closed and the statement released even if a column lookup throws.
            cursor.close();
            statement.b();
        }
        return localizedString;
    }

    @Override
    public void insertAll(List<LocalizedString> localizedStrings) {
        // The whole list is written in one transaction. If h is not reached, g ends it without
        // committing, so no rows from this call are kept.
        this.database.f();
        try {
            this.localizedStringAdapter.a(localizedStrings);
            this.database.h();
        } finally {
            this.database.g();
        }
    }
}
