/*
 * Signed in as anna on one BackendServer for the class, these Robolectric tests open title details
 * from the start page or from a shared link and check what each action starts. Before each test
 * anna's My List is emptied on the backend, the device goes on Wi-Fi and a session is stored.
 * StartDriver's helpers (afterSplash, sharedLink, find, first, text, tap, await, nextScreen) do
 * the navigation and the waiting. tapAction reaches an action whether the action row shows it or
 * it sits in the More menu. look saves a screenshot after a second of frames. playerStarted reads
 * the PlayerProperties from the player intent, so each test can check the type, the title id and
 * the playable id. Native graphics and a fixed screen size give real layout and pictures.
 */
package com.bradatra.android.mamo.ui.viewable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.bradatra.android.mamo.ui.splash.StartDriver.afterSplash;
import static com.bradatra.android.mamo.ui.splash.StartDriver.find;
import static com.bradatra.android.mamo.ui.splash.StartDriver.first;
import static com.bradatra.android.mamo.ui.splash.StartDriver.sharedLink;
import static com.bradatra.android.mamo.ui.splash.StartDriver.shown;
import static com.bradatra.android.mamo.ui.splash.StartDriver.tap;
import static com.bradatra.android.mamo.ui.splash.StartDriver.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.trailer.VideoWebActivity;
import com.bradatra.android.mamo.ui.player.PlayerActivity;
import com.bradatra.android.mamo.ui.player.PlayerProperties;
import com.bradatra.android.mamo.ui.player.orientation.ViewableType;
import com.bradatra.android.mamo.ui.root.BottomNavigationActivity;
import com.bradatra.android.mamo.ui.splash.ShadowPlayServicesPresent;
import com.bradatra.android.mamo.ui.splash.StartDriver;
import com.bradatra.android.mamo.ui.views.actionsmenu.FloatingActionsMenu;
import com.bradatra.android.mamo.ui.watchlist.WatchlistActivity;
import com.bradatra.stubs.backend.BackendServer;

import java.io.File;
import java.time.LocalTime;
import java.time.ZoneOffset;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Title details on stubs/backend, signed in as anna: the details of a film (a tile tap on the start page), a
 * show and a channel (shared links) open from the Splash as the app opens them, and a user plays, adds to and removes
 * from My List, changes season, plays a past programme, watches the trailer, shares, and deletes a bookmark.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServicesPresent.class,
        instrumentedPackages = "com.google.android.gms.common")
public class DetailsTest {
    /**
     * Screenshots from look are written here, relative to the directory the tests run in.
     */
    private static final File LOOK = new File("target/look");
    /**
     * Shared by the tests, so the My List clear in signedIn keeps one test's additions out of the
     * next.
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
    public void signedIn() {
        // Cleared first, because the tests add titles to anna's list on the shared backend and
        // later tests expect it empty.
        backend.myList("u-anna").clear();
        StartDriver.onWifi(RuntimeEnvironment.getApplication());
        StartDriver.storeSession(RuntimeEnvironment.getApplication(), backend.apiBaseUrl(), "anna@bradatra.test", "anna-pass-1");
    }

    private static View root(Activity activity) {
        // The decor view covers the whole window, so searches also reach views outside the content
        // view.
        return activity.getWindow().getDecorView();
    }

    /** Taps the action titled [title]: in the action row, or in the More menu when the row has no room for it. */
    private static void tapAction(ViewableViewActivity details, String title) {
        // The search is limited to the action row, so a label with the same text elsewhere on the
        // screen is never tapped.
        View row = find(root(details), v -> v.getId() == R.id.viewableActionsLayout);
        // One search for either label. If the row has room for the title, that label is found;
        // otherwise the row's More label is found.
        View label = find(row, text(title).or(text("More")));
        if (text(title).test(label)) {
            tap(label);
            return;
        }
        ((FloatingActionsMenu) first(row, v -> v instanceof FloatingActionsMenu)).getMenuButton().performClick();
        View item = find(details.findViewById(R.id.viewableCoordinatorLayout), v -> v.getId() == R.id.floatingActionItemTitle
                && title.contentEquals(((TextView) v).getText()));
        tap(item);
    }

    /** Leaves the screen under target/look once its fades and tab changes have run (a second of frames). */
    private static void look(Activity activity, String name) throws Exception {
        // A wall-clock deadline one second from now. The supplier returns null until it has
        // passed, so the await goes on for that second before the screen is saved.
        long end = System.currentTimeMillis() + 1000;
        StartDriver.await(() -> System.currentTimeMillis() > end ? true : null);
        StartDriver.saveScreen(activity, LOOK, name);
    }

    private static PlayerProperties playerStarted(Activity from) {
        Intent player = StartDriver.nextScreen(from);
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // The properties are nested: a Parcelable under extra.properties inside the bundle extra
        // named bundle.
        return player.getBundleExtra("bundle").getParcelable("extra.properties");
    }

