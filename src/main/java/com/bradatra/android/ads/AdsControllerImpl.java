/*
 * Drives ad breaks from three event sources: the content events (AdsListener), the viewer's
 * actions in the ad player and the ad video's own events. A break starts in playBreak, which sets
 * inBreak and parses the URL's VAST tree. onAdsParsed then fills adQueue, and playNext loads the
 * head ad with a fresh VastTracker. Each completion, skip or error calls playNext again until the
 * queue runs dry, and finishBreak then releases the player. Two main-looper runnables reschedule
 * themselves: one reports ad progress while a tracker exists, the other polls the content position
 * while content is watched and no break runs.
 */
package com.bradatra.android.ads;

import android.os.Handler;
import android.os.Looper;

import com.bradatra.android.ads.api.AdsController;
import com.bradatra.android.ads.binding.VastTracker;
import com.bradatra.android.ads.util.Log2;
import com.bradatra.android.ads.vast.model.Ad;
import com.bradatra.android.ads.vast.model.TrackingEvent;
import com.bradatra.android.ads.vast.parser.VastParser;
import com.bradatra.android.player.api.AdController;
import com.bradatra.android.player.api.AdPlaybackListener;
import com.bradatra.android.player.api.VideoPlayer;
import com.bradatra.android.player.view.VideoPlayerView;
import com.bradatra.android.vast.model.AdRequest;
import com.bradatra.android.vast.model.PlaybackInfo;
import com.bradatra.api.service.ads.model.AdsResponse;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Plays the ad breaks of one playable in the ad player: the pre-roll when ads are resumed, the
 * mid-rolls at their content offsets and the interval rolls while content plays, the post-roll when
 * content ends. A break's VAST tree is parsed off the main thread and its ads play one after another,
 * each with its own VastTracker; a break that can't be parsed, or an ad that fails, gives way to the
 * content. When a break is over the ad player is released, which brings the content back.
 *
 * The ad player reports the viewer's actions through AdPlaybackListener: a click-through as
 * started, the skip button as paused, the fullscreen toggle as completed (entering) or skipped
 * (leaving), and leaving the screen as resumed.
 */
public final class AdsControllerImpl implements AdsController, AdPlaybackListener, VideoPlayer.Listener {

    private static final String TAG = "AdsControllerImpl";

    /** VAST error 405: the media file was found but could not be played. */
    private static final int ERROR_MEDIA_NOT_PLAYABLE = 405;

    /**
     * Progress is reported every 250 ms while an ad plays, so a progress report lags the playhead
     * by at most that much.
     */
    private static final long PROGRESS_INTERVAL_MS = 250L;

    /**
     * The content position is polled once a second, so a mid-roll or interval roll can start up to
     * about a second after its time.
     */
    private static final long CONTENT_CHECK_INTERVAL_MS = 1000L;

    /**
     * Registered in the constructor as a listener, so the ad video's play, pause, completion and
     * error events arrive here.
     */
    private final VideoPlayerView videoPlayer;
    private final AdController adController;
    /**
     * One parser per controller, built from the request given at construction and reused for every
     * break.
     */
    private final VastParser vastParser;
    /**
     * The two ticks and the parse results (observed on the main thread) all run on the main
     * looper, so they never run at the same time.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The ads of the current break in parse order; playNext takes them from the head.
     */
    private final Deque<Ad> adQueue = new ArrayDeque<>();
    /**
     * Offsets whose break has already started. Set.add returns false for a repeat, so each offset
     * plays once per response; onAdsReceived clears it.
     */
    private final Set<Double> playedMidrolls = new HashSet<>();

