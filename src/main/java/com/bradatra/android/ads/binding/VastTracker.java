/*
 * Fires the VAST tracking URLs of one ad over HTTP. Each public track method builds an RxJava
 * chain that passes the ad's URLs through per-URL steps, gathers them into a single list with
 * toList, and flatMaps that list into toFireObservable, which runs a callable on the io scheduler.
 * A TrackingSubscriber ends each chain and logs the outcome. Quartile and progress URLs are held
 * in a queue of time-sorted entries built in the constructor. trackProgress pops at most one due
 * entry per call, so it relies on being called repeatedly as the playback offset grows.
 */
package com.bradatra.android.ads.binding;

import com.bradatra.android.ads.vast.model.Ad;
import com.bradatra.android.ads.vast.model.Creative;
import com.bradatra.android.ads.vast.model.TrackingEvent;
import com.bradatra.android.vast.model.PlaybackInfo;
import com.bradatra.android.ads.util.Log2;
import com.bradatra.android.ads.util.MacroUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import rx.Observable;
import rx.schedulers.Schedulers;

public class VastTracker {

    private static final String TAG = "b";
    private final Ad vastAd;
    private final OkHttpClient httpClient = new OkHttpClient();
    /**
     * Set on the first trackProgress call, so the player's duration is compared with the VAST
     * duration only once.
     */
    private boolean durationChecked;
    /**
     * Pending quartile and progress entries in ascending time order. trackProgress removes them
     * from the head as playback passes their times, so after the first call each entry fires at
     * most once.
     */
    private Deque<ProgressEntry> progressQueue = new ArrayDeque<>();

    public VastTracker(Ad vastAd) {
        this.vastAd = vastAd;
        // The queue is first built from the VAST duration. trackProgress may rebuild it once from
        // the player's duration.
        buildProgressQueue(vastAd.getDuration());
    }

