/*
 * Rx mapping step that replaces player macros in one impression URL using the PlaybackInfo
 * captured at creation. Every impression URL of a single trackImpression call is filled from the
 * same PlaybackInfo.
 */
package com.bradatra.android.ads.binding;

import com.bradatra.android.vast.model.PlaybackInfo;
import com.bradatra.android.ads.util.MacroUtils;
import rx.functions.Func1;

final class ImpressionMacroFunc implements Func1 {
    private final PlaybackInfo playbackInfo;

    private ImpressionMacroFunc(PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    public static Func1 of(PlaybackInfo playbackInfo) {
        return new ImpressionMacroFunc(playbackInfo);
    }

    @Override
    public Object call(Object o) {
        String impressionUrl = (String) o;
        String macroReplaced = MacroUtils.replacePlayerMacros(impressionUrl, playbackInfo);
        return macroReplaced;
    }
}
