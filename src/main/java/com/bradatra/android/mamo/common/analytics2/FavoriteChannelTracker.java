/*
 * Singleton that reports adding or removing a favourite channel as an action click under
 * "FavoriteChannels".
 */
package com.bradatra.android.mamo.common.analytics2;

import com.bradatra.android.mamo.common.analytics.ClickTracker;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FavoriteChannelTracker extends ClickTracker {

    public static final FavoriteChannelTracker INSTANCE = new FavoriteChannelTracker();

    private FavoriteChannelTracker() {
    }

    public final void trackFavoriteChannel(@NotNull String channelId, boolean saved) {
        Intrinsics.checkParameterIsNotNull(channelId, "channelId");
        // saved chooses add_favorite or remove_favorite. Mask 4 nulls the id, so the channel is
        // sent only as a one-item extras list keyed channelId.
        ClickTracker.trackActionClick$default(this, "FavoriteChannels", saved ? "add_favorite" : "remove_favorite", null, CollectionsKt.listOf(CommonUtilsKt.toExtra("channelId", channelId)), 4, null);
    }

}