    /**
     * For every creative, adds an entry for each firstQuartile, midpoint and thirdQuartile
     * tracking event and for each usable progress offset. Entries with equal times are merged, and
     * the list is sorted ascending into the queue. This method only appends, so a rebuild must
     * clear the queue first.
     */
    private void buildProgressQueue(long duration) {
        List<ProgressEntry> progressEntries = new ArrayList<>();
        // Quartile times truncate toward zero. For example, a duration of 10001 gives 2500, 5000
        // and 7500.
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
                    // Every other tracking event is skipped here, because only the three quartile
                    // events get times derived from the duration.
                    default:
                        continue;
                }
                addProgressEntry(time, creative.getTrackingEvents().get(trackingEvent),
                        progressEntries);
            }
            for (String progressOffset : creative.getProgressEvents().keySet()) {
                // Progress offsets are resolved with the ad's own VAST duration. A result of -1
                // means the offset cannot be used, and it is dropped.
                long millis = MacroUtils.parseOffset(progressOffset, vastAd.getDuration());
                if (millis == -1) {
                    continue;
                }
                addProgressEntry(millis, creative.getProgressEvents().get(progressOffset),
                        progressEntries);
            }
        }
        // Sorting relies on ProgressEntry.compareTo, which orders by time, so the queue head is
        // the earliest pending entry.
        Collections.sort(progressEntries);
        progressQueue.addAll(progressEntries);
    }

    /**
     * Merges by time. ProgressEntry equality looks only at time, so a list for a time already
     * present is appended to the existing entry's URLs instead of creating a second entry. For
     * example, this happens when a progress offset lands on the midpoint.
     */
    private void addProgressEntry(Long time, List<String> urls, List<ProgressEntry> progressList) {
        // The URLs are copied into a new list, so later merges add to the entry's own list and not
        // to the creative's list.
        ProgressEntry entry = new ProgressEntry(time, new ArrayList<>(urls));
        if (progressList.contains(entry)) {
            progressList.get(progressList.indexOf(entry)).getUrls().addAll(urls);
        } else {
            progressList.add(entry);
        }
    }

    @SneakyThrows
    private void sendHttpGet(String url) {
        // Every request goes through MacroUtils.cacheBust first, so the logged URL is the one
        // actually requested.
        String finalTrackingUrl = MacroUtils.cacheBust(url);
        Log2.info(TAG, "httpGetCall tracking event, url: " + finalTrackingUrl);
        Response response = null;
        try {
            // This is a blocking call
            Request request = new Request.Builder().url(finalTrackingUrl)
                    .build();
            // execute blocks the calling thread until the response arrives, which is why firing is
            // scheduled on the io scheduler.
            response = httpClient.newCall(request).execute();
            // A non-success status is only logged. It raises no error, so the chain still
            // completes.
            if (!response.isSuccessful()) {
                Log2.error(TAG, "Http error: " + response.code());
            }
        } catch (Exception somethingWentWrong) {
            // Network and URL errors are printed and swallowed, so one failing URL does not stop
            // the rest of the batch in fireUrls.
            somethingWentWrong.printStackTrace();
        } finally {
            // The response is closed even when the status was an error, which releases the
            // connection back to the client.
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Sends each URL one after another on the calling thread, in list order. An empty list sends
     * nothing. The return value is always null.
     */
    Object fireUrls(List urls) throws Exception {
        for (String url : (List<String>) urls) {
            sendHttpGet(url);
        }
        return null;
    }

    public void trackError(int errorCode, PlaybackInfo playbackInfo) {
        // Each error URI passes through a step built from the error code and then one built from
        // the playback info. All results are gathered into one list and handed back to this
        // tracker through flatMap.
        Observable.from(vastAd.getErrorUris())
                .map(IndexedStringBinding.wrap(errorCode))
                .map(StringMapping.wrap(playbackInfo))
                .toList()
                .flatMap(ListRemoveBinding.wrap(this))
                .subscribe(new TrackingSubscriber(TAG, "trackError"));
    }

    public void trackProgress(long offset, long duration, PlaybackInfo playbackInfo) {
        // Only the first call checks the duration. If the player reports a different length, the
        // queue is rebuilt from the player's value, which discards the entries built from the VAST
        // length.
        if (!durationChecked) {
            if (duration != vastAd.getDuration()) {
                Log2.error(TAG, "Duration mismatch betwen player and VAST, correcting.");
                progressQueue.clear();
                buildProgressQueue(duration);
            }
            durationChecked = true;
        }
        // Returns without firing until the offset reaches the earliest pending time. For example,
        // with entries at 5000, 10000 and 15000, an offset of 4999 fires nothing.
        if (progressQueue.isEmpty() || offset < progressQueue.peek().getTime()) {
            return;
        }

        // Only one entry is popped per call. If the offset has jumped past several entries, for
        // example 12000 with entries at 5000 and 10000, the 5000 entry fires now and the 10000
        // entry on the next call.
        ProgressEntry progressEntry = progressQueue.pop();
        Log2.info(TAG,
                "tracking progress, actual time: " + offset + ", tracked time: "
                        + progressEntry.getTime()
                        + ", urls size: " + progressEntry.getUrls().size());
        // All URLs of the entry, including merged ones, are mapped, collected into one list and
        // fired as a single batch.
        Observable.from(progressEntry.getUrls())
                .map(StringBinding.wrap(playbackInfo))
                .toList()
                .flatMap(ListSelectBinding.wrap(this))
                .subscribe(new TrackingSubscriber(TAG, "trackProgress"));
    }

    public void trackEvent(TrackingEvent trackingEvent, PlaybackInfo playbackInfo) {
        // Each creative is expanded to its tracking-event entries, only the entry for the
        // requested event is kept, and its URL list is flattened, macro-filled and collected
        // before firing. toList emits a list even when nothing matched, so an event with no URLs
        // still completes and is logged.
        Observable.from(vastAd.getCreatives())
                .flatMap(ErrorResultBinding.<Creative>get())
                .filter(EntryBinding.<TrackingEvent, List<String>>wrap(trackingEvent))
                .flatMap(EntryValuesFunc.<String>getInstance())
                .map(EventMacroFunc.of(playbackInfo))
                .toList()
                .flatMap(EventFireFunc.of(this))
                .subscribe(new TrackingSubscriber(TAG, trackingEvent.toString()));
    }

    public void trackImpression(PlaybackInfo playbackInfo) {
        // Impression URIs are macro-filled one by one with the same PlaybackInfo, then fired as
        // one batch.
        Observable.from(vastAd.getImpressionUris())
                .map(ImpressionMacroFunc.of(playbackInfo))
                .toList()
                .flatMap(ListTransformBinding.wrap(this))
                .subscribe(new TrackingSubscriber(TAG, "trackImpression"));
    }

    public void trackClickTracking(PlaybackInfo playbackInfo) {
        // The click-tracking URLs of every creative are flattened into one stream, macro-filled
        // and fired as one batch. The click-through URL is not used here.
        Observable.from(vastAd.getCreatives())
                .flatMap(ClickTrackingFunc.getInstance())
                .map(ClickMacroFunc.of(playbackInfo))
                .toList()
                .flatMap(ClickFireFunc.of(this))
                .subscribe(new TrackingSubscriber(TAG, "trackClickTracking"));
    }

    // Fires the given urls on a background scheduler.
    Observable<Object> toFireObservable(List<String> url) {
        // fromCallable defers the work until subscription. subscribeOn moves that work, including
        // the blocking HTTP calls, onto the io scheduler instead of the thread that called the
        // track method.
        return Observable.fromCallable(ListTask.wrap(this, url)).subscribeOn(Schedulers.io());
    }

    static Observable<Object> toFireObservable(VastTracker tracker, List<String> urls) {
        return tracker.toFireObservable(urls);
    }

    /**
     * The error URLs of the chain in trackError, fired like any other batch.
     */
    static Observable<Object> removeUrls(VastTracker tracker, List<String> urls) {
        return tracker.toFireObservable(urls);
    }

    /**
     * The impression URLs of the chain in trackImpression, fired like any other batch.
     */
    static Observable<Object> transformUrls(VastTracker tracker, List<String> urls) {
        return tracker.toFireObservable(urls);
    }

    /**
     * The URLs of every tracking event of a creative, as map entries, for trackEvent to filter.
     */
    static Observable<Map.Entry<TrackingEvent, List<String>>> collectUrls(Creative creative) {
        return Observable.from(creative.getTrackingEvents().entrySet());
    }

    /**
     * Keeps the entry of the tracking event asked for.
     */
    static Boolean trackEntry(TrackingEvent trackingEvent, Map.Entry<TrackingEvent, List<String>> entry) {
        // Enum constants are singletons, so an identity comparison matches the event exactly.
        return entry.getKey() == trackingEvent;
    }

    /**
     * [ERRORCODE] in an error URL becomes the code.
     */
    static String errorUrl(int errorCode, String url) {
        return MacroUtils.replaceErrorCode(url, errorCode);
    }

    /**
     * Takes the playback info first, the reverse of the argument order of
     * MacroUtils.replacePlayerMacros.
     */
    static String replacePlayerMacros(PlaybackInfo playbackInfo, String url) {
        return MacroUtils.replacePlayerMacros(url, playbackInfo);
    }

    /**
     * The player macros of a progress or quartile URL.
     */
    static String replaceMacros(PlaybackInfo playbackInfo, String url) {
        return MacroUtils.replacePlayerMacros(url, playbackInfo);
    }

    /**
     * One scheduled point of progress tracking: a time on the same scale as the duration, and the
     * URLs to fire at that time. Equality and the hash code use only the time, which lets
     * addProgressEntry merge entries. Ordering is also by time, for the sort.
     */
    private static class ProgressEntry implements Comparable {

        Long time;
        List<String> urls = new ArrayList<>();

        public ProgressEntry(Long time, List<String> urls) {
            this.time = time;
            this.urls = urls;
        }

        public int compareByTime(ProgressEntry a) {
            // Orders by the difference of the two times cast to int, so a smaller time sorts
            // first. For example, 5000 against 10000 gives -5000.
            return (int) (time - a.getTime());
        }

        public Long getTime() {
            return time;
        }

        /**
         * Part of the symmetric equality check: equals asks the other object whether it accepts
         * this one.
         */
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
            // Only the time is compared, so two entries with the same time but different URLs are
            // equal. A null time equals only another null time.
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
            // Hashes only the time, which keeps the hash consistent with equals. A time of 0 gives
            // 59 * 1 + 0 = 59, and a null time gives 59 + 43 = 102.
            result = result * PRIME + ($time == null ? 43 : $time.hashCode());
            return result;
        }

    }

}
