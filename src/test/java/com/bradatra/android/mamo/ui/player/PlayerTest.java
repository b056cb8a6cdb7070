/*
 * Plays content in PlayerActivity against a class-wide stub backend, reaching the player as a user
 * would. The route is either a programme tapped in the TV guide (fromGuide) or a title's play
 * button on its details screen (details, then play); open builds the activity from the resulting
 * intent. Checks poll with a local await that also steps the main looper. They read playback
 * state, what the backend recorded (heartbeats, play sessions, ad pixel hits, sent mails) and the
 * dialogs on screen. The helpers drive the ad VideoView by hand (playAd, complete), the parental
 * PIN dialog (pinDialog, enterPin) and the track pickers (pick, then playing to read the
 * selection).
 */
package com.bradatra.android.mamo.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.VideoView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.model.Broadcast;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.ui.epg.EpgView;
import com.bradatra.android.mamo.ui.parentalcontrol.ParentalControlLayout;
import com.bradatra.android.mamo.ui.player.orientation.ViewableType;
import com.bradatra.android.mamo.ui.root.BottomNavigationActivity;
import com.bradatra.android.mamo.ui.splash.ShadowPlayServicesPresent;
import com.bradatra.android.mamo.ui.splash.StartDriver;
import com.bradatra.android.mamo.ui.viewable.ViewableViewActivity;
import com.bradatra.android.player2.BradatraPlayerView;
import com.bradatra.android.player2.playback.PlayerController;
import com.bradatra.stubs.backend.BackendServer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * The player on stubs/backend, started as the app starts: a session stored before the Splash, then the screen it
 * opens, to the player through what a user taps (a programme in the main screen's TV guide tab, a title's play button).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowPlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class PlayerTest {

    /**
     * One backend for all tests, started before the first and stopped after the last, so the
     * sessions, heartbeats and ad events it records build up across tests.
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
        StartDriver.onWifi(RuntimeEnvironment.getApplication());
    }

    /** From the launcher with the user's session, in the main screen's TV guide tab a tap on [channelId]'s programme at [at] (s). */
    private static Intent fromGuide(String identity, String accessKey, String channelId, long at) {
        // Signs in afresh on each call, so every guide tap starts from a new main screen.
        BottomNavigationActivity main = StartDriver.startSignedIn(RuntimeEnvironment.getApplication(), backend.apiBaseUrl(), identity, accessKey);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        // Waits until the guide has data and a width, both needed for the coordinates computed
        // below.
        EpgView epg = StartDriver.await(() -> {
            EpgView view = main.findViewById(R.id.epg);
            return view != null && view.getEpgData() != null && view.getWidth() > 0 ? view : null;
        });
        // Finds the channel's row; if the channel is missing, get(row) throws
        // IndexOutOfBoundsException past the last row.
        int row = 0;
        while (!channelId.equals(epg.getEpgData().getEdges().get(row).getNode().getBradatraId())) {
            row++;
        }
        // The row's top in content pixels: the time bar plus row × (height + margin), e.g. a time
        // bar of 40, height 60, margin 4 and row 2 give 40 + 2 × 64 = 168.
        int rowTop = epg.getTimeBarHeight() + row * (epg.getChannelLayoutHeight() + epg.getChannelLayoutMargin());
        // The time lands three quarters of the visible span right of the left edge, the row at the top.
        epg.scrollToTime(at - EpgView.Companion.getVisibleDuration() * 3 / 4, rowTop - epg.getTimeBarHeight() - epg.getScrollY(), false);
        // A final copy of row for the lambda below.
        int finalRow = row;
        // Each poll advances the main looper one 16 ms frame and draws the guide into an
        // off-screen bitmap so scrolling settles; it waits for the broadcast that covers at and
        // ends right of the channel column, i.e. is at least partly visible.
        Broadcast broadcast = StartDriver.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            epg.draw(new Canvas(Bitmap.createBitmap(epg.getWidth(), epg.getHeight(), Bitmap.Config.ARGB_8888)));
            for (Broadcast b : epg.getEpgData().getEdges().get(finalRow).getNode().getBroadcasts()) {
                if (b.getStart() <= at && at < b.getStop() && epg.toX(b.getStop()) - epg.getScrollX() > epg.getChannelLayoutWidth()) {
                    return b;
                }
            }
            return null;
        });
        // Clamps the broadcast's span to between the channel column and the view's right edge,
        // e.g. start x 100, column 150, stop x 500, width 400 give left 150 and right 400, and the
        // tap lands at 275.
        int left = Math.max(epg.getChannelLayoutWidth(), epg.toX(broadcast.getStart()) - epg.getScrollX());
        int right = Math.min(epg.getWidth(), epg.toX(broadcast.getStop()) - epg.getScrollX());
        // The row's vertical centre in view coordinates, after subtracting the vertical scroll.
        int y = rowTop + epg.getChannelLayoutHeight() / 2 - epg.getScrollY();
        // Fails early if the visible span is empty or the row lies below the view, where the tap
        // would miss.
        assertTrue(left < right && y < epg.getHeight());
        // A DOWN and then an UP 20 ms later at the same point make a tap rather than a drag or a
        // long press.
        long time = SystemClock.uptimeMillis();
        epg.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, (left + right) / 2, y, 0));
        epg.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, (left + right) / 2, y, 0));
        return StartDriver.nextScreen(main);
    }

    /** A shared link to [viewableId] from the Splash, with the user's session stored: the details it opens. */
    private static ViewableViewActivity details(String identity, String accessKey, String viewableId) {
        // The session is stored before the shared link opens, so the Splash starts signed in.
        StartDriver.storeSession(RuntimeEnvironment.getApplication(), backend.apiBaseUrl(), identity, accessKey);
        return StartDriver.sharedLink(viewableId);
    }

    /** The details' play button, once it shows, tapped: the player's intent. */
    private static Intent play(ViewableViewActivity details) {
        View button = details.findViewById(R.id.viewablePlayBtn);
        // The button may appear only after the details load, so the click waits until it is shown.
        StartDriver.await(() -> button.isShown() ? button : null).performClick();
        return StartDriver.nextScreen(details);
    }

    private static PlayerActivity open(Intent player) {
        // setup() takes the activity through resume, so playback can start under the await
        // polling.
        return Robolectric.buildActivity(PlayerActivity.class, player).setup().get();
    }

    /**
     * Polls up to 750 times, each time sleeping 20 ms and advancing the main looper 20 ms, about
     * 15 s in all, so both background threads and posted main-thread work progress; the condition
     * is checked once more at the end and fails the test if it still does not hold.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Waits for an ad in the ad player and starts it, as the platform's VideoView reports it prepared. */
    private static VideoView playAd(PlayerActivity activity) throws InterruptedException {
        ViewGroup holder = activity.findViewById(R.id.adsPlayerHolder);
        // The holder is expected to have exactly two children once the ad is loaded, with the
        // VideoView first.
        await(() -> holder.getVisibility() == View.VISIBLE && holder.getChildCount() == 2);
        VideoView ad = (VideoView) holder.getChildAt(0);
        // Robolectric's VideoView never prepares on its own, so the prepared listener is called by
        // hand with a bare MediaPlayer.
        shadowOf(ad).getOnPreparedListener().onPrepared(new MediaPlayer());
        return ad;
    }

    /** Ends the ad as the platform's VideoView does: no longer playing, then its completion listener. */
    private static void complete(VideoView ad) {
        // The shadow's state is set by reflection so that the view no longer reports playing when
        // the completion listener runs.
        ReflectionHelpers.setField(shadowOf(ad), "currentState", ShadowVideoView.STOP);
        shadowOf(ad).getOnCompletionListener().onCompletion(new MediaPlayer());
    }

    /** The showing parental PIN dialog, if any (the device's Play services notice is another dialog). */
    private static Dialog pinDialog() {
        // Keeps the last matching dialog that is showing, so the newest in the list wins; the
        // result is null when none shows.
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
    public void episodeResumesAtItsOffsetPlaysAndSeeks() throws Exception {
        // The episode is reached through its details screen's play button.
        PlayerActivity activity = open(play(details("anna@bradatra.test", "anna-pass-1", "e-s-city-1-2")));
        BradatraPlayerView player = activity.findViewById(R.id.contentPlayer);

        // No ads for this episode: the content plays from its watch offset (900 s) and runs the heartbeat.
        await(() -> player.isReady() && player.isPlaying());
        long position = player.getCurrentPosition();
        // Allows up to 5 s past the 900 s offset for startup.
        assertTrue(position >= 900_000 && position < 905_000);
        // The position must advance 2 s further, showing playback is not stalled.
        await(() -> player.getCurrentPosition() >= position + 2000);
        await(() -> !backend.heartbeats().isEmpty());

        // The seek bar's release seeks through the overlay.
        ((PlayerOverlayView) activity.findViewById(R.id.playerOverlayView)).seekTo(1_800_000, -1);
        await(() -> player.getCurrentPosition() >= 1_800_000 && player.isPlaying());
    }

    /** The format the player plays for a track type (1 audio, 2 video, 3 text), null for none. */
    private static Format playing(BradatraPlayerView player, int trackType) {
        // Reads the view's private player field by reflection; the track selections are indexed by
        // renderer, and if several renderers of the type have a selection, the last one wins.
        SimpleExoPlayer exo = ((PlayerController) ReflectionHelpers.getField(player, "player")).getPlayer();
        Format format = null;
        for (int i = 0; i < exo.getRendererCount(); i++) {
            TrackSelection selection = exo.getCurrentTrackSelections().get(i);
            if (exo.getRendererType(i) == trackType && selection != null) {
                format = selection.getSelectedFormat();
            }
        }
        return format;
    }

    /** Opens a track picker with its button and picks the row [index] of [group]. */
    private static void pick(PlayerActivity activity, int button, int group, int index) throws InterruptedException {
        View opener = activity.findViewById(button);
        // Enabled once the player has reported the stream's tracks.
        await(opener::isEnabled);
        opener.performClick();
        // The latest dialog is the picker just opened; its rows are the children of the given
        // radio group.
        RadioGroup rows = ShadowDialog.getLatestDialog().findViewById(group);
        ((RadioButton) rows.getChildAt(index)).performClick();
        // The choice takes effect on Done, after which the caller reads the player's selection.
        ShadowDialog.getLatestDialog().findViewById(R.id.trackPickerDialogDoneBtn).performClick();
    }

    /** The platform's TabHost and TabSpec as they are (Robolectric's own shadows find no TabWidget outside an activity, as in the picker dialog). */
    @Implements(TabHost.class)
    public static class ShadowPlatformTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class ShadowPlatformTabSpec {
    }

    @Test
    @Config(shadows = {ShadowPlatformTabHost.class, ShadowPlatformTabSpec.class, ShadowPlayServicesPresent.class},
            instrumentedPackages = "com.google.android.gms.common")
    public void pickersSelectSubtitlesAndQualityAndACastTakesThem() throws Exception {
        PlayerActivity activity = open(play(details("anna@bradatra.test", "anna-pass-1", "e-s-city-1-2")));
        BradatraPlayerView player = activity.findViewById(R.id.contentPlayer);
        await(() -> player.isReady() && player.isPlaying());
        // Track type 3 is text: no subtitle track is selected before any pick.
        assertNull(playing(player, 3));

        // Subtitles: row 0 is "no subtitles", row 1 the title's Swedish track.
        pick(activity, R.id.audioSubtitleBtn, R.id.trackPickerSubtitleRadioGroup, 1);
        assertEquals("sv", playing(player, 3).language);
        pick(activity, R.id.audioSubtitleBtn, R.id.trackPickerSubtitleRadioGroup, 0);
        assertNull(playing(player, 3));

        // Quality: adaptive, then low, medium and high.
        pick(activity, R.id.qualityBtn, R.id.trackPickerQualityRadioGroup, 3);
        // Row 3, high quality, selects the 2 500 000 bit/s video; row 1, low, selects 900 000.
        assertEquals(2_500_000, playing(player, 2).bitrate);
        pick(activity, R.id.qualityBtn, R.id.trackPickerQualityRadioGroup, 1);
        assertEquals(900_000, playing(player, 2).bitrate);
        // Changing quality must not stop playback.
        assertTrue(player.isPlaying());

        // A cast started now carries the subtitle language and the position played to (not the watch offset).
        pick(activity, R.id.audioSubtitleBtn, R.id.trackPickerSubtitleRadioGroup, 1);
        ((PlayerOverlayView) activity.findViewById(R.id.playerOverlayView)).seekTo(1_800_000, -1);
        await(() -> player.getCurrentPosition() >= 1_800_000 && player.isPlaying());
        // Connecting a device through the shared CastContext hands playback to the session's
        // RemoteMediaClient; media info appearing means the load was sent.
        RemoteMediaClient receiver = CastContext.getSharedInstance(activity).getSessionManager().connectDevice().getRemoteMediaClient();
        await(() -> receiver.getMediaInfo() != null);
        // The custom data carries the subtitle picked just before the seek.
        assertEquals("sv", receiver.getMediaInfo().getCustomData().getString("initialTextTrackLanguage"));
        // The position is at least the 1 800 000 ms seek target, not the 900 s watch offset.
        assertTrue(receiver.getApproximateStreamPosition() >= 1_800_000);
    }

    /**
     * The interval roll: a live channel breaks for it while it plays (the app keeps interval rolls for live
     * channels only), and the ad's pixels arrive with their VAST macros replaced.
     */
    @Test
    public void anIntervalRollBreaksTheContentAndItsPixelsArriveWithMacrosReplaced() throws Exception {
        // The tap time is now in epoch seconds, so the guide picks the channel's current
        // programme.
        Intent live = fromGuide("anna@bradatra.test", "anna-pass-1", "ch-sport", System.currentTimeMillis() / 1000);
        // The controller is kept so the test can drive the activity's lifecycle to destroy at the
        // end.
        ActivityController<PlayerActivity> screen = Robolectric.buildActivity(PlayerActivity.class, live).setup();
        PlayerActivity activity = screen.get();
        BradatraPlayerView player = activity.findViewById(R.id.contentPlayer);

        // No pre-roll: the channel plays, and from 2 s (the roll's initial offset) the interval roll breaks it.
        await(() -> player.isReady() && player.isPlaying());
        ViewGroup holder = activity.findViewById(R.id.adsPlayerHolder);
        await(() -> holder.getVisibility() == View.VISIBLE && holder.getChildCount() == 2);
        // The content has run at least 2 s and is paused while the ad holder shows.
        assertTrue(player.getCurrentPosition() >= 2000 && !player.isPlaying());
        VideoView ad = (VideoView) holder.getChildAt(0);
        // The same steps as playAd and complete, written out here.
        shadowOf(ad).getOnPreparedListener().onPrepared(new MediaPlayer());
        ReflectionHelpers.setField(shadowOf(ad), "currentState", ShadowVideoView.STOP);
        shadowOf(ad).getOnCompletionListener().onCompletion(new MediaPlayer());
        await(() -> player.isPlaying());

        // [CACHEBUSTING] becomes a number and [ASSETURI] the ad's media file, on the impression and event pixels.
        for (String event : new String[]{"impression", "start", "complete"}) {
            // Pixels may arrive after the content resumes, so each event is awaited on its own.
            await(() -> pixel(event) != null);
            // The hit has no scheme or host, so a dummy base is put in front only to let Uri parse
            // its query.
            Uri pixel = Uri.parse("http://backend/" + pixel(event));
            // The cache-buster must be all digits.
            assertTrue(pixel.getQueryParameter("cb").matches("\\d+"));
            assertEquals(backend.apiBaseUrl() + "playback/v1/media/ad-tea/ad.mp4", pixel.getQueryParameter("asset"));
        }
        // Leaving the player ends its interval-roll timer.
        screen.pause().stop().destroy();
    }

    /** The ad-tea pixel of [event] the backend got, as "<event>?<query>". */
    private static String pixel(String event) {
        // The first matching hit wins; the prefix is cut off, e.g. "ad-tea:start?cb=1" gives
        // "start?cb=1".
        for (String hit : backend.adEvents()) {
            if (hit.startsWith("ad-tea:" + event + "?")) {
                return hit.substring("ad-tea:".length());
            }
        }
        return null;
    }

    /**
     * Four zaps in a row through the channel list overlay, as cara (the data's limit is two streams a user):
     * each channel plays with a play session of its own heartbeating, and the one zapped away from stops.
     */
    @Test
    public void zappingPlaysEachChannelWithItsOwnHeartbeat() throws Exception {
        // A different account starts on the music channel, and the zaps end back on it.
        PlayerActivity activity = open(fromGuide("cara@bradatra.test", "cara-pass-3", "ch-music", System.currentTimeMillis() / 1000));
        BradatraPlayerView player = activity.findViewById(R.id.contentPlayer);
        await(() -> player.isReady() && player.isPlaying());
        List<String> sessions = new ArrayList<>();
        // Holds one session per channel played, in order; newHeartbeat ignores known ones, so each
        // zap must open a new session that beats.
        sessions.add(StartDriver.await(() -> newHeartbeat("live-ch-music", sessions)));

        RecyclerView channels = activity.findViewById(R.id.playerZappingRecyclerView);
        // Waits for all six channels; the adapter's private channels list gives each channel's
        // position.
        await(() -> channels.getAdapter() != null && channels.getAdapter().getItemCount() == 6);
        List<Channel> listed = ReflectionHelpers.getField(channels.getAdapter(), "channels");
        for (String channel : new String[]{"ch-docs", "ch-news", "ch-kids", "ch-music"}) {
            // The channel's position by id; get() throws if the channel is not listed.
            int position = listed.indexOf(listed.stream().filter(c -> channel.equals(c.getBradatraId())).findFirst().get());
            channels.scrollToPosition(position);
            // Scrolling binds the row, so the view holder exists before its logo is clicked.
            await(() -> channels.findViewHolderForAdapterPosition(position) != null);
            channels.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.channelLogoIv).performClick();
            String playable = "live-" + channel;
            // The presenter switches first and then the player's asset, and playback must resume
            // on the new one.
            await(() -> playable.equals(PlayerActivity.getPresenter(activity).getCurrentMetadata().getPlayableId()));
            await(() -> playable.equals(ReflectionHelpers.getField(player, "assetId")) && player.isPlaying());
            sessions.add(StartDriver.await(() -> newHeartbeat(playable, sessions)));
        }

        // From the last session's first beat to its next, a heartbeat period (10 s): none zapped away from beats.
        List<String> before = backend.heartbeats();
        // A snapshot of the heartbeats is taken, then the test waits for the last session's count
        // to rise, which spans one beat.
        String last = sessions.get(sessions.size() - 1);
        StartDriver.await(() -> Collections.frequency(backend.heartbeats(), last) > Collections.frequency(before, last) ? last : null);
        // Every earlier session, including the first music one, must have the same count as in the
        // snapshot, i.e. it did not beat in that span.
        for (String old : sessions.subList(0, sessions.size() - 1)) {
            assertEquals(old, Collections.frequency(before, old), Collections.frequency(backend.heartbeats(), old));
        }
        assertTrue(player.isPlaying());
    }

    /** The play session of [asset] newest at the backend, once it heartbeats, if not one of [known]. */
    private static String newHeartbeat(String asset, List<String> known) {
        // Takes the session the backend opened last for the asset, or null if none.
        List<String> opened = backend.playSessions(asset);
        String session = opened.isEmpty() ? null : opened.get(opened.size() - 1);
        // Null unless the session is new and has already sent a heartbeat.
        return session != null && !known.contains(session) && backend.heartbeats().contains(session) ? session : null;
    }

    @Test
    public void catchUpOfAPastBroadcastPlays() throws Exception {
        // News 24's one-hour news three days back at 00:00 UTC, in its catch-up window, tapped in the TV guide.
        long today = LocalDate.now(ZoneOffset.UTC).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
        // The broadcast id is the channel plus its start in epoch seconds; today − 3 × 86400 is
        // midnight UTC three days back.
        String broadcast = "b-ch-news-" + (today - 3 * 86400L);
        // + 1800 taps half an hour in, inside the one-hour programme.
        PlayerActivity activity = open(fromGuide("anna@bradatra.test", "anna-pass-1", "ch-news", today - 3 * 86400L + 1800));
        BradatraPlayerView player = activity.findViewById(R.id.contentPlayer);

        await(() -> player.isReady() && player.isPlaying());
        assertEquals(ViewableType.BROADCAST, PlayerActivity.getPresenter(activity).getCurrentMetadata().getType());
        assertEquals(broadcast, ReflectionHelpers.getField(player, "assetId"));
        // 3 600 000 ms is the one-hour programme.
        assertEquals(3_600_000L, player.getDuration());
    }

    @Test
    public void adsPlayAroundTheTitle() throws Exception {
        PlayerActivity activity = open(play(details("anna@bradatra.test", "anna-pass-1", "m-harbour")));
        BradatraPlayerView player = activity.findViewById(R.id.contentPlayer);

        // Pre-roll: impression and start when it plays, the viewer opens its link, it completes; then the content.
        VideoView ad = playAd(activity);
        // The ad's title button is the link the viewer opens, which should record the click event.
        activity.findViewById(R.id.adsOverlayAdTitleButton).performClick();
        complete(ad);
        await(() -> player.isPlaying());
        // containsAll ignores the order in which the events arrived.
        await(() -> backend.adEvents().containsAll(Arrays.asList(
                "ad-coffee:impression", "ad-coffee:start", "ad-coffee:click", "ad-coffee:complete")));

        // Mid-roll at 1203 s (the title resumes at 1200 s), through its VAST wrapper.
        ad = playAd(activity);
        // The title resumes at 1200 s, so the mid-roll breaks in at 1203 s, with the content
        // paused.
        assertTrue(player.getCurrentPosition() >= 1_203_000 && !player.isPlaying());
        complete(ad);
        await(() -> player.isPlaying());
        await(() -> backend.adEvents().containsAll(Arrays.asList("ad-coffee:wrapperImpression", "ad-coffee:wrapperStart")));

        // Post-roll when the content ends: its skip button comes after the 5 s skip offset.
        ((PlayerOverlayView) activity.findViewById(R.id.playerOverlayView)).seekTo(player.getDuration() - 1000, -1);
        // Seeking to 1 s before the end lets the content end and the post-roll start.
        playAd(activity);
        View skip = activity.findViewById(R.id.adsOverlaySkipButton);
        // Disabled while the 5 s skip offset counts down.
        assertFalse(skip.isEnabled());
        Thread.sleep(5000); // the skip countdown ticks once a second on its own thread
        await(skip::isEnabled);
        skip.performClick();
        await(() -> backend.adEvents().contains("ad-coffee:skip"));
        // Three impressions in all: the pre-, mid- and post-roll.
        assertEquals(3, backend.adEvents().stream().filter("ad-coffee:impression"::equals).count());
    }

    @Test
    public void brokenVastFiresItsErrorUrlAndTheContentPlays() throws Exception {
        PlayerActivity activity = open(play(details("anna@bradatra.test", "anna-pass-1", "e-s-city-2-1")));
        BradatraPlayerView player = activity.findViewById(R.id.contentPlayer);

        // The pre-roll's VAST has no duration: its error URL is fired and the content plays.
        await(() -> player.isReady() && player.isPlaying());
        // The content plays even though this pre-roll fails; the error event shows its error URL
        // was fired.
        await(() -> backend.adEvents().contains("ad-broken:error"));
    }

    @Test
    public void liveChannelPlays() throws Exception {
        PlayerActivity activity = open(fromGuide("anna@bradatra.test", "anna-pass-1", "ch-news", System.currentTimeMillis() / 1000));
        BradatraPlayerView player = activity.findViewById(R.id.contentPlayer);

        await(() -> player.isReady() && player.isPlaying());
        // The guide tap on the current programme plays it as a live channel, not as a broadcast.
        assertEquals(ViewableType.LIVE_CHANNEL, PlayerActivity.getPresenter(activity).getCurrentMetadata().getType());
    }

    @Test
    public void lockedTitleTakesTheRightPinOnlyAndAResetOne() throws Exception {
        // This account's title is locked behind a parental PIN.
        ViewableViewActivity details = details("ben@bradatra.test", "ben-pass-2", "m-mountain");
        PlayerActivity activity = open(play(details));
        BradatraPlayerView player = activity.findViewById(R.id.contentPlayer);
        // PINCODE_NOT_SUBMITTED opens the PIN dialog; nothing plays yet.
        await(() -> pinDialog() != null);
        // The wrong-PIN note is hidden on the first ask.
        assertEquals(View.GONE, pinDialog().findViewById(R.id.wrongPinCodeTextView).getVisibility());
        assertFalse(player.isReady());

        // PINCODE_INCORRECT asks again with the wrong-PIN note.
        enterPin("0000");
        // A wrong PIN brings the dialog back with the note shown, and playback still has not
        // started.
        await(() -> pinDialog() != null && pinDialog().findViewById(R.id.wrongPinCodeTextView).getVisibility() == View.VISIBLE);
        assertFalse(player.isReady());

        // The right PIN for this account starts playback.
        enterPin("1234");
        await(() -> player.isReady() && player.isPlaying());

        // "Forgot PIN" in the PIN dialog, confirmed, has the server mail a new PIN, which opens the title.
        activity.finish();
        // Opens the player again from the same details, so the PIN is asked once more.
        BradatraPlayerView again = open(play(details)).findViewById(R.id.contentPlayer);
        // The wait also covers the forgot link getting its click listener, so the click below does
        // something.
        await(() -> pinDialog() != null && pinDialog().findViewById(R.id.forgotPin).hasOnClickListeners());
        pinDialog().findViewById(R.id.forgotPin).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The stub records the mail as "pin-reset:<address>:<pin>".
        await(() -> backend.sentEmails().stream().anyMatch(mail -> mail.startsWith("pin-reset:ben@bradatra.test:")));
        String mail = backend.sentEmails().stream().filter(m -> m.startsWith("pin-reset:ben@bradatra.test:")).findFirst().get();
        // The text after the last colon is the new PIN.
        enterPin(mail.substring(mail.lastIndexOf(':') + 1));
        await(() -> again.isReady() && again.isPlaying());
    }
}
