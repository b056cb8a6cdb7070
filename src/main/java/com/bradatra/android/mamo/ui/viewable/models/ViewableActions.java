/*
 * Wraps a list of ViewableAction values as a ViewableItem whose layout is always ROW. Equality,
 * hashing and toString depend only on the list. Parcelable support is passed on to
 * ViewableItemHelper, and CREATOR is taken from PaperParcelViewableActions.
 */
package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import paperparcel.PaperParcel;

@PaperParcel
public final class ViewableActions implements ViewableItem {
    public static final Companion Companion = new Companion(null);

    public static final Parcelable.Creator<ViewableActions> CREATOR = PaperParcelViewableActions.CREATOR;
    private final List<ViewableAction> actions;
    /**
     * Fixed at ROW for every instance. Being transient, it is left out of Java serialization, and
     * equals and hashCode ignore it.
     */
    private final transient ViewableLayout layout = ViewableLayout.ROW;

    public ViewableActions(List<? extends ViewableAction> actions) {
        Intrinsics.checkParameterIsNotNull(actions, "actions");

        // The cast changes only the static generic type, so the caller's list object itself is
        // kept, not copied, and later changes to it show through getActions.
        this.actions = (List<ViewableAction>) actions;
    }

    public final List<ViewableAction> getActions() {
        return this.actions;
    }

    public int describeContents() {
        return ViewableItemHelper.describeContents(this);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ViewableActions) {
                ViewableActions viewableActions = (ViewableActions) other;
                if (Intrinsics.areEqual(this.actions, viewableActions.actions)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        List<ViewableAction> actions = this.actions;
        return actions != null ? actions.hashCode() : 0;
    }

    @Override
    public ViewableLayout getLayout() {
        return this.layout;
    }

    public String toString() {
        return "ViewableActions(actions=" + this.actions + ")";
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Rejects a null dest before delegating the write.
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        ViewableItemHelper.writeToParcel(this, dest, flags);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

}
