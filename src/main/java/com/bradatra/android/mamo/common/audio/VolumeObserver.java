/*
 * Watches every change under the system settings URI and reports the music stream volume to a
 * callback, but only when it differs from the last reported value. register and unregister must be
 * paired around the owner's lifetime. Callbacks run on the Looper of the thread that built the
 * observer, through the Handler made in the constructor.
 */
package com.bradatra.android.mamo.common.audio;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class VolumeObserver extends ContentObserver {
    private final AudioManager audioManager;
    private final Context context;
    private int lastVolume;
    private final Function1<Integer, Unit> volumeChanged;

    public VolumeObserver(AudioManager audioManager, Context context, Function1<? super Integer, Unit> volumeChanged) {
        super(new Handler());
        Intrinsics.checkParameterIsNotNull(audioManager, "audioManager");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(volumeChanged, "volumeChanged");
        this.audioManager = audioManager;
        this.context = context;
        this.volumeChanged = (Function1<Integer, Unit>) volumeChanged;
        // Stream volumes are never negative, so starting at -1 makes the first onChange always
        // report.
        this.lastVolume = -1;
    }

    public final void register() {
        this.context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public final void unregister() {
        this.context.getContentResolver().unregisterContentObserver(this);
    }

    /**
     * Reads the volume without touching lastVolume, so calling it does not suppress the next
     * callback.
     */
    public final int currentVolume() {
        return this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onChange(boolean z) {
        super.onChange(z);
        int streamVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Many unrelated settings changes arrive here, so only a real volume change is reported.
        // For example, a last value of 5 and a new value of 5 does nothing, while a new value of 6
        // stores 6 and invokes the callback with 6.
        if (this.lastVolume != streamVolume) {
            this.lastVolume = streamVolume;
            this.volumeChanged.invoke(Integer.valueOf(streamVolume));
        }
    }
}
