/*
 * Drives the app's search in Robolectric, starting from the launcher against a BackendServer
 * shared by the class. A session is stored before each test. openSearch then builds the splash and
 * main screen and selects the search tab, search types a query and fires the keyboard's search
 * action, and results reads the items held by the grid's SearchAdapter. Every check waits through
 * StartDriver.await, which runs the main looper until its supplier gives non-null, so a supplier
 * returns null to mean "not yet". The main field holds the screen built by the latest openSearch.
 */
package com.bradatra.android.mamo.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.ui.root.BottomNavigationActivity;
import com.bradatra.android.mamo.ui.splash.ShadowPlayServicesPresent;
import com.bradatra.android.mamo.ui.splash.StartDriver;
import com.bradatra.android.mamo.ui.viewable.ViewableViewActivity;
import com.bradatra.android.mamo.ui.views.SearchEditText;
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

import java.util.List;
import java.util.stream.Collectors;

/**
 * The search tab from the app's start (Ben's stored session, launcher, main screen, a tap on "Search") on
 * stubs/backend: "news" finds a programme and a channel (two types, so the type filters show) and a filter narrows
 * them; a word that matches nothing shows the empty view; a query searched is offered again at the next start; a
 * director's name on a title's About tab searches the titles with that person.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServicesPresent.class,
        instrumentedPackages = "com.google.android.gms.common")
public class SearchFragmentTest {
    /**
     * One server for the whole class, started before the first test and stopped after the last.
     */
    private static BackendServer backend;
    private BottomNavigationActivity main;

    @BeforeClass
    public static void startBackend() {
        // StartDriver.startBackend also points the app's API base URL at this server, which must
        // happen before any screen is built.
        backend = StartDriver.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartDriver.stopBackend(backend);
    }

    @Before
    public void signIn() {
        // Connects the device to Wi-Fi and stores a signed-in session before each test, so every
        // start below opens the main screen.
        StartDriver.onWifi(RuntimeEnvironment.getApplication());
        StartDriver.storeSession(RuntimeEnvironment.getApplication(), backend.apiBaseUrl(), "ben@bradatra.test", "ben-pass-2");
    }

    /** The launcher, the main screen, a tap on the Search tab. */
    private void openSearch() {
        // afterSplash(null) runs a launcher start through the splash and returns the intent the
        // splash opens next, which open then builds with paused frames.
        main = StartDriver.open(BottomNavigationActivity.class, StartDriver.afterSplash(null));
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ((View) tabs.getTabAt(2).getCustomView().getParent()).performClick();
        // The tab switch is applied on the looper, so the search input only exists after waiting.
        StartDriver.await(() -> main.findViewById(R.id.searchEditText));
    }

    private void search(String query) {
        SearchEditText input = main.findViewById(R.id.searchEditText);
        input.setText(query);
        // Fires the same editor action the keyboard's search key sends, so the query goes through
        // the input's search handling rather than only changing its text.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private List<ViewableInterface> results() {
        return results(main);
    }

    /**
     * Static and taking a screen, so it can read the grid of either the main screen or a separate
     * SearchActivity; the cast requires the grid's adapter to be a SearchAdapter.
     */
    private static List<ViewableInterface> results(Activity screen) {
        RecyclerView grid = screen.findViewById(R.id.searchResultsRecyclerView);
        return ((SearchAdapter) grid.getAdapter()).getItems();
    }

    // Search: the results show in a grid, each title below its poster; checking "Channels" keeps the channel only.
    @Test
    public void aQueryFindsTitlesAndTheTypeFilterNarrowsThem() {
        openSearch();
        search("news");
        RecyclerView grid = main.findViewById(R.id.searchResultsRecyclerView);
        // Waits for both two items in the adapter and two laid-out cells, because the position
        // checks below need drawn children, not only data.
        StartDriver.await(() -> results().size() >= 2 && grid.getChildCount() >= 2 ? true : null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.searchFiltersHolder).getVisibility());
        View programme = grid.getChildAt(0);
        assertTrue(programme.findViewById(R.id.searchResultPosterIv).getBottom() <= programme.findViewById(R.id.searchResultTitleTv).getTop());
        // A phone's grid has no header row, so the first result takes one cell: the next one sits beside it.
        assertEquals(programme.getTop(), grid.getChildAt(1).getTop());

        RecyclerView filters = main.findViewById(R.id.searchFiltersRecyclerView);
        // The filter chips are bound after the results, so the scan for the "Channels" chip runs
        // inside await until it appears; contentEquals compares with the CharSequence that getText
        // returns.
        View channel = StartDriver.await(() -> {
            for (int i = 0; i < filters.getChildCount(); i++) {
                if ("Channels".contentEquals(((TextView) filters.getChildAt(i)).getText())) {
                    return filters.getChildAt(i);
                }
            }
            return null;
        });
        channel.performClick();
        // Waits until the filter has cut the list to exactly one item, then returns that list.
        List<ViewableInterface> channels = StartDriver.await(() -> results().size() == 1 ? results() : null);
        assertEquals("News 24", channels.get(0).getTitle());
    }

    // No match: the results make way for the request view's empty message; the history stays hidden.
    @Test
    public void aQueryWithoutMatchesShowsTheEmptyView() {
        openSearch();
        search("zzqx");
        View grid = main.findViewById(R.id.searchResultsRecyclerView);
        // The grid turning GONE marks the empty result as applied.
        StartDriver.await(() -> grid.getVisibility() == View.GONE ? true : null);
        assertTrue(results().isEmpty());
        // The results area itself stays visible; the message comes from the request view's error
        // layout, not from the grid.
        assertEquals(View.VISIBLE, main.findViewById(R.id.searchResultsLayout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.searchRequestView).findViewById(R.id.errorLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.searchHistoryLayout).getVisibility());
    }

    // Search from the details: a tap on the director's name opens the search for the name, which finds the person's titles.
    @Test
    public void aDirectorsNameOnTheDetailsFindsTheTitlesWithThatPerson() {
        ViewableViewActivity details = StartDriver.sharedLink("m-harbour");
        // Finds the text showing the director's name in the details' view tree and taps its
        // nearest ancestor with a click listener.
        StartDriver.tap(StartDriver.find(details.getWindow().getDecorView(), StartDriver.text("Maja Holm")));
        // The tap starts a separate SearchActivity instead of switching the main screen's tab, so
        // that intent is opened as its own screen.
        SearchActivity search = StartDriver.open(SearchActivity.class, StartDriver.nextScreen(details));
        // Titles are sorted because the grid's order is not part of the check.
        List<String> titles = StartDriver.await(() -> results(search).size() == 2
                ? results(search).stream().map(ViewableInterface::getTitle).sorted().collect(Collectors.toList()) : null);
        assertEquals(List.of("City Stories", "The Harbour Lights"), titles);
    }

    // A query searched is offered again in the history at the app's next start.
    @Test
    public void aQuerySearchedIsOfferedAgainAtTheNextStart() {
        openSearch();
        search("ocean");
        // Waiting for results makes the search finish before the app is started again.
        StartDriver.await(() -> results().isEmpty() ? null : true);

        // A second openSearch in the same test builds a new splash and main screen, standing for
        // the next start; main now refers to that screen.
        openSearch();
        assertEquals(View.VISIBLE, main.findViewById(R.id.searchHistoryLayout).getVisibility());
        LinearLayout rows = main.findViewById(R.id.searchHistoryList);
        assertEquals(1, rows.getChildCount());
        assertEquals("ocean", ((TextView) rows.getChildAt(0).findViewById(R.id.searchHistoryItemText)).getText().toString());
        // With the history showing and no query entered, the results area is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.searchResultsLayout).getVisibility());
    }
}
