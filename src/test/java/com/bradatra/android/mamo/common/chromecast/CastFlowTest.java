/*
 * Runs the app under Robolectric against a stub backend that StartDriver starts once for the
 * class, together with the Cast framework's session and remote media client. Tests open the
 * details screen from a shared link with a stored session and start playback, then use
 * tapCastButton to connect or disconnect; what the receiver got is read back from the
 * RemoteMediaClient's MediaInfo and its custom data. The local await polls while idling the main
 * looper. applyConfig replaces the partner config held in ConfigHelper, and forgetConfig clears it
 * after each test. The last test checks when the toolbar shows the cast button.
 */
package com.bradatra.android.mamo.common.chromecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.android.common.rx.DeviceId;
import com.bradatra.android.mamo.api.internal.MamoGsonFactory;
import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.bradatra.android.mamo.common.config.ConfigHelper;
import com.bradatra.android.mamo.common.preferences.AppPreferences;
import com.bradatra.android.mamo.ui.parentalcontrol.ParentalControlLayout;
import com.bradatra.android.mamo.ui.player.PlayerActivity;
import com.bradatra.android.mamo.ui.root.BottomNavigationActivity;
import com.bradatra.android.mamo.ui.splash.ShadowPlayServicesPresent;
import com.bradatra.android.mamo.ui.splash.StartDriver;
import com.bradatra.android.mamo.ui.viewable.ViewableViewActivity;
import com.bradatra.android.player2.BradatraPlayerView;
import com.bradatra.api.service.signin.model.BradatraSession;
import com.bradatra.stubs.backend.BackendServer;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Casting on stubs/backend and the Cast stand-in's one device ("Living Room TV"): casting from the
 * player, the expanded controller, playback back on the phone after a disconnect, and the cast
 * button's gate (features.chromecast and a session) on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class CastFlowTest {

    /**
     * Static so that one backend serves the whole class; it is started before the first test and
     * stopped after the last.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = StartDriver.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartDriver.stopBackend(backend);
    }

    @Before
    public void onWifi() {
        // Every test starts on Wi-Fi as StartDriver sets it up; no test here switches networks.
        StartDriver.onWifi(RuntimeEnvironment.getApplication());
    }

    @After
    public void forgetConfig() {
        // The config in force is kept in a static; the next test reads its own.
        ConfigHelper.INSTANCE.applyConfig(null, null);
    }

    /**
     * The app's start from a shared link to [viewableId] with [identity]'s stored session: the details, whose
     * play button opens the player.
     */
    private static PlayerActivity playFromDetails(String identity, String accessKey, String viewableId) {
        Application app = RuntimeEnvironment.getApplication();
        StartDriver.storeSession(app, backend.apiBaseUrl(), identity, accessKey);
        // setup() takes the details activity through create, start and resume with the link intent
        // that afterSplash prepares.
        ActivityController<ViewableViewActivity> details = Robolectric.buildActivity(ViewableViewActivity.class,
                StartDriver.afterSplash(StartDriver.link(viewableId))).setup();
        View play = details.get().findViewById(R.id.viewablePlayBtn);
        // The play button is only shown once the details have loaded, so the click waits for it.
        StartDriver.await(() -> play.isShown() ? play : null).performClick();
        // nextScreen returns the intent the details started for the player, which is then used to
        // build the player activity.
        Intent player = StartDriver.nextScreen(details.get());
        // The details go to the background behind the player.
        details.pause().stop();
        return Robolectric.buildActivity(PlayerActivity.class, player).setup().get();
    }

    /**
     * Reads the config object from the bundled backend-data.json, points every {base} at this
     * backend, lets the caller edit the JSON, then parses it as PartnerConfig and applies it
     * together with its theme colors.
     */
    private static void applyConfig(Consumer<JsonObject> change) throws Exception {
        JsonObject config;
        try (InputStreamReader in = new InputStreamReader(
                CastFlowTest.class.getResourceAsStream("/backend-data.json"), StandardCharsets.UTF_8)) {
            // The config is turned back into text so that a plain string replace can swap the
            // placeholder before the JSON is parsed again.
            String json = new JsonParser().parse(in).getAsJsonObject().get("config").toString();
            config = new JsonParser().parse(json.replace("{base}", backend.apiBaseUrl())).getAsJsonObject();
        }
        change.accept(config);
        PartnerConfig partnerConfig = MamoGsonFactory.getDefaultGson().fromJson(config, PartnerConfig.class);
        ConfigHelper.INSTANCE.applyConfig(partnerConfig, ConfigHelper.INSTANCE.getThemeColors(partnerConfig));
    }

    /**
     * Polls up to 400 times, sleeping 20 ms and idling the main looper by 20 ms of its clock on
     * each pass; both null and Boolean.FALSE count as not ready yet, so one helper waits on either
     * a condition or a value.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // About 8 s of real time plus the looper work have passed without a result.
        throw new AssertionError("timed out waiting for the app");
    }

    /** The cast button of [activity]'s toolbar menu, null when the menu has none. */
    private static MenuItem castButton(Activity activity) {
        // Idling first lets a pending menu rebuild happen before the toolbars are searched.
        ShadowLooper.idleMainLooper();
        return castButtonIn(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first search of the view tree: the first Toolbar whose menu holds the media route item
     * wins; a Toolbar without it is still searched as a ViewGroup.
     */
    private static MenuItem castButtonIn(View view) {
        if (view instanceof Toolbar) {
            MenuItem item = ((Toolbar) view).getMenu().findItem(R.id.media_route_menu_item);
            if (item != null) {
                return item;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MenuItem item = castButtonIn(((ViewGroup) view).getChildAt(i));
                if (item != null) {
                    return item;
                }
            }
        }
        return null;
    }

    /** Taps the cast button: the stand-in's route chooser connects its device, or stops casting. */
    private static void tapCastButton(Activity activity) {
        MenuItem button = castButton(activity);
        // The button has to be present and visible, so a hidden one fails the test instead of
        // being tapped; invoke then fires the item's click handling without a real touch.
        assertTrue("the cast button shows", button != null && button.isVisible());
        ((android.support.v7.view.menu.MenuItemImpl) button).invoke();
    }

    private static boolean hasText(View view, String text) {
        // contentEquals compares the CharSequence character by character, so styled text still
        // matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void connectingCastsTheTitleAndADisconnectPlaysOnOnThePhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlayerActivity activity = playFromDetails("anna@bradatra.test", "anna-pass-1", "m-mountain");
        // The session the app stored; its token is what the receiver's custom data must carry.
        BradatraSession session = AppPreferences.instance.getSession(app);
        BradatraPlayerView player = activity.findViewById(R.id.contentPlayer);
        // Casting starts only once the phone is really playing, so the hand-over from local to
        // remote playback shows.
        await(() -> player.isReady() && player.isPlaying());

        // Connecting the device casts the current title: entitlement first, then the MediaInfo.
        tapCastButton(activity);
        CastSession castSession = CastContext.getSharedInstance(app).getSessionManager().getCurrentCastSession();
        RemoteMediaClient receiver = castSession.getRemoteMediaClient();
        MediaInfo cast = await(receiver::getMediaInfo);
        assertFalse("the phone stops playing", player.isPlaying());
        assertEquals("vod-m-mountain", cast.getContentId());
        assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, cast.getStreamType());
        assertEquals("Mountain Echo", cast.getMetadata().getString(MediaMetadata.KEY_TITLE));
        assertEquals("Casting to Living Room TV", cast.getMetadata().getString(MediaMetadata.KEY_SUBTITLE));
        JSONObject custom = cast.getCustomData();
        // The custom data carries the signed-in token, this device's id, the first configured
        // locale and the viewable id along with the access token.
        assertEquals(session.getToken(), custom.getString("authorizationKey"));
        assertEquals("00000000-0000-0000-0000-000000000000", custom.getString("accessToken"));
        assertEquals(DeviceId.INSTANCE.getDeviceId(app), custom.getString("senderDeviceId"));
        assertEquals(app.getResources().getConfiguration().getLocales().get(0).toString(), custom.getString("locale"));
        assertEquals("m-mountain", custom.getString("viewableId"));
        // The entitlement id is one the backend handed out for this title: the receiver's preflight takes it.
        assertNotNull(BradatraSdk.getRestServices().getPreFlightService().performPreFlightCheckRx(custom.getString("entitlementId"),
                "receiver", "chromecast", "Chromecast", "cast", "vod-m-mountain").toBlocking().first().getPlaylist());

        // The expanded controller the app registers shows the title being cast.
        String controller = CastContext.getSharedInstance(app).getCastOptions().getCastMediaOptions().getExpandedControllerActivityClassName();
        // The class the Cast options name is the app's own expanded controller; built on its own,
        // it stays open and shows the title being cast.
        assertEquals(ExpandedCastControlActivity.class.getName(), controller);
        ExpandedCastControlActivity expanded = Robolectric.buildActivity(ExpandedCastControlActivity.class).setup().get();
        assertFalse(expanded.isFinishing());
        assertTrue(hasText(expanded.getWindow().getDecorView(), "Mountain Echo"));
        assertEquals(View.VISIBLE, expanded.findViewById(R.id.start_text).getVisibility());

        // The receiver reaches 95 s; a disconnect plays on on the phone from there.
        receiver.seek(95_000L);
        // Idling delivers the seek, so the position is known before the disconnect.
        ShadowLooper.idleMainLooper();
        // A second tap ends the Cast session, and the phone takes playback back.
        tapCastButton(activity);
        assertNull(CastContext.getSharedInstance(app).getSessionManager().getCurrentCastSession());
        await(() -> player.isReady() && player.isPlaying());
        long position = player.getCurrentPosition();
        // The five-second window allows for playing time between the seek and this read.
        assertTrue("resumes at the cast position, not " + position, position >= 95_000L && position < 100_000L);
    }

    @Test
    public void playOnTheDetailsWhileCastingPlaysTheTitleOnTheReceiverFromItsStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartDriver.storeSession(app, backend.apiBaseUrl(), "anna@bradatra.test", "anna-pass-1");
        ViewableViewActivity details = Robolectric.buildActivity(ViewableViewActivity.class,
                StartDriver.afterSplash(StartDriver.link("m-mountain"))).setup().get();
        // Connecting before play makes the play button send the title to the receiver instead of
        // opening the player.
        tapCastButton(details);
        View play = details.findViewById(R.id.viewablePlayBtn);
        StartDriver.await(() -> play.isShown() ? play : null).performClick();
        RemoteMediaClient receiver = CastContext.getSharedInstance(app).getSessionManager().getCurrentCastSession().getRemoteMediaClient();
        assertEquals("vod-m-mountain", await(receiver::getMediaInfo).getContentId());
        assertTrue("the receiver plays", receiver.isPlaying());
        // Under 5 s means playback started near the beginning, not from any earlier position.
        assertTrue(receiver.getApproximateStreamPosition() < 5_000L);
        // Ends the session this test opened, because CastContext is a shared instance.
        tapCastButton(details);
    }

    /** The showing parental PIN dialog, if any. */
    private static Dialog pinDialog() {
        // If more than one showing dialog has the wrong-PIN view, the last one in the list is
        // returned.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.wrongPinCodeTextView) != null) {
                found = dialog;
            }
        }
        return found;
    }

    @Test
    public void aTitleTheReceiverFindsLockedIsCastWithThePinAndItsTracks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A second account whose live title leads the receiver into the locked case.
        PlayerActivity activity = playFromDetails("ben@bradatra.test", "ben-pass-2", "ch-news");
        BradatraPlayerView player = activity.findViewById(R.id.contentPlayer);
        await(() -> player.isReady() && player.isPlaying());
        tapCastButton(activity);
        CastSession castSession = CastContext.getSharedInstance(app).getSessionManager().getCurrentCastSession();
        RemoteMediaClient receiver = castSession.getRemoteMediaClient();
        assertEquals("live-ch-news", await(receiver::getMediaInfo).getContentId());

        // The receiver, asked for the locked title, answers on the app's namespace that it needs the PIN.
        assertTrue(castSession.receiveMessageFromReceiver(app.getString(R.string.cast_namespace),
                "{\"code\":403,\"message\":\"Enter your PIN code\",\"errors\":[{\"reason\":\"PINCODE_NOT_SUBMITTED\"}],"
                        + "\"playableId\":\"vod-m-mountain\",\"initialAudioTrackLanguage\":\"sv\",\"initialTextTrackLanguage\":\"en\"}"));
        Dialog dialog = await(CastFlowTest::pinDialog);
        ((ParentalControlLayout) dialog.findViewById(R.id.parentalControlLayout)).getOnPinCodeEntered().invoke("1234");

        // Waits for a new load of the locked title rather than for any MediaInfo, since the live
        // title's MediaInfo is already there.
        MediaInfo cast = await(() -> receiver.getMediaInfo() != null && "vod-m-mountain".equals(receiver.getMediaInfo().getContentId())
                ? receiver.getMediaInfo() : null);
        JSONObject custom = cast.getCustomData();
        // The track languages from the receiver's message are passed on in the new load, and its
        // entitlement id passes a preflight.
        assertEquals("sv", custom.getString("initialAudioTrackLanguage"));
        assertEquals("en", custom.getString("initialTextTrackLanguage"));
        assertNotNull(BradatraSdk.getRestServices().getPreFlightService().performPreFlightCheckRx(custom.getString("entitlementId"),
                "receiver", "chromecast", "Chromecast", "cast", "vod-m-mountain").toBlocking().first().getPlaylist());
    }

    @Test
    public void theCastButtonNeedsChromecastAndASession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // startSignedIn takes the app through its start to the main screen with a session, where
        // the cast button must show.
        Activity main = StartDriver.startSignedIn(app, backend.apiBaseUrl(), "anna@bradatra.test", "anna-pass-1");
        MenuItem button = castButton(main);
        assertTrue("the cast button shows", button != null && button.isVisible());

        // Without features.chromecast: no cast button.
        Intent mainScreen = new Intent(app, BottomNavigationActivity.class);
        // Removing features.chromecast from the config hides the button on a main screen opened
        // afterwards.
        applyConfig(config -> config.getAsJsonObject("features").remove("chromecast"));
        button = castButton(StartDriver.open(BottomNavigationActivity.class, mainScreen));
        assertTrue("no cast button", button == null || !button.isVisible());

        // The session ends (as signing out clears it): the menu, rebuilt on the next cast state, has no cast button.
        applyConfig(config -> { });
        main = StartDriver.open(BottomNavigationActivity.class, mainScreen);
        AppPreferences.instance.clearSession(app);
        // invalidateOptionsMenu forces the menu rebuild that the next cast state would otherwise
        // bring.
        main.invalidateOptionsMenu();
        button = castButton(main);
        assertTrue("no cast button", button == null || !button.isVisible());
    }
}
