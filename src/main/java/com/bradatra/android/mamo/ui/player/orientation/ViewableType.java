/*
 * Maps a viewable model object to the kind of playback the player uses, chosen by the object's
 * runtime class.
 */
package com.bradatra.android.mamo.ui.player.orientation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.api.model.Episode;
import com.bradatra.android.mamo.api.model.Movie;
import com.bradatra.android.mamo.api.model.Program;
import com.bradatra.android.mamo.api.model.Show;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt;

/**
 * Kind of content a viewable is played as.
 */
public enum ViewableType {
    LIVE_CHANNEL, BROADCAST, VOD, SHOW;

    /**
     * Static entry point for fromViewable; the enum constants themselves carry no data.
     */
    public static final Factory Companion = new Factory(null);

    public static final class Factory {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The checks run in a fixed order. A Channel is LIVE_CHANNEL when hasNoBroadcast returns
         * true and BROADCAST otherwise. Episode, Movie and Program all map to VOD, and Show maps
         * to SHOW. Any other class throws IllegalStateException naming its type, and a null
         * argument is rejected first.
         */
        public final ViewableType fromViewable(ViewableInterface viewable) {
            Intrinsics.checkParameterIsNotNull(viewable, "viewable");

            if (viewable instanceof Channel) {
                if (ViewableExtensionsKt.hasNoBroadcast((Channel) viewable)) {
                    return LIVE_CHANNEL;
                }

                return BROADCAST;
            }
            if (viewable instanceof Episode
                    || viewable instanceof Movie
                    || viewable instanceof Program) {
                return VOD;
            }
            if (viewable instanceof Show) {
                return SHOW;
            }

            throw new IllegalStateException(
                    "No content matching the viewable with typename: " + viewable.getTypeName());
        }
    }
}
