package com.bradatra.android.mamo.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.QueryService;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.localization.LocalizationModuleKt;
import com.bradatra.android.mamo.common.preferences.AppPreferences;
import com.bradatra.android.mamo.ui.views.SearchEditText;
import com.bradatra.api.clientapi.RetrofitClient;
import com.bradatra.api.service.signin.model.LogInCredentials;
import com.bradatra.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.android.ComponentCallbacksExtKt;
import org.koin.standalone.StandAloneContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;

/**
 * The search tab against stubs/backend: "news" finds a programme and a channel (two types, so the
 * type filters show), a word that matches nothing shows the empty view, and a submitted query is
 * offered again in the history when the screen is made anew.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchFragmentTest {

    private static BackendServer backend;
    private ActivityController<FragmentActivity> controller;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        RetrofitClient services = new RetrofitClient(backend.apiBaseUrl(), backend.graphqlUrl(), app, false, "", "test", null);
        LogInCredentials credentials = new LogInCredentials();
        credentials.setIdentity("anna@bradatra.test");
        credentials.setAccessKey("anna-pass-1");
        services.initAuthorizationToken(services.getRxSignInService().login("partner", credentials).toBlocking().single().getToken());
        QueryService.getInstance().setRestServices(services);
        // The labels resolve through StringLocalizer, which reads the localization database from Koin.
        ComponentCallbacksExtKt.startKoin(app, app, CollectionsKt.listOf(LocalizationModuleKt.getLocalizationModule()));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        StandAloneContext.INSTANCE.stopKoin();
    }

    private SearchFragment open() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().setTheme(R.style.AppTheme);
        SearchFragment fragment = new SearchFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static List<ViewableInterface> results(SearchFragment fragment) {
        RecyclerView grid = fragment.getView().findViewById(R.id.searchResultsRecyclerView);
        return ((SearchAdapter) grid.getAdapter()).getItems();
    }

    private static void submit(SearchFragment fragment, String query) {
        SearchEditText input = fragment.getView().findViewById(R.id.searchEditText);
        input.setText(query);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void queryFindsTitlesAndTheTypeFilterNarrowsThem() throws Exception {
        final SearchFragment fragment = open();
        submit(fragment, "news");
        await(() -> results(fragment).size() >= 2);
        RecyclerView filters = fragment.getView().findViewById(R.id.searchFiltersRecyclerView);
        assertTrue(filters.getAdapter().getItemCount() >= 2);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.searchFiltersHolder).getVisibility());

        // Checking "Channel" keeps the channel only; the stored results are filtered without a new request.
        ((SearchFilterAdapter) filters.getAdapter()).getOnFilterSelectedListener().invoke("Channel");
        ShadowLooper.idleMainLooper();
        List<ViewableInterface> channels = results(fragment);
        assertEquals(1, channels.size());
        assertEquals("News 24", channels.get(0).getTitle());
    }

    @Test
    public void queryWithoutMatchesShowsTheEmptyView() throws Exception {
        final SearchFragment fragment = open();
        submit(fragment, "zzqx");
        final View grid = fragment.getView().findViewById(R.id.searchResultsRecyclerView);
        await(() -> grid.getVisibility() == View.GONE);
        assertTrue(results(fragment).isEmpty());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.searchResultsLayout).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.searchHistoryLayout).getVisibility());
    }

    @Test
    public void submittedQueryIsOfferedAgainAfterTheScreenIsMadeAnew() throws Exception {
        AppPreferences.instance.clearSearchHistory(RuntimeEnvironment.getApplication());
        final SearchFragment first = open();
        submit(first, "ocean");
        await(() -> !results(first).isEmpty());

        SearchFragment second = open();
        View history = second.getView().findViewById(R.id.searchHistoryLayout);
        assertEquals(View.VISIBLE, history.getVisibility());
        LinearLayout rows = second.getView().findViewById(R.id.searchHistoryList);
        assertEquals(1, rows.getChildCount());
        assertEquals("ocean", ((TextView) rows.getChildAt(0).findViewById(R.id.searchHistoryItemText)).getText().toString());
        assertEquals(Collections.singletonList("ocean"), AppPreferences.instance.getSearchHistory(RuntimeEnvironment.getApplication()));
        assertFalse(second.getView().findViewById(R.id.searchResultsLayout).getVisibility() == View.VISIBLE);
    }
}
