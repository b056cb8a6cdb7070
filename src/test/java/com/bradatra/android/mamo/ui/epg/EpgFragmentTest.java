/*
 * Exercises the TV guide's EpgView through the real app, started with a stored session against a
 * stub backend, and drives it with synthetic touches and manual draws. The view only applies
 * scrolls and reports the days at its edges to the fragment when drawn, so the helpers alternate
 * draw with idle. idle advances the paused main looper by one frame and sleeps so loading can
 * proceed. broadcastAt scrolls a time into view and polls the loaded grid for the broadcast
 * covering it. tap turns that broadcast's times into screen x with toX and clicks the visible
 * middle of its box. Times are Unix seconds, except the date picker's items, which are
 * milliseconds.
 */
package com.bradatra.android.mamo.ui.epg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.model.Broadcast;
import com.bradatra.android.mamo.api.model.UserChannelsConnection;
import com.bradatra.android.mamo.api.model.UserChannelsEdge;
import com.bradatra.android.mamo.ui.player.PlayerActivity;
import com.bradatra.android.mamo.ui.player.PlayerProperties;
import com.bradatra.android.mamo.ui.player.orientation.ViewableType;
import com.bradatra.android.mamo.ui.epg.datepicker.DateAdapter;
import com.bradatra.android.mamo.ui.epg.datepicker.IntroductoryOverlay;
import com.bradatra.android.mamo.ui.root.BottomNavigationActivity;
import com.bradatra.android.mamo.ui.splash.ShadowPlayServicesPresent;
import com.bradatra.android.mamo.ui.splash.StartDriver;
import com.bradatra.android.mamo.ui.viewable.ViewableViewActivity;
import com.bradatra.android.mamo.ui.views.PickerAdapter;
import com.bradatra.android.mamo.ui.views.actionsmenu.ActionsMenuLayout;
import com.bradatra.android.mamo.ui.views.actionsmenu.FloatingActionsMenu;
import com.bradatra.stubs.backend.BackendServer;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The EPG tab from the app's start (Ben's stored session, launcher, main screen, a tap on "TV guide") on stubs/backend:
 * the day's grid, scrolling into another day loads that day, a tap goes where the fragment decides (live, catch-up,
 * details or nowhere), and the date picker shows its seven days and scrolls to the day picked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServicesPresent.class,
        instrumentedPackages = "com.google.android.gms.common")
public class EpgFragmentTest {

