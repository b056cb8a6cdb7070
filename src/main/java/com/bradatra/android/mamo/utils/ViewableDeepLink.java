/*
 * Holds the result of a parsed viewable deep link: a viewable id that the parser always sets and a
 * playable id that may be null. It compares and hashes by both ids, treating null the same on both
 * sides.
 */
package com.bradatra.android.mamo.utils;

import kotlin.jvm.internal.Intrinsics;

public final class ViewableDeepLink {
    private final String viewableId;
    private final String playableId;

    public ViewableDeepLink(String viewableId, String playableId) {
        super();
        this.viewableId = viewableId;
        this.playableId = playableId;
    }

    public final String getViewableId() {
        return this.viewableId;
    }

    public final String getPlayableId() {
        return this.playableId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ViewableDeepLink) {
                ViewableDeepLink link = (ViewableDeepLink) other;
                // Intrinsics.areEqual treats two nulls as equal, so links that both lack a
                // playable id match when their viewable ids match.
                if (Intrinsics.areEqual(this.viewableId, link.viewableId) && Intrinsics.areEqual(this.playableId, link.playableId)) {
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
        String value = this.viewableId;
        // The hash is the viewable hash * 31 plus the playable hash, with null counting as 0. For
        // example, viewableId "a" (hash 97) and no playable id give 3007.
        int hash = (value != null ? value.hashCode() : 0) * 31;
        value = this.playableId;
        hash += value != null ? value.hashCode() : 0;
        return hash;
    }

    @Override
    public String toString() {
        return "ViewableDeepLink(viewableId=" + this.viewableId + ", playableId=" + this.playableId + ")";
    }
}
