package com.bradatra.android.ads.binding;

import com.bradatra.android.ads.vast.model.Ad;
import com.bradatra.android.ads.vast.model.Creative;
import com.bradatra.android.ads.vast.model.TrackingEvent;
import com.bradatra.android.vast.model.PlaybackInfo;
import com.bradatra.android.ads.util.Log2;
import com.bradatra.android.ads.util.MacroUtils;

import d.aa;
import d.ac;
import d.x;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import lombok.SneakyThrows;

/**
 * Fires the tracking URLs of one Ad. Quartile and progress beacons wait in a time-ordered queue;
 * error, impression, event and click URLs are fired on request.
 */
public class VastTracker {

    private static final String TAG = "b";
    private final Ad vastAd;
    private final x httpClient = new x();
    private boolean durationChecked;
    /**
     * Sorted by ascending time; trackProgress removes at most one entry per call.
     */
    private Deque<ProgressEntry> progressQueue = new ArrayDeque<>();

    public VastTracker(Ad vastAd) {
        this.vastAd = vastAd;
        buildProgressQueue(vastAd.getDuration());
    }

    /**
     * The quartile times are truncated fractions of the duration. For example, 30000 gives 7500,
     * 15000 and 22500, and 10 gives 2, 5 and 7.
     */
    private void buildProgressQueue(long duration) {
        List<ProgressEntry> progressEntries = new ArrayList<>();
        long firstQuartileTime = (long) (0.25 * duration);
        long midpointTime = (long) (0.50 * duration);
        long thirdQuartileTime = (long) (0.75 * duration);
        for (Creative creative : vastAd.getCreatives()) {
            for (TrackingEvent trackingEvent : creative.getTrackingEvents().keySet()) {
                Long time;
                switch (trackingEvent) {
                    case midpoint:
                        time = midpointTime;
                        break;
                    case firstQuartile:
                        time = firstQuartileTime;
                        break;
                    case thirdQuartile:
                        time = thirdQuartileTime;
                        break;
                    default:
                        // Other events are not time-driven and are fired through trackEvent
                        // instead.
                        continue;
                }
                addProgressEntry(time, creative.getTrackingEvents().get(trackingEvent),
                        progressEntries);
            }
            for (String progressOffset : creative.getProgressEvents().keySet()) {
                long millis = MacroUtils.parseOffset(progressOffset, vastAd.getDuration());
                // An offset that parseOffset reports as -1 is dropped instead of being queued.
                if (millis == -1) {
                    continue;
                }
                addProgressEntry(millis, creative.getProgressEvents().get(progressOffset),
                        progressEntries);
            }
        }
        // Sorting puts the earliest entry at the head, which trackProgress peeks at.
        Collections.sort(progressEntries);
        progressQueue.addAll(progressEntries);
    }

    /**
     * Entries are equal when their times are equal, so a second list for the same time is appended
     * to the first entry's list.
     */
    private void addProgressEntry(Long time, List<String> urls, List<ProgressEntry> progressList) {
        ProgressEntry entry = new ProgressEntry(time, urls);
        if (progressList.contains(entry)) {
            progressList.get(progressList.indexOf(entry)).getUrls().addAll(urls);
        } else {
            progressList.add(entry);
        }
    }

