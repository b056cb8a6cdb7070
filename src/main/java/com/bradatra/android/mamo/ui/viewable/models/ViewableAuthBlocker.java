/*
 * Immutable ViewableRow holding two flags, read through isLoginEnabled and isRegisterEnabled, with
 * value-based equals, hashCode and toString over both. Parceling goes through the CREATOR of
 * PaperParcelViewableAuthBlocker, which writes the flags in the same order the constructor takes
 * them.
 */
package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import paperparcel.PaperParcel;

@PaperParcel
public final class ViewableAuthBlocker extends ViewableRow {
    public static final Companion Companion = new Companion(null);

    public static final Parcelable.Creator<ViewableAuthBlocker> CREATOR = PaperParcelViewableAuthBlocker.CREATOR;
    private final boolean isLoginEnabled;
    private final boolean isRegisterEnabled;

    /**
     * No superclass constructor arguments are passed; both flags are set once here and never
     * change.
     */
    public ViewableAuthBlocker(boolean isLoginEnabled, boolean isRegisterEnabled) {
        this.isLoginEnabled = isLoginEnabled;
        this.isRegisterEnabled = isRegisterEnabled;


    }

    public final boolean isLoginEnabled() {
        return this.isLoginEnabled;
    }

    public final boolean isRegisterEnabled() {
        return this.isRegisterEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ViewableAuthBlocker) {
                ViewableAuthBlocker viewableAuthBlocker = (ViewableAuthBlocker) other;
                if (isLoginEnabled == viewableAuthBlocker.isLoginEnabled && isRegisterEnabled == viewableAuthBlocker.isRegisterEnabled) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Combines the flags as login * 31 + register, so (true, false) gives 31, (false, true)
        // gives 1 and (true, true) gives 32; the four combinations get four different hashes.
        int loginHash = this.isLoginEnabled ? 1 : 0;
        int result = loginHash * 31;
        int registerHash = this.isRegisterEnabled ? 1 : 0;

        return result + registerHash;
    }

    public String toString() {
        return "ViewableAuthBlocker(isLoginEnabled=" + this.isLoginEnabled + ", isRegisterEnabled=" + this.isRegisterEnabled + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

}
