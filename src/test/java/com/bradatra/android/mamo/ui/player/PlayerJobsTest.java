package com.bradatra.android.mamo.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.android.mamo.api.PioneerServiceSource;
import com.bradatra.android.mamo.api.QueryService;
import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.bradatra.android.mamo.common.config.ConfigHelper;
import com.bradatra.android.mamo.common.config.DataManagerHolder;
import com.bradatra.android.mamo.common.preferences.AppPreferences;
import com.bradatra.android.mamo.ui.parentalcontrol.ParentalControlLayout;
import com.bradatra.android.mamo.ui.player.orientation.ViewableType;
import com.bradatra.android.mamo.utils.ApiEnvironment;
import com.bradatra.android.player2.BradatraPlayerView;
import com.bradatra.android.session.SessionManager;
import com.bradatra.api.service.signin.model.BradatraSession;
import com.bradatra.api.service.signin.model.LogInCredentials;
import com.bradatra.stubs.backend.BackendServer;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Jobs 20, 21, 23 and 24 from PlayerActivity's intent (as Navigator.startPlayer builds it), on
 * stubs/backend, under the manifest's MamoApplication (Koin and the string store start there).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendServer.start(0);
        System.setProperty(ApiEnvironment.BASE_URL_PROPERTY, backend.apiBaseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty(ApiEnvironment.BASE_URL_PROPERTY);
    }

    /** Signs in, and sets up the config and data manager as the start chain does. */
    private static void signIn(String identity, String accessKey) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        SessionManager.authenticate(app, backend.apiBaseUrl(), backend.graphqlUrl(), "00000000-0000-0000-0000-000000000000", false);
        LogInCredentials credentials = new LogInCredentials();
        credentials.setIdentity(identity);
        credentials.setAccessKey(accessKey);
        BradatraSession session = BradatraSdk.getRestServices().getRxSignInService().login("partner", credentials).toBlocking().first();
        SessionManager.setToken(session.getToken());
        AppPreferences.instance.saveSession(app, session);
        QueryService.getInstance().setRestServices(BradatraSdk.getRestServices());
        DataManagerHolder.INSTANCE.initialize(app);
        PartnerConfig config = new PioneerServiceSource().getPartnerConfig().toBlocking().first();
        ConfigHelper.INSTANCE.applyConfig(config, ConfigHelper.INSTANCE.getThemeColors(config));
    }

    private static PlayerActivity open(PlayerProperties properties) {
        return Robolectric.buildActivity(PlayerActivity.class,
                PlayerActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), properties)).setup().get();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Waits for an ad in the ad player and starts it, as the platform's VideoView reports it prepared. */
    private static VideoView playAd(PlayerActivity activity) throws InterruptedException {
        ViewGroup holder = activity.findViewById(R.id.adsPlayerHolder);
        await(() -> holder.getVisibility() == View.VISIBLE && holder.getChildCount() == 2);
        VideoView ad = (VideoView) holder.getChildAt(0);
        shadowOf(ad).getOnPreparedListener().onPrepared(new MediaPlayer());
        return ad;
    }

    /** Ends the ad as the platform's VideoView does: no longer playing, then its completion listener. */
    private static void complete(VideoView ad) {
        ReflectionHelpers.setField(shadowOf(ad), "currentState", ShadowVideoView.STOP);
        shadowOf(ad).getOnCompletionListener().onCompletion(new MediaPlayer());
    }

    /** The showing parental PIN dialog, if any (the device's Play services notice is another dialog). */
    private static Dialog pinDialog() {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.wrongPinCodeTextView) != null) {
                found = dialog;
            }
        }
        return found;
    }

    /** Enters a PIN in the showing PIN dialog, as its digit view hands a full PIN on. */
    private static void enterPin(String pin) {
        ((ParentalControlLayout) pinDialog().findViewById(R.id.parentalControlLayout)).getOnPinCodeEntered().invoke(pin);
    }

    @Test
    public void job20EpisodeResumesAtItsOffsetPlaysAndSeeks() throws Exception {
        signIn("anna@bradatra.test", "anna-pass-1");
        PlayerActivity activity = open(new PlayerProperties(ViewableType.VOD, "e-s-city-1-2", "vod-e-s-city-1-2", null));
        BradatraPlayerView player = activity.findViewById(R.id.contentPlayer);

        // No ads for this episode: the content plays from its watch offset (900 s) and runs the heartbeat.
        await(() -> player.isReady() && player.isPlaying());
        long position = player.getCurrentPosition();
        assertTrue(position >= 900_000 && position < 905_000);
        await(() -> player.getCurrentPosition() >= position + 2000);
        await(() -> !backend.heartbeats().isEmpty());

        // The seek bar's release seeks through the overlay.
        ((PlayerOverlayView) activity.findViewById(R.id.playerOverlayView)).seekTo(1_800_000, -1);
        await(() -> player.getCurrentPosition() >= 1_800_000 && player.isPlaying());
    }

    @Test
    public void job24AdsPlayAroundTheTitle() throws Exception {
        signIn("anna@bradatra.test", "anna-pass-1");
        PlayerActivity activity = open(new PlayerProperties(ViewableType.VOD, "m-harbour", "vod-m-harbour", null));
        BradatraPlayerView player = activity.findViewById(R.id.contentPlayer);

        // Pre-roll: impression and start when it plays, the viewer opens its link, it completes; then the content.
        VideoView ad = playAd(activity);
        activity.findViewById(R.id.adsOverlayAdTitleButton).performClick();
        complete(ad);
        await(() -> player.isPlaying());
        await(() -> backend.adEvents().containsAll(Arrays.asList(
                "ad-coffee:impression", "ad-coffee:start", "ad-coffee:click", "ad-coffee:complete")));

        // Mid-roll at 1203 s (the title resumes at 1200 s), through its VAST wrapper.
        ad = playAd(activity);
        assertTrue(player.getCurrentPosition() >= 1_203_000 && !player.isPlaying());
        complete(ad);
        await(() -> player.isPlaying());
        await(() -> backend.adEvents().containsAll(Arrays.asList("ad-coffee:wrapperImpression", "ad-coffee:wrapperStart")));

        // Post-roll when the content ends: its skip button comes after the 5 s skip offset.
        ((PlayerOverlayView) activity.findViewById(R.id.playerOverlayView)).seekTo(player.getDuration() - 1000, -1);
        playAd(activity);
        View skip = activity.findViewById(R.id.adsOverlaySkipButton);
        assertFalse(skip.isEnabled());
        Thread.sleep(5000); // the skip countdown ticks once a second on its own thread
        await(skip::isEnabled);
        skip.performClick();
        await(() -> backend.adEvents().contains("ad-coffee:skip"));
        assertEquals(3, backend.adEvents().stream().filter("ad-coffee:impression"::equals).count());
    }

    @Test
    public void job24BrokenVastFiresItsErrorUrlAndTheContentPlays() throws Exception {
        signIn("anna@bradatra.test", "anna-pass-1");
        PlayerActivity activity = open(new PlayerProperties(ViewableType.VOD, "e-s-city-2-1", "vod-e-s-city-2-1", null));
        BradatraPlayerView player = activity.findViewById(R.id.contentPlayer);

        // The pre-roll's VAST has no duration: its error URL is fired and the content plays.
        await(() -> player.isReady() && player.isPlaying());
        await(() -> backend.adEvents().contains("ad-broken:error"));
    }

    @Test
    public void job21LiveChannelPlays() throws Exception {
        signIn("anna@bradatra.test", "anna-pass-1");
        PlayerActivity activity = open(new PlayerProperties(ViewableType.LIVE_CHANNEL, "ch-news", "live-ch-news", null));
        BradatraPlayerView player = activity.findViewById(R.id.contentPlayer);

        await(() -> player.isReady() && player.isPlaying());
        assertEquals(ViewableType.LIVE_CHANNEL, PlayerActivity.getPresenter(activity).getCurrentMetadata().getType());
    }

    @Test
    public void job23LockedTitleTakesTheRightPinOnly() throws Exception {
        signIn("ben@bradatra.test", "ben-pass-2");
        PlayerActivity activity = open(new PlayerProperties(ViewableType.VOD, "m-mountain", "vod-m-mountain", null));
        BradatraPlayerView player = activity.findViewById(R.id.contentPlayer);
        // PINCODE_NOT_SUBMITTED opens the PIN dialog; nothing plays yet.
        await(() -> pinDialog() != null);
        assertEquals(View.GONE, pinDialog().findViewById(R.id.wrongPinCodeTextView).getVisibility());
        assertFalse(player.isReady());

        // PINCODE_INCORRECT asks again with the wrong-PIN note.
        enterPin("0000");
        await(() -> pinDialog() != null && pinDialog().findViewById(R.id.wrongPinCodeTextView).getVisibility() == View.VISIBLE);
        assertFalse(player.isReady());

        enterPin("1234");
        await(() -> player.isReady() && player.isPlaying());
    }
}
