/*
 * Rx mapping step that replaces player macros in one tracking-event URL using the PlaybackInfo
 * captured at creation. trackEvent applies it to each URL before the URLs are collected into one
 * list and fired.
 */
package com.bradatra.android.ads.binding;

import com.bradatra.android.vast.model.PlaybackInfo;
import com.bradatra.android.ads.util.MacroUtils;
import rx.functions.Func1;

final class EventMacroFunc implements Func1 {
    private final PlaybackInfo playbackInfo;

    private EventMacroFunc(PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    public static Func1 of(PlaybackInfo playbackInfo) {
        return new EventMacroFunc(playbackInfo);
    }

    @Override
    public Object call(Object _trackingUrl) {
        String trackingUrl = (String) _trackingUrl;
        String macroReplaced = MacroUtils.replacePlayerMacros(trackingUrl, playbackInfo);
        return macroReplaced;
    }
}
