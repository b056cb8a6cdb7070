/*
 * Func1 holding one PlaybackInfo; it casts each input to String and returns
 * VastTracker.replacePlayerMacros(info, string), so a non-String input fails the cast.
 */
package com.bradatra.android.ads.binding;

import com.bradatra.android.vast.model.PlaybackInfo;

import rx.functions.Func1;

final class StringMapping implements Func1 {

    private final PlaybackInfo owner;

    private StringMapping(PlaybackInfo owner) {
        this.owner = owner;
    }

    public static Func1 wrap(PlaybackInfo owner) {
        return new StringMapping(owner);
    }

    @Override
    public Object call(Object o) {
        return VastTracker.replacePlayerMacros(owner, (String) o);
    }
}
