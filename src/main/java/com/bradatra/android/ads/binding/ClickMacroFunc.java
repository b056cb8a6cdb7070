/*
 * Rx mapping step that rewrites one click-tracking URL by replacing player macros with values from
 * the PlaybackInfo given at creation. The same PlaybackInfo is applied to every URL in the stream.
 */
package com.bradatra.android.ads.binding;

import com.bradatra.android.vast.model.PlaybackInfo;
import com.bradatra.android.ads.util.MacroUtils;
import rx.functions.Func1;

final class ClickMacroFunc implements Func1 {
    private final PlaybackInfo playbackInfo;

    private ClickMacroFunc(PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    public static Func1 of(PlaybackInfo playbackInfo) {
        return new ClickMacroFunc(playbackInfo);
    }

    @Override
    public Object call(Object o) {
        // The cast throws ClassCastException if the stream carries anything other than strings.
        String url = (String) o;
        String macroReplaced = MacroUtils.replacePlayerMacros(url, playbackInfo);
        return macroReplaced;
    }
}