    @SneakyThrows
    private void sendHttpGet(String url) {
        String finalTrackingUrl = MacroUtils.cacheBust(url);
        Log2.info(TAG, "httpGetCall tracking event, url: " + finalTrackingUrl);
        ac response = null;
        try {
            // This is a blocking call
            aa request = new aa.a_2().a(finalTrackingUrl)
                    .a();
            // Failures are logged and swallowed, and the response is always closed.
            response = httpClient.a(request).b();
            if (!response.d()) {
                Log2.error(TAG, "Http error: " + response.c());
            }
        } catch (Exception somethingWentWrong) {
            somethingWentWrong.printStackTrace();
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Fires the URLs one after another in list order, each blocking until it is done.
     */
    Object fireUrls(List urls) throws Exception {
        for (String url : (List<String>) urls) {
            sendHttpGet(url);
        }
        return null;
    }

    public void trackError(int errorCode, PlaybackInfo playbackInfo) {
        f.e_2.a(vastAd.getErrorUris())
                .d(IndexedStringBinding.wrap(errorCode))
                .d(StringMapping.wrap(playbackInfo))
                .d()
                .b(ListRemoveBinding.wrap(this))
                .b(new TrackingSubscriber(TAG, "trackError"));
    }

    /**
     * On the first call only, a player duration that differs from the VAST duration rebuilds the
     * queue from the player's value. Each call fires at most one due entry, so a jump past several
     * entries drains them over later calls.
     */
    public void trackProgress(long offset, long duration, PlaybackInfo playbackInfo) {
        if (!durationChecked) {
            if (duration != vastAd.getDuration()) {
                Log2.error(TAG, "Duration mismatch betwen player and VAST, correcting.");
                progressQueue.clear();
                buildProgressQueue(duration);
            }
            durationChecked = true;
        }
        if (progressQueue.isEmpty() || offset < progressQueue.peek().getTime()) {
            return;
        }

        ProgressEntry progressEntry = progressQueue.pop();
        Log2.info(TAG,
                "tracking progress, actual time: " + offset + ", tracked time: "
                        + progressEntry.getTime()
                        + ", urls size: " + progressEntry.getUrls().size());
        f.e_2.a(progressEntry.getUrls())
                .d(StringBinding.wrap(playbackInfo))
                .d()
                .b(ListSelectBinding.wrap(this))
                .b(new TrackingSubscriber(TAG, "trackProgress"));
    }

    /**
     * Fires only the URLs the creatives list for this event, after player macro replacement with
     * playbackInfo.
     */
    public void trackEvent(TrackingEvent trackingEvent, PlaybackInfo playbackInfo) {
        f.e_2.a(vastAd.getCreatives())
                .b(ErrorResultBinding.<Creative>get())
                .a(EntryBinding.<TrackingEvent, List<String>>wrap(trackingEvent))
                .b(EntryValuesFunc.<String>getInstance())
                .d(EventMacroFunc.of(playbackInfo))
                .d()
                .b(EventFireFunc.of(this))
                .b(new TrackingSubscriber(TAG, trackingEvent.toString()));
    }

    public void trackImpression(PlaybackInfo playbackInfo) {
        f.e_2.a(vastAd.getImpressionUris())
                .d(ImpressionMacroFunc.of(playbackInfo))
                .d()
                .b(ListTransformBinding.wrap(this))
                .b(new TrackingSubscriber(TAG, "trackImpression"));
    }

    public void trackClickTracking(PlaybackInfo playbackInfo) {
        f.e_2.a(vastAd.getCreatives())
                .b(ClickTrackingFunc.getInstance())
                .d(ClickMacroFunc.of(playbackInfo))
                .d()
                .b(ClickFireFunc.of(this))
                .b(new TrackingSubscriber(TAG, "trackClickTracking"));
    }

    // Fires the given urls on a background scheduler.
    f.e_2<Object> toFireObservable(List<String> url) {
        return f.e_2.a(ListTask.wrap(this, url)).b(f.g.a_2.b());
    }

    /**
     * Ordering, equals and hashCode use only the time. This is what lets addProgressEntry merge
     * URLs that fall at the same time.
     */
    private static class ProgressEntry implements Comparable {

        Long time;
        List<String> urls = new ArrayList<>();

        public ProgressEntry(Long time, List<String> urls) {
            this.time = time;
            // Keeps the given list itself rather than a copy, so later merges change that list.
            this.urls = urls;
        }

        public int compareByTime(ProgressEntry a) {
            return (int) (time - a.getTime());
        }

        public Long getTime() {
            return time;
        }

        protected boolean canEqual(Object other) {
            return other instanceof ProgressEntry;
        }

        public List<String> getUrls() {
            return urls;
        }

        @Override
        public int compareTo(Object that) {
            return compareByTime((ProgressEntry) that);
        }

        @Override
        public boolean equals(Object _that) {
            if (_that == this) {
                return true;
            }
            if (!(_that instanceof ProgressEntry)) {
                return false;
            }
            final ProgressEntry that = (ProgressEntry) _that;
            if (!that.canEqual(this)) {
                return false;
            }
            final Long this$time = getTime();
            final Long that$time = that.getTime();
            if (this$time == null ? that$time != null : !this$time.equals(that$time)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Long $time = getTime();
            result = result * PRIME + ($time == null ? 43 : $time.hashCode());
            return result;
        }

    }

}
