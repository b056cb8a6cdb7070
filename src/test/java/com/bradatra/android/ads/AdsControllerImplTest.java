/*
 * Runs AdsControllerImpl against the local test backend, with an inline AdController that logs
 * "ad:" plus the title on loadAd and "content" on release. setUp fetches the ads response through
 * a RetrofitClient, builds the controller around a Robolectric VideoPlayerView, and resumes it
 * until the pre-roll is loaded. Each test then fires the video shadow's listeners by hand. It
 * checks the call log and the pixel events the backend recorded, polling with waitFor because
 * those events can arrive after the callbacks return.
 */
package com.bradatra.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.bradatra.android.ads.vast.model.Ad;
import com.bradatra.android.player.api.AdController;
import com.bradatra.android.player.api.AdPlaybackListener;
import com.bradatra.android.player.view.VideoPlayerView;
import com.bradatra.api.clientapi.RetrofitClient;
import com.bradatra.api.service.ads.model.AdsResponse;
import com.bradatra.stubs.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The pre-roll of "The Harbour Lights" from stubs/backend's ads/v1: the ad plays in the ad
 * player, its pixels reach the backend, then the content goes on; an ad that fails to play fires
 * its error pixel and the content goes on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdsControllerImplTest {

    /**
     * Static, so one server, started in startBackend, serves every test in the class.
     */
    private static BackendServer backend;
    /**
     * JUnit builds a new instance for each test, so every test starts with an empty log.
     */
    private final List<String> calls = new ArrayList<>();
    private VideoPlayerView videoPlayer;
    private AdsControllerImpl ads;

    /** The ad player side (AdsPlayerFragment in the app): shows the ad video, gives way to content. */
    private final AdController adPlayer = new AdController() {
        @Override
        public void addListener(AdPlaybackListener listener) {
        }

        @Override
        public long getPosition() {
            return 0;
        }

        @Override
        public void loadAd(String videoPath, Ad ad) {
            calls.add("ad:" + ad.getTitle());
            // The tests later drive this same view through its ShadowVideoView.
            videoPlayer.setVideoPath(videoPath);
            videoPlayer.play();
        }

        @Override
        public void release() {
            calls.add("content");
        }
    };

    @BeforeClass
    public static void startBackend() {
        backend = BackendServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() throws Exception {
        RetrofitClient services = new RetrofitClient(backend.apiBaseUrl(), backend.graphqlUrl(),
                RuntimeEnvironment.getApplication(), false, "", "test", null);
        AdsResponse response = services.getAdsService().getAds("android", "phone", "vod-m-harbour").execute();
        videoPlayer = new VideoPlayerView(RuntimeEnvironment.getApplication());
        ads = new AdsControllerImpl(videoPlayer, adPlayer, response, null);
        ads.onAdsResumed();
        // The tests fire listeners on the view, so they must wait until loadAd has given it the
        // ad's path and started it.
        waitFor(() -> calls.contains("ad:Morning Coffee"));
    }

    @Test
    public void prerollPlaysThenContentAndFiresItsPixels() throws Exception {
        ShadowVideoView video = shadowOf(videoPlayer);
        // Robolectric plays no media, so readiness and completion are fired by hand with new
        // MediaPlayer objects.
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        ads.onPlaybackStarted(); // the viewer opens the ad's link
        video.getOnCompletionListener().onCompletion(new MediaPlayer());

        // Completion alone hands over to content: release ran once, after loadAd.
        assertEquals(Arrays.asList("ad:Morning Coffee", "content"), calls);
        waitFor(() -> backend.adEvents().containsAll(Arrays.asList(
                "ad-coffee:impression", "ad-coffee:start", "ad-coffee:click", "ad-coffee:complete")));
        ads.onAdsResumed(); // the pre-roll plays once
        // The second resume releases at once, without logging a second title.
        assertEquals(Arrays.asList("ad:Morning Coffee", "content", "content"), calls);
    }

    @Test
    public void anAdThatFailsFiresItsErrorPixelAndContentGoesOn() throws Exception {
        // No prepared event is fired first, so the ad fails before it is ready.
        shadowOf(videoPlayer).getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, -1004);

        assertEquals(Arrays.asList("ad:Morning Coffee", "content"), calls);
        waitFor(() -> backend.adEvents().contains("ad-coffee:error"));
    }

    /**
     * Runs up to 500 rounds. Each round idles the main looper, checks the condition, then sleeps
     * 20 ms, which gives about 10 s before fail ends the test.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