    /**
     * Replaced on every onAdsReceived. When it is null, no pre-roll, mid-roll, interval roll or
     * post-roll starts.
     */
    private AdsResponse adsResponse;
    /**
     * The running parse, kept so onAdsPaused can cancel it; null when no parse is pending.
     */
    private Subscription parseSubscription;
    /**
     * Set with tracker by playNext and cleared with it by finishBreak and onAdsPaused. A null
     * tracker means no ad is live, and every track call is then ignored.
     */
    private Ad currentAd;
    private VastTracker tracker;
    /**
     * Reset for every ad in playNext, so impression and start are sent once per ad even when
     * onPlaying fires again.
     */
    private boolean adStarted;
    /**
     * True from playBreak until finishBreak or onAdsPaused; while it is set, a second break can't
     * start and contentTick stops rescheduling.
     */
    private boolean inBreak;
    private boolean prerollPlayed;
    /**
     * Set by onAdsRequested and cleared when content pauses, ends or the ad screen leaves;
     * finishBreak restarts the content polling only while it is set.
     */
    private boolean watchingContent;
    /** Content time in seconds of the next interval roll; negative when there is none. */
    private double nextIntervalRoll = -1;

    /**
     * The loop ends by itself: once finishBreak or onAdsPaused nulls tracker, the next run neither
     * reports nor reschedules.
     */
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (tracker != null) {
                tracker.trackProgress(videoPlayer.getCurrentPosition(), videoPlayer.getDuration(), playbackInfo());
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    private final Runnable contentTick = new Runnable() {
        @Override
        public void run() {
            if (watchingContent && !inBreak) {
                // The ad controller's position is in milliseconds and is divided to seconds, e.g.
                // 90500 ms becomes 90.5.
                checkContentPosition(adController.getPosition() / 1000.0);
                handler.postDelayed(this, CONTENT_CHECK_INTERVAL_MS);
            }
        }
    };

    public AdsControllerImpl(VideoPlayerView videoPlayer, AdController adController,
                             AdsResponse adsResponse, AdRequest adRequest) {
        this.videoPlayer = videoPlayer;
        this.adController = adController;
        this.vastParser = new VastParser(adRequest);
        // Runs the same reset as a later response, so the pre-roll, mid-roll and interval state is
        // set before the listeners are added and any event arrives.
        onAdsReceived(adsResponse);
        videoPlayer.addListener(this);
        adController.addListener(this);
    }

    // ---- AdsListener: the content side ----

    /** Content is ready and playing: mid-rolls and interval rolls are watched for. */
    @Override
    public void onAdsRequested() {
        watchingContent = true;
        // Removing before posting keeps a single polling loop when onAdsRequested is called again;
        // two loops would each reschedule themselves.
        handler.removeCallbacks(contentTick);
        handler.post(contentTick);
    }

    /** A new response (another playable): its pre-roll, mid-rolls and interval rolls are all still to play. */
    @Override
    public void onAdsReceived(AdsResponse ads) {
        adsResponse = ads;
        prerollPlayed = false;
        playedMidrolls.clear();
        AdsResponse.Intervalroll intervalroll = ads != null ? ads.getIntervalroll() : null;
        // An interval roll needs a non-empty URL and a positive interval, and its first one is due
        // at the initial time. Example: initial 300 and interval 600 put the first roll at 300 s;
        // an interval of 0 leaves -1, so there is none.
        nextIntervalRoll = intervalroll != null && !isEmpty(intervalroll.getUrl()) && intervalroll.getInterval() > 0
                ? intervalroll.getInitial() : -1;
    }

    /** Content is ready but paused: nothing to watch until it plays. */
    @Override
    public void onAdsStarted() {
        watchingContent = false;
    }

    /** The break is given up: parsing stops and the ad stops playing. */
    @Override
    public void onAdsPaused() {
        // Unsubscribing keeps onAdsParsed or onBreakFailed from running later for the break that
        // was given up.
        if (parseSubscription != null) {
            parseSubscription.unsubscribe();
            parseSubscription = null;
        }
        stopProgress();
        adQueue.clear();
        if (videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
        // The ad player is not released here and content polling is not restarted; only the break
        // state is dropped.
        inBreak = false;
        currentAd = null;
        tracker = null;
    }

    /** Plays the pre-roll once per response; after that the content goes on. */
    @Override
    public void onAdsResumed() {
        // A call during a break is ignored, so it neither starts the pre-roll again nor releases
        // the ad player mid-break.
        if (inBreak) {
            return;
        }
        String preroll = adsResponse != null ? adsResponse.getPreroll() : null;
        if (!prerollPlayed && !isEmpty(preroll)) {
            // Marked before the parse starts, so a parse failure or a cancelled pre-roll is not
            // tried again on the next resume.
            prerollPlayed = true;
            playBreak(preroll);
        } else {
            // With no pre-roll left, releasing the ad player lets the content go on straight away.
            adController.release();
        }
    }

    /** Content has ended: the post-roll plays. */
    @Override
    public void onAdsFinished() {
        // Clearing this stops contentTick, and finishBreak won't restart the polling after the
        // post-roll.
        watchingContent = false;
        String postroll = adsResponse != null ? adsResponse.getPostroll() : null;
        // A post-roll is dropped when a break is already running.
        if (!inBreak && !isEmpty(postroll)) {
            playBreak(postroll);
        }
    }

    // ---- AdPlaybackListener: the viewer's actions in the ad player ----

    /** The ad's link was opened. */
    @Override
    public void onPlaybackStarted() {
        if (tracker != null) {
            tracker.trackClickTracking(playbackInfo());
        }
    }

    @Override
    public void onMuteChanged(boolean muted) {
        track(muted ? TrackingEvent.mute : TrackingEvent.unmute);
    }

    /** The skip button: the ad is left and the next one (or the content) follows. */
    @Override
    public void onPlaybackPaused() {
        // A skip with no ad loaded is ignored.
        if (currentAd == null) {
            return;
        }
        track(TrackingEvent.skip);
        stopProgress();
        // The skipped ad's video is stopped before playNext loads the next one or ends the break.
        videoPlayer.stopPlayback();
        playNext();
    }

    /** The ad screen is going away. */
    @Override
    public void onPlaybackResumed() {
        // Cleared first, so the finishing work in onAdsPaused can't restart content polling.
        watchingContent = false;
        handler.removeCallbacks(contentTick);
        onAdsPaused();
    }

    /** Fullscreen entered. */
    @Override
    public void onPlaybackCompleted() {
        track(TrackingEvent.fullscreen);
    }

    /** Fullscreen left. */
    @Override
    public void onPlaybackSkipped() {
        track(TrackingEvent.exitFullscreen);
    }

    // ---- VideoPlayer.Listener: the ad video ----

    @Override
    public void onPlaying() {
        if (tracker == null) {
            return;
        }
        // The first onPlaying of an ad sends its impression and then start; a later onPlaying of
        // the same ad only restarts progress.
        if (!adStarted) {
            adStarted = true;
            tracker.trackImpression(playbackInfo());
            track(TrackingEvent.start);
        }
        // startProgress replaces any pending tick, so only one progress loop runs.
        startProgress();
    }

    @Override
    public void onResumed() {
        track(TrackingEvent.resume);
        startProgress();
    }

    @Override
    public void onPaused() {
        track(TrackingEvent.pause);
        stopProgress();
    }

    @Override
    public void onCompleted() {
        stopProgress();
        // Tracked before playNext, because playNext replaces currentAd and tracker and the event
        // would otherwise go to the next ad or be lost.
        track(TrackingEvent.complete);
        playNext();
    }

    @Override
    public void onError(int what) {
        Log2.error(TAG, "ad playback failed: " + what);
        stopProgress();
        if (tracker != null) {
            // Every playback failure is reported as 405, whatever value `what` has; the failing ad
            // is then skipped.
            tracker.trackError(ERROR_MEDIA_NOT_PLAYABLE, playbackInfo());
        }
        playNext();
    }

    // ---- breaks ----

    private void playBreak(String url) {
        // Marked and the content polling stopped before the parse, so no mid-roll can start while
        // this break loads.
        inBreak = true;
        handler.removeCallbacks(contentTick);
        Log2.info(TAG, "ad break: " + url);
        // The parse runs on the io scheduler and its result comes back on the main thread; exactly
        // one of the two callbacks runs unless onAdsPaused cancels it.
        parseSubscription = vastParser.parseVastTreeAsync(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAdsParsed, this::onBreakFailed);
    }

    private void onAdsParsed(List<Ad> ads) {
        parseSubscription = null;
        adQueue.clear();
        // The queue is replaced, not appended; an empty list makes playNext end the break at once.
        adQueue.addAll(ads);
        playNext();
    }

    private void onBreakFailed(Throwable error) {
        Log2.logException(TAG, "ad break failed", error);
        parseSubscription = null;
        finishBreak();
    }

    private void playNext() {
        currentAd = adQueue.poll();
        adStarted = false;
        // An empty queue or an ad without a selected media file ends the whole break, and
        // finishBreak drops any ads still queued.
        if (currentAd == null || currentAd.getSelectedMediaFile() == null) {
            finishBreak();
            return;
        }
        // A new tracker per ad, so every event goes to the ad that is loaded.
        tracker = new VastTracker(currentAd);
        adController.loadAd(currentAd.getSelectedMediaFile().getValue(), currentAd);
    }

    private void finishBreak() {
        adQueue.clear();
        currentAd = null;
        tracker = null;
        inBreak = false;
        adController.release();
        if (watchingContent) {
            handler.removeCallbacks(contentTick);
            // Polling resumes one interval after the break, not at once, and only while content is
            // watched.
            handler.postDelayed(contentTick, CONTENT_CHECK_INTERVAL_MS);
        }
    }

    /** Starts the first mid-roll whose offset (seconds) has passed, else a due interval roll. */
    private void checkContentPosition(double seconds) {
        AdsResponse.Midroll midroll = adsResponse != null ? adsResponse.getMidroll() : null;
        if (midroll != null && !isEmpty(midroll.getUrl()) && midroll.getOffsets() != null) {
            for (Double offset : midroll.getOffsets()) {
                // Offsets are tried in list order and one break starts per check. Example: offsets
                // [30, 60] and a seek to 70 s play the 30 s break first, and the tick after it
                // plays the 60 s break.
                if (offset != null && seconds >= offset && playedMidrolls.add(offset)) {
                    playBreak(midroll.getUrl());
                    return;
                }
            }
        }
        // nextIntervalRoll is set only from a non-null response with an interval roll, so
        // adsResponse and intervalroll are non-null inside this branch.
        if (nextIntervalRoll >= 0 && seconds >= nextIntervalRoll) {
            AdsResponse.Intervalroll intervalroll = adsResponse.getIntervalroll();
            // The next roll counts from the position where this one starts, not from its due time.
            // Example: due at 300, checked at 300.8 with interval 600, the next is due at 900.8.
            nextIntervalRoll = seconds + intervalroll.getInterval();
            playBreak(intervalroll.getUrl());
        }
    }

    private void track(TrackingEvent event) {
        if (tracker != null) {
            tracker.trackEvent(event, playbackInfo());
        }
    }

    private void startProgress() {
        // Removing before posting keeps a single progress loop however often playing or resume
        // events arrive.
        handler.removeCallbacks(progressTick);
        handler.postDelayed(progressTick, PROGRESS_INTERVAL_MS);
    }

    private void stopProgress() {
        handler.removeCallbacks(progressTick);
    }

    /** The ad's playhead and media URL for the [CONTENTPLAYHEAD] and [ASSETURI] macros. */
    private PlaybackInfo playbackInfo() {
        String asset = currentAd != null && currentAd.getSelectedMediaFile() != null
                ? currentAd.getSelectedMediaFile().getValue() : "";
        // A negative player position is clamped to 0; with no ad or no media file, the asset is
        // the empty string.
        return new PlaybackInfo(Math.max(0, videoPlayer.getCurrentPosition()), asset);
    }

    /**
     * Null and "" both count as empty.
     */
    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
