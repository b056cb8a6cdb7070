package com.bradatra.android.ads.binding;

import com.bradatra.android.vast.model.PlaybackInfo;
import com.bradatra.android.ads.util.MacroUtils;

/**
 * Substitutes player macros into one click-tracking URL from the PlaybackInfo given to of(). Input
 * must be a String.
 */
final class ClickMacroFunc implements f.c.d_2 {
    private final PlaybackInfo playbackInfo;

    private ClickMacroFunc(PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    public static f.c.d_2 of(PlaybackInfo playbackInfo) {
        return new ClickMacroFunc(playbackInfo);
    }

    @Override
    public Object call(Object o) {
        String url = (String) o;
        String macroReplaced = MacroUtils.replacePlayerMacros(url, playbackInfo);
        return macroReplaced;
    }
}
