package com.bradatra.android.mamo.ui.contentlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.ui.channelpicker.ChannelPickerActivity;
import com.bradatra.android.mamo.ui.contentlist.upcoming.UpcomingChannelAdapter;
import com.bradatra.android.mamo.ui.continue_watching.VODListActivity;
import com.bradatra.android.mamo.ui.epg.EpgView;
import com.bradatra.android.mamo.ui.epg.datepicker.IntroductoryOverlay;
import com.bradatra.android.mamo.ui.genres.GenreBrowseActivity;
import com.bradatra.android.mamo.ui.root.BottomNavigationActivity;
import com.bradatra.android.mamo.ui.sixteennine.SixteenNineListActivity;
import com.bradatra.android.mamo.ui.splash.ShadowPlayServicesPresent;
import com.bradatra.android.mamo.ui.splash.StartDriver;
import com.bradatra.android.mamo.ui.viewable.ViewableViewActivity;
import com.bradatra.android.mamo.ui.views.SpacedTileDrawable;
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

import java.util.ArrayList;
import java.util.List;

/**
 * The start page from the app's start (Ben signed in, launcher, main screen) on stubs/backend: its rows,
 * a row's "See all", genre browse, My channels after picking a channel, a row that fails.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServicesPresent.class,
        instrumentedPackages = "com.google.android.gms.common")
public class StartPageRowsTest {
    private static BackendServer backend;
    private BottomNavigationActivity main;
    private RecyclerView rows;

    @BeforeClass
    public static void startBackend() {
        backend = StartDriver.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartDriver.stopBackend(backend);
    }

    /** Ben's stored session, the launcher, the main screen with the start page's rows. */
    @Before
    public void openTheStartPage() {
        StartDriver.onWifi(RuntimeEnvironment.getApplication());
        main = StartDriver.startSignedIn(RuntimeEnvironment.getApplication(), backend.apiBaseUrl(), "ben@bradatra.test", "ben-pass-2");
        rows = main.findViewById(R.id.startPageRecyclerView);
        StartDriver.await(() -> rows.getChildCount() > 0 ? rows : null);
    }

    // The rows load and can be read: nothing over them, texts side by side or one below the other, rows and
    // tiles the size the code gives them; a tile opens its title.
    @Test
    public void theStartPageShowsItsRowsAndATileOpensItsTitle() {
        assertEquals(View.GONE, main.findViewById(R.id.errorLayout).getVisibility());
        // Nor the TV guide's introduction to its date picker, once the guide (the next tab) has its data.
        StartDriver.await(() -> ((EpgView) main.findViewById(R.id.epg)).getEpgData());
        ViewGroup window = (ViewGroup) main.getWindow().getDecorView();
        for (int i = 0; i < window.getChildCount(); i++) {
            assertFalse(window.getChildAt(i) instanceof IntroductoryOverlay);
        }
        View featured = row("Featured");
        assertTrue(below(featured, R.id.featuredInfoFirstTv, R.id.featuredTitleTv));

        View tile = StartDriver.await(() -> ((RecyclerView) row("Films").findViewById(R.id.startPageRowRv)).getChildAt(0));
        View films = row("Films");
        View title = films.findViewById(R.id.startPageRefreshListTitleTv);
        View seeAll = films.findViewById(R.id.startPageRefreshListSeeAllTv);
        assertTrue(title.getRight() <= seeAll.getLeft());
        assertEquals(px(R.dimen.start_vod_row_height), films.getHeight());
        assertEquals(px(R.dimen.start_vod_item_width), tile.getWidth());
        tile.performClick();
        Intent details = StartDriver.nextScreen(main);
        assertEquals(ViewableViewActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("m-harbour", details.getStringExtra("extra.viewable.id"));
    }

    // My channels offers to add channels; a channel picked shows in the row, the empty text no more.
    @Test
    public void myChannelsShowsThePickedChannel() {
        // Loaded, the row shows its empty text and the button to add channels.
        View myChannels = StartDriver.await(() -> {
            View row = row("My channels");
            return row.findViewById(R.id.startPageNoFavoritesChannelsLayout).getVisibility() == View.VISIBLE ? row : null;
        });
        myChannels.findViewById(R.id.startPageAddFavoritesButton).performClick();
        Intent pick = StartDriver.nextScreen(main);
        ChannelPickerActivity picker = StartDriver.open(ChannelPickerActivity.class, pick);
        RecyclerView channels = picker.findViewById(R.id.channelPickerRecyclerView);
        StartDriver.await(() -> channels.getChildAt(0)).findViewById(R.id.circleToggleButton).performClick();
        TextView counter = picker.findViewById(R.id.selectedCounterText);
        StartDriver.await(() -> counter.getText().toString().startsWith("1") ? true : null);
        picker.findViewById(R.id.doneButton).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, null);

        // The row is drawn again (a new holder) once the picked channel has come.
        View shown = StartDriver.await(() -> {
            View row = row("My channels");
            RecyclerView favourites = row.findViewById(R.id.startPageRowRv);
            return favourites.getVisibility() == View.VISIBLE && favourites.getChildCount() == 1 ? row : null;
        });
        assertEquals(View.GONE, shown.findViewById(R.id.startPageNoFavoritesChannelsLayout).getVisibility());
    }

    // "See all" of continue watching and of the 16:9 row open their lists, each item's texts one below the other.
    @Test
    public void seeAllOpensTheWholeList() {
        View progressShown = StartDriver.await(() -> ((RecyclerView) row("Continue watching").findViewById(R.id.startPageRowRv)).getChildAt(0));
        assertTrue(((ProgressBar) progressShown.findViewById(R.id.continueWatchingPb)).getProgress() > 0);
        RecyclerView continueList = openSeeAll("Continue watching", VODListActivity.class);
        assertTrue(below(continueList.getChildAt(0), R.id.vodListItemDurationAndYearTv, R.id.vodListItemTitleTv));

        RecyclerView sixteenNineList = openSeeAll("Latest episodes", SixteenNineListActivity.class);
        assertEquals(3, sixteenNineList.getAdapter().getItemCount());
        assertTrue(below(sixteenNineList.getChildAt(0), R.id.vodListItemPartTv, R.id.vodListItemTitleTv));
    }

    // A genre of the Genres row opens genre browse, its section's title above the section's titles.
    @Test
    public void aGenreOpensGenreBrowse() {
        RecyclerView genres = row("Genres").findViewById(R.id.startPageRowRv);
        StartDriver.await(() -> genres.getChildAt(0) != null && genres.getChildAt(0).hasOnClickListeners() ? genres.getChildAt(0) : null)
                .performClick();
        Intent browse = StartDriver.nextScreen(main);
        assertEquals(GenreBrowseActivity.class.getName(), browse.getComponent().getClassName());
        GenreBrowseActivity activity = StartDriver.open(GenreBrowseActivity.class, browse);
        RecyclerView list = activity.findViewById(R.id.genreBrowseRecyclerView);
        View title = StartDriver.await(() -> list.getChildCount() > 1 ? list.getChildAt(1) : null);
        TextView header = list.getChildAt(0).findViewById(R.id.genreBrowseRowHeaderTv);
        assertTrue(header.getText().length() > 0);
        assertTrue(list.getChildAt(0).getBottom() <= title.getTop());
        assertTrue(((TextView) title.findViewById(R.id.genreBrowseTitleTv)).getText().length() > 0);
    }

    // A row that fails to load shows its error and retry in place of its tiles; retry loads it again.
    @Test
    public void aFailedRowOffersRetry() {
        // Once the row's first load has come (a load still under way would fill it again).
        View films = StartDriver.await(() -> {
            View row = row("Films");
            return ((RecyclerView) row.findViewById(R.id.startPageRowRv)).getChildCount() > 0 ? row : null;
        });
        ContentListAdapter adapter = (ContentListAdapter) rows.getAdapter();
        ViewableCollection collection = adapter.getCollections().get(rows.getChildAdapterPosition(films));
        collection.setBradatraId("no-such-collection");
        collection.setViewables(null);
        adapter.notifyItemChanged(rows.getChildAdapterPosition(films));
        View error = StartDriver.await(() -> {
            View row = row("Films");
            return row.findViewById(R.id.moduleErrorLayout).getVisibility() == View.VISIBLE ? row : null;
        });
        assertEquals(View.GONE, error.findViewById(R.id.startPageRowRv).getVisibility());
        collection.setBradatraId("c-movies");
        error.findViewById(R.id.retryLayout).performClick();
        StartDriver.await(() -> {
            RecyclerView tiles = row("Films").findViewById(R.id.startPageRowRv);
            return tiles.getVisibility() == View.VISIBLE && tiles.getChildCount() > 0 ? true : null;
        });
    }

    // A Live now tile drawn again for a channel with nothing on air keeps nothing of the broadcast it showed.
    @Test
    public void aLiveTileForAChannelWithNothingOnAirShowsNoEarlierBroadcast() {
        View tile = StartDriver.await(() -> ((RecyclerView) row("Live now").findViewById(R.id.startPageRowRv)).getChildAt(0));
        RecyclerView live = (RecyclerView) tile.getParent();
        TextView title = tile.findViewById(R.id.upcomingFirstBroadcastTitleTv);
        assertTrue(title.getText().length() > 0);
        UpcomingChannelAdapter adapter = (UpcomingChannelAdapter) live.getAdapter();
        ((Channel) adapter.getCollection().getViewables().getEdges().get(0).getNode()).setBroadcastsFromLive(new ArrayList<>());
        adapter.onBindViewHolder(live.getChildViewHolder(tile), 0);
        assertEquals(0, title.getText().length());
        assertEquals(View.INVISIBLE, tile.findViewById(R.id.upcomingProgressBar).getVisibility());
    }

    // The rows' loading tiles show in their tint from the first frame.
    @Test
    public void theLoadingTilesAreTintedFromTheFirstFrame() {
        SpacedTileDrawable tiles = new SpacedTileDrawable(
                VectorDrawableCompat.create(main.getResources(), R.drawable.tile_loading_genres, main.getTheme()), 0, 0, Color.RED);
        tiles.setBounds(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        tiles.draw(new Canvas(bitmap));
        assertEquals(Color.RED, bitmap.getPixel(10, 10));
    }

    /** The start page's row of the collection [title], scrolled into view. */
    private View row(String title) {
        List<ViewableCollection> collections = ((ContentListAdapter) rows.getAdapter()).getCollections();
        int position = -1;
        for (int i = 0; i < collections.size(); i++) {
            if (title.equals(collections.get(i).getTitle())) {
                position = i;
            }
        }
        int found = position;
        rows.scrollToPosition(found);
        return StartDriver.await(() -> {
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(found);
            return holder != null && holder.itemView.getHeight() > 0 ? holder.itemView : null;
        });
    }

    /** The list of the screen the row [title]'s "See all" opens, once its items are laid out. */
    private RecyclerView openSeeAll(String title, Class<? extends Activity> screen) {
        row(title).findViewById(R.id.startPageRefreshListSeeAllTv).performClick();
        Intent intent = StartDriver.nextScreen(main);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        RecyclerView list = StartDriver.open(screen, intent).findViewById(R.id.itemListRecyclerView);
        return StartDriver.await(() -> list.getChildCount() > 0 ? list : null);
    }

    /** Whether, in [item], the view [lower] lies wholly below the view [upper]. */
    private static boolean below(View item, int lower, int upper) {
        return item.findViewById(upper).getBottom() <= item.findViewById(lower).getTop();
    }


    private int px(int dimen) {
        return main.getResources().getDimensionPixelSize(dimen);
    }
}
