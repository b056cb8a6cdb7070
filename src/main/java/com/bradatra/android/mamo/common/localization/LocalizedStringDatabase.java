/*
 * Declares the Room database for localized strings; the concrete subclass supplies the schema, and
 * callers reach the table only through localizedStringDao.
 */
package com.bradatra.android.mamo.common.localization;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LocalizedStringDatabase extends android.arch.persistence.room.RoomDatabase {

    public static final Companion Companion = new Companion(null);

    public abstract LocalizedStringDao localizedStringDao();

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
