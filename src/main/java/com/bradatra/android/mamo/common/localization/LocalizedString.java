/*
 * Holds one label-to-text row of the localization table, with equality, hashing and printing over
 * both fields.
 */
package com.bradatra.android.mamo.common.localization;

import kotlin.jvm.internal.Intrinsics;

public final class LocalizedString {

    /**
     * Acts as the lookup key; in the database it is the primary key, so two rows never share a
     * label.
     */
    private final String stringLabel;

    private final String stringValue;

    public LocalizedString(String stringLabel, String stringValue) {
        this.stringLabel = stringLabel;
        this.stringValue = stringValue;
    }

    public final String getStringLabel() {
        return this.stringLabel;
    }

    public final String getStringValue() {
        return this.stringValue;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocalizedString)) {
            return false;
        }
        LocalizedString localizedString = (LocalizedString) other;
        // Both fields must match, and areEqual treats two nulls as equal rather than throwing.
        if (Intrinsics.areEqual((Object) this.stringLabel, (Object) localizedString.stringLabel) && Intrinsics.areEqual((Object) this.stringValue, (Object) localizedString.stringValue)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String str = this.stringLabel;
        int valueHash = 0;
        // Combines the two field hashes as label*31 + value, with null counting as 0; for a null
        // label and value "a" the result is 0*31 + 97 = 97.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.stringValue;
        if (str != null) {
            valueHash = str.hashCode();
        }
        return hashCode + valueHash;
    }

    @Override
    public String toString() {
        return "LocalizedString(stringLabel=" + this.stringLabel + ", stringValue=" + this.stringValue + ")";
    }
}
