/*
 * Runs the SQL behind LocalizedStringDao against the localizedString table: findByLabel does a
 * single-row select, and insertAll writes a list through a prepared insert inside one transaction.
 */
package com.bradatra.android.mamo.common.localization;

import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.List;

public class LocalizedStringDaoImpl implements LocalizedStringDao {

    private final android.arch.persistence.room.RoomDatabase database;

    private final android.arch.persistence.room.EntityInsertionAdapter localizedStringAdapter;

    private final SharedSQLiteStatement localizedStringDao;

    public LocalizedStringDaoImpl(android.arch.persistence.room.RoomDatabase database) {
        this.database = database;
        // The prepared insert uses INSERT OR REPLACE, so a row whose label already exists is
        // overwritten with the new value instead of failing.
        this.localizedStringAdapter = new android.arch.persistence.room.EntityInsertionAdapter<LocalizedString>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `localizedString`(`stringLabel`,`string_value`) VALUES (?,?)";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement statement, LocalizedString value) {
                // Nulls are bound as SQL NULL, but the table declares both columns NOT NULL, so a
                // null field makes the insert throw and the transaction in insertAll is not
                // committed.
                if (value.getStringLabel() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getStringLabel());
                }
                if (value.getStringValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getStringValue());
                }
            }
        };
        this.localizedStringDao = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE from localizedString";
            }
        };
    }

    @Override
    public LocalizedString findByLabel(String label) {
        // The query object is taken from a shared pool and must be released after use, which the
        // finally block does.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM localizedString WHERE stringLabel = ? LIMIT 1", 1);
        if (label == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, label);
        }
        Cursor cursor = this.database.query(statement);
        LocalizedString localizedString;
        try {
            // Column positions are looked up by name, and a missing column throws instead of
            // returning -1.
            int _cursorIndexOfStringLabel = cursor.getColumnIndexOrThrow("stringLabel");
            int _cursorIndexOfStringValue = cursor.getColumnIndexOrThrow("string_value");
            // With no matching row, moveToFirst is false and the method returns null, which
            // StringLocalizer treats as the cue to fall back to app resources.
            if (cursor.moveToFirst()) {
                localizedString = new LocalizedString(cursor.getString(_cursorIndexOfStringLabel), cursor.getString(_cursorIndexOfStringValue));
            } else {
                localizedString = null;
            }
        } finally {
            // Runs even when reading throws, so the cursor is never left open and the query object
            // goes back to the pool.
            cursor.close();
            statement.release();
        }
        return localizedString;
    }

    @Override
    public void insertAll(List<LocalizedString> localizedStrings) {
        // The whole list is written in one transaction. If setTransactionSuccessful is not reached, endTransaction ends it without
        // committing, so no rows from this call are kept.
        this.database.beginTransaction();
        try {
            this.localizedStringAdapter.insert(localizedStrings);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
