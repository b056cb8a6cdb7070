/*
 * Estimates network bitrate from transfer callbacks and can forward one response header value from
 * OkHttp sources to a callback. onTransferStart, onBytesTransferred and onTransferEnd share one
 * sample window: it opens when the first of the concurrent transfers starts, and bytes from every
 * open transfer add to it. Each transfer end closes the window, adds a weighted sample to the
 * SlidingPercentile and reopens the window if other transfers are still open. The median becomes
 * the estimate once enough total time or bytes have passed, and each end posts a bandwidth event
 * when a handler and listener were given. Methods that touch the shared counters are synchronized.
 */
package com.bradatra.android.player2.playback;

import android.os.Handler;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.SlidingPercentile;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SlidingPercentileBandwidthMeter implements BandwidthMeter, TransferListener<Object> {
    /**
     * This value has two uses: it is the default weight cap for SlidingPercentile, and it is the
     * total elapsed milliseconds after which onTransferEnd starts publishing the estimate.
     */
    private static final int DEFAULT_MAX_WEIGHT = 2000;
    public static final Companion Companion = new Companion(null);
    private final BandwidthMeter.EventListener eventListener;
    private final Handler eventHandler;
    private final Clock clock;
    private final SlidingPercentile slidingPercentile;
    /**
     * When set, this receives the first value of the x-amz-meta-sar response header after each
     * transfer ends; when null, headers are never read.
     */
    private kotlin.jvm.functions.Function1<? super String, Unit> sarCallback;

    /**
     * Counts the bytes of every open transfer since the window opened, and is reset to zero at
     * each transfer end.
     */
    private long sampleBytesTransferred;
    private long sampleStartTimeMs;
    /**
     * Counts transfers that have started and not yet ended; onTransferStart only sets the window
     * start when this count is zero.
     */
    private int streamCount;
    /**
     * These lifetime totals are never reset and only decide when the first estimate is published.
     */
    private long totalBytesTransferred;
    private long totalElapsedMs;
    /**
     * Stays at -1 until a threshold is reached, and goes back to -1 whenever the percentile
     * returns NaN.
     */
    private long bitrateEstimate;

    public SlidingPercentileBandwidthMeter(Handler handler, BandwidthMeter.EventListener eventListener, int maxWeight, Clock clock) {
        Intrinsics.checkParameterIsNotNull(clock, "clock");
        this.eventHandler = handler;
        this.eventListener = eventListener;
        this.clock = clock;
        this.slidingPercentile = new SlidingPercentile(maxWeight);
        this.bitrateEstimate = -1L;
    }

    /**
     * Each set bit of mask replaces one argument with its default: 1 sets handler to null, 2 sets
     * listener to null, 4 sets maxWeight to 2000 and 8 sets clock to Clock.DEFAULT; the no-arg
     * constructor passes 15, so it gets no events, a weight cap of 2000 and the default clock.
     */
    public SlidingPercentileBandwidthMeter(Handler handler, BandwidthMeter.EventListener listener, int i, Clock defaultableClock, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (Handler) null : handler, (mask & 2) != 0 ? (BandwidthMeter.EventListener) null : listener, (mask & 4) != 0 ? DEFAULT_MAX_WEIGHT : i, (mask & 8) != 0 ? Clock.DEFAULT : defaultableClock);
    }

    public SlidingPercentileBandwidthMeter() {
        this(null, null, 0, null, 15, null);
    }

    public static final BandwidthMeter.EventListener getEventListener(SlidingPercentileBandwidthMeter meter) {
        return meter.eventListener;
    }

    /**
     * The listener runs later on the handler's thread; nothing is posted unless both the handler
     * and the listener are non-null.
     */
    private final void notifyBandwidthSample(int elapsedMs, long bytesTransferred, long bitrate) {
        if (null != eventHandler && null != eventListener) {
            eventHandler.post(new Runnable() {
                @Override
                public final void run() {
                    getEventListener(SlidingPercentileBandwidthMeter.this).onBandwidthSample(elapsedMs, bytesTransferred, bitrate);
                }
            });
        }
    }

    @Override
    public synchronized long getBitrateEstimate() {
        return bitrateEstimate;
    }

    public final void setSarCallback(kotlin.jvm.functions.Function1<? super String, Unit> callback) {
        this.sarCallback = callback;
    }

    @Override
    public synchronized void onTransferEnd(Object source) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        // An end with no matching start fails this check.
        Assertions.checkState(streamCount > 0);
        long now = clock.elapsedRealtime();

        // The time covers the shared window since the last start or end, not just this transfer.
        int elapsedMs = (int) (now - sampleStartTimeMs);
        totalElapsedMs += elapsedMs;
        totalBytesTransferred += sampleBytesTransferred;

        // A window of zero milliseconds adds no sample, but its bytes still count toward the
        // totals and its event is still sent.
        if (elapsedMs > 0) {
            // The integer division happens before the float cast; for example, 250000 bytes over
            // 500 ms gives 250000*8*1000/500 = 4000000.
            float bitsPerSecond = (float) ((sampleBytesTransferred * 8 * 1000) / elapsedMs);

            // The square-root weight makes larger transfers count more, but not linearly; for
            // example, 250000 bytes gives a weight of 500.
            slidingPercentile.addSample((int) Math.sqrt((double) sampleBytesTransferred), bitsPerSecond);

            // Publishing starts once the totals reach 2000 ms or 524288 bytes, and from then on
            // every sample with a nonzero window updates the estimate.
            if (totalElapsedMs >= DEFAULT_MAX_WEIGHT || totalBytesTransferred >= 524288) {
                float bitrateEstimateFloat = slidingPercentile.getPercentile(0.5f);
                bitrateEstimate = Float.isNaN(bitrateEstimateFloat) ? -1 : (long) bitrateEstimateFloat;
            }
        }

        // The event carries the current estimate, which can still be -1.
        notifyBandwidthSample(elapsedMs, sampleBytesTransferred, bitrateEstimate);

        // If other transfers remain open, the next window starts now; if none remain,
        // onTransferStart sets the start later.
        streamCount--;
        if (streamCount > 0) {
            sampleStartTimeMs = now;
        }

        sampleBytesTransferred = 0;

        // Forward the first value of each SAR response header to the callback
        kotlin.jvm.functions.Function1<? super String, Unit> callback = sarCallback;
        if (null != callback) {
            OkHttpDataSource dataSource;
            // Only an OkHttpDataSource exposes response headers, so any other source skips the
            // callback.
            if (source instanceof OkHttpDataSource) {
                dataSource = (OkHttpDataSource) source;
            } else {
                dataSource = null;
            }

            if (null != dataSource) {
                Map<String, List<String>> map = dataSource.getResponseHeaders();
                if (null != map) {
                    LinkedHashMap<String, List<String>> linkedHashMap = new LinkedHashMap<>();

                    for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                        // The key is compared with String equality, so a header key with different
                        // casing is not forwarded.
                        if (Intrinsics.areEqual((Object) entry.getKey(), (Object) "x-amz-meta-sar")) {
                            linkedHashMap.put(entry.getKey(), entry.getValue());
                        }
                    }

                    for (Map.Entry entry : ((Map<String, List<String>>) linkedHashMap).entrySet()) {
                        List<String> value = (List<String>) entry.getValue();
                        Intrinsics.checkExpressionValueIsNotNull(value, "values");
                        // firstOrNull returns null for an empty list, and in that case the
                        // callback is not invoked.
                        String str = (String) CollectionsKt.firstOrNull((List) value);
                        if (null != str) {
                            callback.invoke(str);
                        }
                    }
                }
            }
        }
    }

    @Override
    public synchronized void onBytesTransferred(Object source, int i) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        // Bytes go into the shared window whichever source reports them.
        sampleBytesTransferred += (long) i;
    }

    @Override
    public synchronized void onTransferStart(Object source, DataSpec dataSpec) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(dataSpec, "dataSpec");
        // Overlapping transfers share one window, because only the first of them records the start
        // time.
        if (streamCount == 0) {
            sampleStartTimeMs = clock.elapsedRealtime();
        }
        streamCount++;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
