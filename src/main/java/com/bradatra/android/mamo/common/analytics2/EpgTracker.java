/*
 * Singleton that reports programme-guide clicks under component "EPG". Retry, live and date-picker
 * buttons are action clicks, and channel logos and broadcasts are asset clicks.
 */
package com.bradatra.android.mamo.common.analytics2;

import com.bradatra.android.mamo.common.analytics.ClickTracker;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EpgTracker extends ClickTracker {

    public static final EpgTracker INSTANCE = new EpgTracker();
    // Callers read the single tracker as instance too.
    public static final EpgTracker instance = INSTANCE;

    private EpgTracker() {
    }

    public final void trackRetryClicked() {
        ClickTracker.trackActionClick$default(this, "EPG", "retry_button", null, null, 12, null);
    }

    public final void trackRetryClickedWithId(Long id) {
        // A null id stays null; otherwise it is unboxed and turned into decimal text, e.g. 42L
        // becomes "42".
        String idString = id != null ? String.valueOf((long) id) : null;
        // Mask 8 drops only the extras, so the converted id is kept.
        ClickTracker.trackActionClick$default(this, "EPG", "retry_button", idString, null, 8, null);
    }

    public final void trackChannelLogoClicked(@NotNull String channelId, @Nullable String broadcastTitle, @Nullable String broadcastStartTime) {
        Intrinsics.checkParameterIsNotNull(channelId, "channelId");
        // channelId goes out as the event id, broadcastTitle under the viewableId extra and
        // broadcastStartTime under playableId; mask 32 nulls collectionId.
        ClickTracker.trackAssetClick$default(this, "EPG", "channel_logo", channelId, broadcastTitle, broadcastStartTime, null, 32, null);
    }

    public final void trackBroadcastToggled(@NotNull String channelId, @Nullable String broadcastTitle, @Nullable String broadcastStartTime, boolean toggledOn) {
        Intrinsics.checkParameterIsNotNull(channelId, "channelId");
        // The toggle only picks the element name; the payload is the same as for the channel-logo
        // click.
        ClickTracker.trackAssetClick$default(this, "EPG", toggledOn ? "broadcast" : "disabled_broadcast", channelId, broadcastTitle, broadcastStartTime, null, 32, null);
    }

    public final void trackLiveClicked() {
        ClickTracker.trackActionClick$default(this, "EPG", "live_button", null, null, 12, null);
    }

    public final void trackDatePickerClicked() {
        ClickTracker.trackActionClick$default(this, "EPG", "date_picker_button", null, null, 12, null);
    }

}