    // A film from a tile on the start page, with its play button, its trailer and its share.
    @Test
    public void aFilmFromItsTileShowsItsDetailsPlaysTrailersAndShares() throws Exception {
        BottomNavigationActivity main = StartDriver.open(BottomNavigationActivity.class, afterSplash(null));
        RecyclerView rows = main.findViewById(R.id.startPageRecyclerView);
        // A tile is a clickable child of a row's own RecyclerView, which sits inside the
        // start-page list, not a direct child of the outer list.
        View tile = find(rows, v -> v.getParent() instanceof RecyclerView && v.getParent() != rows && v.hasOnClickListeners());
        tile.performClick();
        Intent opened = StartDriver.nextScreen(main);
        assertEquals("m-harbour", opened.getStringExtra("extra.viewable.id"));
        // The tile opens the film that is also used by the play and trailer checks below.
        ViewableViewActivity details = shown(StartDriver.open(ViewableViewActivity.class, opened));

        View screen = root(details);
        assertNotNull(find(screen, text("The Harbour Lights")));
        assertNotNull(find(screen, text("Maja Holm")));
        look(details, "details-film");

        details.findViewById(R.id.viewablePlayBtn).performClick();
        // The play button starts the player with the film's id and the VOD type.
        PlayerProperties play = playerStarted(details);
        assertEquals("m-harbour", play.getViewableId());
        assertEquals(ViewableType.VOD, play.getType());

        tapAction(details, "Trailer");
        Intent trailer = StartDriver.nextScreen(details);
        assertEquals(VideoWebActivity.class.getName(), trailer.getComponent().getClassName());
        // The trailer page is built from the backend's base URL and the film id.
        assertEquals(backend.apiBaseUrl() + "pages/trailer/m-harbour", trailer.getStringExtra("intent.extra.url"));

        tapAction(details, "Share");
        // Share starts a chooser, so the SEND intent is the EXTRA_INTENT carried inside the
        // started one.
        Intent send = StartDriver.nextScreen(details).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must be the title link: any host, the VOD path with the film id, then
        // the two UTM parameters in that order. The text is passed as the failure message so a
        // mismatch shows it.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT)
                .matches("https?://.+/watch/vod/m-harbour\\?UTM_campaign=user_share&UTM_medium=android"));
    }

    // The details' My List button adds the title and, tapped again, removes it; the backend keeps it.
    @Test
    public void myListButtonAddsAndRemoves() {
        ViewableViewActivity details = sharedLink("m-mountain");
        tapAction(details, "My List");
        // The add is waited for twice: on the backend's list and on the icon's selected state,
        // which changes after it.
        StartDriver.await(() -> backend.myList("u-anna").contains("m-mountain") ? true : null);
        View icon = details.findViewById(R.id.viewableActionWatchlistIv);
        StartDriver.await(() -> icon.isSelected() ? true : null);
        // A second tap on the same action removes the title again.
        tapAction(details, "My List");
        StartDriver.await(() -> backend.myList("u-anna").isEmpty() ? true : null);
        // The supplier is inverted here: it gives null while the icon is still selected.
        StartDriver.await(() -> icon.isSelected() ? null : true);
    }

    // Download from the details: the film's Download, with no quality chosen yet, asks to download in medium quality; then
    // the download service starts.
    @Test
    public void downloadAsksTheQualityAndStarts() {
        // the device has room and mounted storage for media
        for (File dir : RuntimeEnvironment.getApplication().getExternalFilesDirs("media")) {
            // Each media directory reports mounted storage, so the download is not blocked by
            // missing storage.
            ShadowEnvironment.setExternalStorageState(dir, Environment.MEDIA_MOUNTED);
            // 1 << 21 = 2,097,152 blocks in total, and 1 << 20 = 1,048,576 free and available, so
            // every media directory reports room.
            ShadowStatFs.registerStats(dir, 1 << 21, 1 << 20, 1 << 20);
        }
        ViewableViewActivity details = sharedLink("m-harbour");
        // No quality has been chosen yet, so Download shows the quality dialog, and its positive
        // button is tapped next.
        tapAction(details, "Download");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent start = StartDriver.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            // Each getNextStartedService call takes one started service off the queue, so the wait
            // passes over other services until one has the download action.
            return next != null && "action.foreground.start.download".equals(next.getAction()) ? next : null;
        });
        assertNotNull(start);
    }

    // A show's Episodes tab changes season, and an episode plays with the show's and the episode's ids.
    @Test
    public void aShowChangesSeasonAndPlaysAnEpisode() throws Exception {
        ViewableViewActivity details = sharedLink("s-city");
        View screen = root(details);
        // The Episodes tab lists the first season, which contains the episode Arrival.
        find(screen, text("Episodes")).performClick();
        assertNotNull(find(screen, text("Arrival")));
        look(details, "details-show");

        find(screen, v -> v.getId() == R.id.seasonPickerLayout).performClick();
        // The season picker opens as a dialog, and Season 2 is tapped inside that dialog's window.
        Dialog seasons = ShadowDialog.getLatestDialog();
        tap(find(seasons.getWindow().getDecorView(), text("Season 2")));
        // Return is in season 2, so the played id vod-e-s-city-2-1 shows that the season change
        // reached the episode list.
        tap(find(screen, text("Return")));
        PlayerProperties play = playerStarted(details);
        assertEquals(ViewableType.SHOW, play.getType());
        assertEquals("s-city", play.getViewableId());
        assertEquals("vod-e-s-city-2-1", play.getPlayableId());
    }

    // A channel's TV schedule shows the day; a past programme opens in catch-up with the channel's and its ids.
    @Test
    public void aChannelsPastProgrammePlaysInCatchUp() throws Exception {
        ViewableViewActivity details = sharedLink("ch-news");
        View screen = root(details);
        find(screen, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("TV schedule")).performClick();
        RecyclerView schedule = (RecyclerView) find(screen, v -> v.getId() == R.id.tvScheduleRv);
        look(details, "details-channel");
        // True from 00:00 to 00:59 UTC, when the day's first programme is on air and none has
        // ended yet. The test takes one of two paths depending on it.
        boolean firstHour = LocalTime.now(ZoneOffset.UTC).getHour() < 1;
        if (!firstHour) {
            // the day's earlier programmes show after "Show entire day"
            find(screen, v -> v.getId() == R.id.viewableViewToggleMoreTv).performClick();
        }
        // The live row is the direct child of the schedule whose live indicator is visible.
        View live = find(schedule, v -> v.getParent() == schedule
                && v.findViewById(R.id.tvScheduleLiveIndicatorTv).getVisibility() == View.VISIBLE);
        if (firstHour) {
            // The day's first programme (00:00-01:00 UTC) is on air: the day has no past programme yet (so no
            // "Show entire day"), and the live one plays the channel.
            assertEquals(View.GONE, screen.findViewById(R.id.viewableViewToggleMoreTv).getVisibility());
            // first gives null when nothing matches, so no enabled row other than the live one may
            // exist in the first hour.
            assertNull(first(schedule, v -> v.getParent() == schedule && v != live && v.isEnabled()));
            live.performClick();
            assertEquals(ViewableType.LIVE_CHANNEL, playerStarted(details).getType());
            return;
        }
        // Any enabled direct row other than the live one is taken as a past programme. Its time
        // label is kept so the test can check it is not empty.
        View past = find(schedule, v -> v.getParent() == schedule && v != live && v.isEnabled());
        String title = ((TextView) past.findViewById(R.id.tvScheduleTimeTv)).getText().toString();
        past.performClick();
        PlayerProperties play = playerStarted(details);
        assertEquals(ViewableType.BROADCAST, play.getType());
        assertEquals("ch-news", play.getViewableId());
        // Catch-up ids begin with b-ch-news- followed by the broadcast's start. The id is passed
        // as the failure message.
        assertTrue(play.getPlayableId(), play.getPlayableId().startsWith("b-ch-news-"));
        assertFalse(title.isEmpty());
    }

    // The bookmarks row's list deletes a bookmark picked in edit mode.
    @Test
    public void aBookmarkIsDeleted() {
        // Added on the backend before the start page loads, so the bookmarks row lists Ocean Deep.
        backend.myList("u-anna").add("m-ocean");
        BottomNavigationActivity main = StartDriver.open(BottomNavigationActivity.class, afterSplash(null));
        RecyclerView rows = main.findViewById(R.id.startPageRecyclerView);
        // the user scrolls down to the bookmarks row ("My list") and taps its "see all"
        StartDriver.await(() -> rows.getChildCount() > 0 ? rows : null);
        View title = null;
        // Rows are scrolled into view one position at a time, because only bound rows are children
        // that can be searched. The loop stops at the first match or after the adapter's last
        // item.
        for (int i = 0; title == null && i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            StartDriver.await(() -> rows.getChildCount() > 0 ? rows : null);
            title = first(rows, text("My list"));
        }
        // See all sits in the same header as the My list title, so it is looked up from the
        // title's parent.
        View seeAll = ((View) title.getParent()).findViewById(R.id.startPageRefreshListSeeAllTv);
        seeAll.performClick();
        Intent list = StartDriver.nextScreen(main);
        WatchlistActivity bookmarks = StartDriver.open(WatchlistActivity.class, list);
        RecyclerView items = bookmarks.findViewById(R.id.itemListRecyclerView);
        View row = StartDriver.await(() -> items.getChildCount() > 0 ? items.getChildAt(0) : null);
        // Ocean Deep is the only bookmark, so it is the first row.
        assertEquals("Ocean Deep", ((TextView) row.findViewById(R.id.vodListItemTitleTv)).getText().toString());
        // in edit mode each row shows its check; a tap on the row checks it
        shadowOf(bookmarks).clickMenuItem(R.id.menuWatchlistEdit);
        View check = find(items, v -> v.getId() == R.id.watchlistItemRemoveCheck);
        ((View) check.getParent()).performClick();
        shadowOf(bookmarks).clickMenuItem(R.id.menuWatchlistDelete);
        // Delete reaches the backend, whose list ends up empty.
        StartDriver.await(() -> backend.myList("u-anna").isEmpty() ? true : null);
    }
}