    /**
     * One day in seconds (86400), matching the seconds the tests compute from currentTimeMillis()
     * / 1000.
     */
    private static final long DAY = 24 * 60 * 60;
    private static BackendServer backend;
    private BottomNavigationActivity activity;
    /**
     * Found once the guide's tab has opened; every helper measures and clicks against it.
     */
    private EpgView epg;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Set before anything starts, so day boundaries taken from the default zone fall at UTC
        // midnight, whatever the host's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        backend = StartDriver.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartDriver.stopBackend(backend);
    }

    @Before
    public void openTheTvGuide() throws Exception {
        StartDriver.onWifi(RuntimeEnvironment.getApplication());
        activity = StartDriver.startSignedIn(RuntimeEnvironment.getApplication(), backend.apiBaseUrl(), "ben@bradatra.test", "ben-pass-2");
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        epg = activity.findViewById(R.id.epg);
        // Waits until the grid holds its first data, which every test reads.
        StartDriver.await(() -> epg.getEpgData());
    }

    @Test
    public void showsTheDayAndLoadsTheDayScrolledTo() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // Six channel rows come from the stub data.
        assertEquals(6, epg.getEpgData().getEdges().size());
        assertNotNull(broadcastAt("ch-news", now));
        // Scrolling a day back brings yesterday's broadcasts into the grid.
        assertNotNull(broadcastAt("ch-news", now - DAY));
    }

    @Test
    public void tapOnNowPlaysTheChannelLive() throws Exception {
        // A tap on the broadcast now on air starts the player live, with no playable id.
        PlayerProperties properties = playerStartedBy(tap("ch-news", System.currentTimeMillis() / 1000));
        assertEquals(ViewableType.LIVE_CHANNEL, properties.getType());
        assertEquals("ch-news", properties.getViewableId());
        assertNull(properties.getPlayableId());
    }

    @Test
    public void tapOnPastBroadcastInItsCatchupWindowPlaysIt() throws Exception {
        // The same channel a day back lies inside its catch-up window, so the player gets that
        // broadcast's id as its playable.
        Broadcast yesterday = tap("ch-news", System.currentTimeMillis() / 1000 - DAY);
        PlayerProperties properties = playerStartedBy(yesterday);
        assertEquals(ViewableType.BROADCAST, properties.getType());
        assertEquals("ch-news", properties.getViewableId());
        assertEquals(yesterday.getId(), properties.getPlayableId());
    }

    @Test
    public void tapOnChannelLogoOpensItsDetails() throws Exception {
        int row = row("ch-news");
        // Half the channel column's width lands in the logo column, left of every broadcast box.
        click(epg.getChannelLayoutWidth() / 2, rowCenterY(row));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewableViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ch-news", intent.getStringExtra("extra.viewable.id"));
    }

    @Test
    public void tapOnFutureOrOutOfCatchupBroadcastStartsNothing() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // Three hours ahead falls on a broadcast that has not started yet.
        tap("ch-news", now + 3 * 60 * 60);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Kids Fun keeps no catch-up.
        tap("ch-kids", now - DAY);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theDatePickerOffersTheDaysAllowedAndNowScrollsBack() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // With the guide's tab shown, its introduction points at the date picker.
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        // The overlay is added as the decor view's last child.
        assertTrue(window.getChildAt(window.getChildCount() - 1) instanceof IntroductoryOverlay);
        FloatingActionsMenu menu = activity.findViewById(R.id.epgFloatingActionsMenu);
        menu.getMenuButton().performClick();
        action("Pick a day").performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView days = picker.findViewById(R.id.dialogPickerRecyclerView);
        // epg_load_days_back and _forward (3 each) around today, which is marked.
        List<Long> offered = ((DateAdapter) days.getAdapter()).getItems();
        assertEquals(7, offered.size());
        // All seven rows show in the dialog.
        idle();
        assertEquals(7, days.getChildCount());
        for (int i = 0; i < offered.size(); i++) {
            // Item i lies i - 3 days from now (index 0 three days back, index 3 today), in
            // milliseconds, hence /1000; 60 s allows for the items being computed at a slightly
            // different moment.
            assertEquals(now + (i - 3) * DAY, offered.get(i) / 1000, 60.0);
        }
        days.scrollToPosition(1);
        idle();
        PickerAdapter.PickerViewHolder twoDaysBack = (PickerAdapter.PickerViewHolder) days.findViewHolderForAdapterPosition(1);
        // A day other than today shows no end text.
        assertEquals(View.GONE, twoDaysBack.getEndTextView().getVisibility());

        // Picking two days back puts that time of day mid-screen and loads the day.
        twoDaysBack.getItemView().performClick();
        assertFalse(picker.isShowing());
        settleScroll();
        long visible = EpgView.Companion.getVisibleDuration();
        // getTimeFromCurrentPosition is the left edge's time: with the picked moment mid-screen,
        // that edge is half the visible span earlier, checked within two minutes.
        assertEquals(now - 2 * DAY - visible / 2, epg.getTimeFromCurrentPosition(), 120.0);
        // Up to 500 frames for the day two back to load; each draw reports the edge days that
        // trigger the load.
        for (int i = 0; i < 500 && !hasBroadcastAt("ch-news", now - 2 * DAY); i++) {
            draw();
            idle();
        }
        assertTrue(hasBroadcastAt("ch-news", now - 2 * DAY));

        // "Now" scrolls back.
        menu.getMenuButton().performClick();
        action("Now").performClick();
        settleScroll();
        assertEquals(now - visible / 2, epg.getTimeFromCurrentPosition(), 120.0);
    }

    private boolean hasBroadcastAt(String channelId, long at) {
        // Start is inclusive and stop exclusive, so a second on a boundary belongs to the later
        // broadcast.
        for (Broadcast broadcast : epg.getEpgData().getEdges().get(row(channelId)).getNode().getBroadcasts()) {
            if (broadcast.getStart() <= at && at < broadcast.getStop()) {
                return true;
            }
        }
        return false;
    }

    /** The row of the floating actions menu with the given title. */
    private View action(String title) throws Exception {
        idle();
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any text containing the title, ignoring case, so exactly
        // one match is required.
        activity.findViewById(R.id.epgHolderLayout).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        View row = found.get(0);
        // Climbs to the row directly under ActionsMenuLayout, the view whose click is wanted.
        while (!(row.getParent() instanceof ActionsMenuLayout)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Lets the clock run past the animated scroll, drawing as frames come. */
    private void settleScroll() {
        for (int i = 0; i < 100; i++) {
            // 100 frames of 16 ms give the animated scroll 1.6 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            draw();
        }
    }

    private PlayerProperties playerStartedBy(Broadcast tapped) {
        assertNotNull(tapped);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The player's properties travel as a parcelable inside the bundle extra.
        return intent.getBundleExtra("bundle").getParcelable("extra.properties");
    }

    /**
     * Scrolls the broadcast of the channel on air at the given second into view and taps the middle
     * of the part of its box not under the channel column, wherever in the programme that second falls.
     */
    private Broadcast tap(String channelId, long at) throws Exception {
        Broadcast broadcast = broadcastAt(channelId, at);
        assertNotNull(broadcast);
        // Screen x is toX minus the horizontal scroll, clipped on the left by the channel column
        // and on the right by the view's width; a broadcast that started before the visible span
        // is thus tapped in its visible part.
        int left = Math.max(epg.getChannelLayoutWidth(), epg.toX(broadcast.getStart()) - epg.getScrollX());
        int right = Math.min(epg.getWidth(), epg.toX(broadcast.getStop()) - epg.getScrollX());
        // An empty overlap means the box is off screen or wholly under the channel column.
        assertTrue(left < right);
        click((left + right) / 2, rowCenterY(row(channelId)));
        return broadcast;
    }

    /** The broadcast on air at the given second, scrolling there and letting the grid load that day. */
    private Broadcast broadcastAt(String channelId, long at) throws Exception {
        // The time lands three quarters of the visible span right of the left edge.
        epg.scrollToTime(at - EpgView.Companion.getVisibleDuration() * 3 / 4, 0, false);
        // Each round draws, to apply the scroll and report the edge days, and then idles so the
        // load can arrive; after 500 rounds null is returned.
        for (int i = 0; i < 500; i++) {
            draw();
            for (Broadcast broadcast : epg.getEpgData().getEdges().get(row(channelId)).getNode().getBroadcasts()) {
                if (broadcast.getStart() <= at && at < broadcast.getStop()) {
                    return broadcast;
                }
            }
            idle();
        }
        return null;
    }

    private int row(String channelId) {
        UserChannelsConnection grid = epg.getEpgData();
        for (int i = 0; i < grid.getEdges().size(); i++) {
            UserChannelsEdge edge = grid.getEdges().get(i);
            // A row's index is its edge's position in the grid; rowCenterY counts rows in the same
            // order.
            if (channelId.equals(edge.getNode().getBradatraId())) {
                return i;
            }
        }
        // An unknown channel fails the test with its id.
        throw new AssertionError(channelId);
    }

    private int rowCenterY(int row) {
        int rowHeight = epg.getChannelLayoutHeight() + epg.getChannelLayoutMargin();
        // Rows sit below the time bar, each taking its height plus margin; e.g. bar 40, height 80,
        // margin 2, row 2: 40 + 164 + 40 = 244, less the vertical scroll.
        return epg.getTimeBarHeight() + row * rowHeight + epg.getChannelLayoutHeight() / 2 - epg.getScrollY();
    }

    private void click(int x, int y) {
        // A point outside the view would not land on it, so the point is checked first.
        assertTrue(x >= 0 && x < epg.getWidth() && y >= 0 && y < epg.getHeight());
        long time = SystemClock.uptimeMillis();
        epg.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point 20 ms apart make a tap rather than a drag or a long press.
        epg.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** onDraw applies pending scrolls and reports the days at the edges to the fragment. */
    private void draw() {
        // The bitmap canvas has the view's full size, so the draw covers the whole view.
        epg.draw(new Canvas(Bitmap.createBitmap(epg.getWidth(), epg.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Lets one frame pass (the main screen's frames come only as the clock moves). */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // The real sleep lets work off the main thread, such as backend calls, progress while the
        // looper clock is moved.
        Thread.sleep(20);
    }
}
