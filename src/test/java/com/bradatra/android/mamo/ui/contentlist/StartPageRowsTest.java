package com.bradatra.android.mamo.ui.contentlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.QueryService;
import com.bradatra.android.mamo.api.data.MamoDataManager;
import com.bradatra.android.mamo.api.model.Kind;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.common.config.DataManagerHolder;
import com.bradatra.android.mamo.common.config.PlaybackServiceImpl;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.preferences.AppPreferences;
import com.bradatra.android.mamo.ui.contentlist.adapter.ModuleRowHolder;
import com.bradatra.android.mamo.ui.contentlist.continuewatching.ContinueWatchingAdapter;
import com.bradatra.android.mamo.ui.contentlist.startpage.StartPageSeeAllPresenter;
import com.bradatra.android.mamo.ui.continue_watching.VODListActivity;
import com.bradatra.android.mamo.ui.genres.GenreBrowseActivity;
import com.bradatra.android.mamo.ui.sixteennine.SixteenNineListActivity;
import com.bradatra.android.mamo.ui.viewable.ViewableViewActivity;
import com.bradatra.android.mamo.ui.views.SpacedTileDrawable;
import com.bradatra.android.mamo.utils.ApiEnvironment;
import com.bradatra.api.clientapi.RetrofitClient;
import com.bradatra.api.service.signin.model.BradatraSession;
import com.bradatra.api.service.signin.model.LogInCredentials;
import com.bradatra.stubs.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/**
 * The start page's rows (jobs 10, 12, 13 and continue watching) on stubs/backend's view v-start: the
 * row each collection kind gets, a row loading its items and a tap opening the details, see-all
 * opening the full list, genre browse and its sections, the continue-watching tile, a failed row.
 * Waits in src/test/pending until ui/contentlist, ui/continue_watching, ui/sixteennine and ui/genres build in main
 * (with databinding, ui/viewable, NavigationTabsProvider.kt, payments, common/BaseCastActivity.java).
 */
@RunWith(RobolectricTestRunner.class)
public class StartPageRowsTest {
    private static final long TIMEOUT_MS = 15_000;
    private static BackendServer backend;
    private DataManager dataManager;
    private AppCompatActivity host;
    private RecyclerView page;
    private List<ViewableCollection> collections;
    private ContentListAdapter adapter;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty(ApiEnvironment.BASE_URL_PROPERTY, backend.apiBaseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(ApiEnvironment.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Before
    public void setUp() {
        RetrofitClient services = new RetrofitClient(backend.apiBaseUrl(), backend.graphqlUrl(),
                RuntimeEnvironment.getApplication(), false, "", "test", null);
        // Anna has titles under way (continue watching) and channels in her list.
        LogInCredentials credentials = new LogInCredentials();
        credentials.setIdentity("anna@bradatra.test");
        credentials.setAccessKey("anna-pass-1");
        BradatraSession session = services.getRxSignInService().login("partner", credentials).toBlocking().single();
        services.initAuthorizationToken(session.getToken());
        // stored as sign-in stores it: the list screens check for a session
        AppPreferences.instance.saveSession(RuntimeEnvironment.getApplication(), session);
        QueryService queryService = QueryService.getInstance();
        queryService.setRestServices(services);
        dataManager = new MamoDataManager(services, queryService, new PlaybackServiceImpl(RuntimeEnvironment.getApplication()),
                new MamoDataManager.QueryServiceSource(queryService));
        DataManagerHolder.INSTANCE.setDataManager(dataManager);

        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        page = new RecyclerView(host);
        page.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(page);
        collections = startPage(false);
        adapter = new ContentListAdapter(collections, dataManager);
    }

    /** The collections the start page's own presenter hands its view (genre browse or, in links mode, collection links). */
    private List<ViewableCollection> startPage(boolean collectionLinksMode) {
        List<List<? extends ViewableCollection>> shown = new ArrayList<>();
        ContentListContract.View2 view = new ContentListContract.View2() {
            @Override public void dispatchActivity() { }
            @Override public List<ViewableCollection> getItems() { return null; }
            @Override public boolean isOnline() { return true; }
            @Override public void showEmptyState() { fail("empty start page"); }
            @Override public void showError(Throwable error) { throw new AssertionError(error); }
            @Override public void showErrorMessage(Throwable error) { throw new AssertionError(error); }
            @Override public void showItems(List<? extends ViewableCollection> items) { shown.add(items); }
            @Override public void showLoading() { }
            @Override public void showOffline() { fail("offline"); }
        };
        new ContentListPresenter(view, dataManager, ThemeHelper.getConfig(host), "v-start", false, collectionLinksMode).retry();
        return new ArrayList<>(await(() -> shown.isEmpty() ? null : shown.get(0)));
    }

    @Test
    public void eachKindGetsItsRow() {
        List<ViewableCollection> links = startPage(true);
        assertTrue(links.stream().anyMatch(c -> c.getKind() == Kind.CATEGORY_COLLECTION_LINKS));
        for (List<ViewableCollection> start : Arrays.asList(collections, links)) {
            ContentListAdapter adapter = new ContentListAdapter(start, dataManager);
            assertEquals(start.size(), adapter.getItemCount());
            for (int i = 0; i < start.size(); i++) {
                int layout = adapter.getItemViewType(i);
                assertEquals(start.get(i).getKind().toString(), expectedRow(start.get(i).getKind()), layout);
                // the holder finds every view of its row layout
                assertNotNull(adapter.onCreateViewHolder(page, layout).getRecyclerView());
            }
        }
    }

    @Test
    public void rowShowsItsItemsAndATapOpensTheDetails() {
        ModuleRowHolder row = bindRow("c-movies");
        assertTrue(row.getLoadingView().getBackground() instanceof SpacedTileDrawable);
        RecyclerView.ViewHolder tile = bindTile(row, 0);
        tile.itemView.performClick();
        assertEquals(ViewableViewActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void seeAllOpensTheFullListOfItsKind() {
        StartPageSeeAllPresenter.SeeAllViewHolder movies = (StartPageSeeAllPresenter.SeeAllViewHolder) bindRow("c-movies");
        movies.getSeeAllView().performClick();
        Intent vodList = nextScreen();
        assertEquals(VODListActivity.class.getName(), vodList.getComponent().getClassName());
        VODListActivity list = Robolectric.buildActivity(VODListActivity.class, vodList).setup().get();
        RecyclerView items = list.findViewById(R.id.itemListRecyclerView);
        int expected = movies.getRecyclerView().getAdapter().getItemCount();
        await(() -> items.getAdapter() != null && items.getAdapter().getItemCount() >= expected ? true : null);

        ((TextView) bindRow("c-sixteen").itemView.findViewById(R.id.startPageRefreshListSeeAllTv)).performClick();
        assertEquals(SixteenNineListActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void genreBrowseShowsItsSections() {
        ModuleRowHolder genres = bindRow("c-genres");
        bindTile(genres, 0).itemView.performClick();
        Intent browse = nextScreen();
        assertEquals(GenreBrowseActivity.class.getName(), browse.getComponent().getClassName());
        GenreBrowseActivity activity = Robolectric.buildActivity(GenreBrowseActivity.class, browse).setup().get();
        RecyclerView list = activity.findViewById(R.id.genreBrowseRecyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? true : null);
        // the list opens with a section header above its titles
        assertEquals(1, list.getAdapter().getItemViewType(0));
        assertTrue(list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void continueWatchingTileShowsProgressAndLabel() {
        RecyclerView.ViewHolder tile = bindTile(bindRow("c-continue"), 0);
        ContinueWatchingAdapter.ContinueWatchingViewHolder holder = (ContinueWatchingAdapter.ContinueWatchingViewHolder) tile;
        ProgressBar progress = holder.getProgressBar();
        assertTrue(progress.getProgress() > 0);
        assertTrue(holder.getLabelTv().getText().length() > 0);
    }

    @Test
    public void failedRowShowsRetryAndRetryLoadsAgain() {
        ViewableCollection movies = collection("c-movies");
        movies.setBradatraId("no-such-collection");
        movies.setViewables(null);
        int[] redraws = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                redraws[0]++;
            }
        });
        ModuleRowHolder row = holderFor("no-such-collection");
        // the failed load asks for its row to be drawn again; drawn again it shows the retry view
        await(() -> redraws[0] > 0 ? true : null);
        adapter.onBindViewHolder(row, collections.indexOf(movies));
        assertEquals(View.VISIBLE, row.getErrorLayout().getVisibility());
        assertEquals(View.GONE, row.getRecyclerView().getVisibility());
        movies.setBradatraId("c-movies");
        row.getRetryLayout().performClick();
        await(() -> row.getRecyclerView().getAdapter().getItemCount() > 0 ? true : null);
    }

    private static int expectedRow(Kind kind) {
        switch (kind) {
            case CATEGORY_FEATURED:
                return R.layout.row_start_page_feature;
            case CATEGORY_MOVIES_VOD:
            case CATEGORY_POSTERS:
                return R.layout.row_start_page_card_see_all;
            case CATEGORY_LIVE_CHANNELS:
                return R.layout.row_start_page_item_live_channels;
            case CATEGORY_FAVOURITE_CHANNELS:
                return R.layout.row_start_page_item_favourites;
            case CATEGORY_GENRE_BROWSE:
                return R.layout.row_start_page_card;
            default:
                // 16:9, continue watching, bookmarks, downloads, collection links
                return R.layout.row_start_page_item_refresh_section;
        }
    }

    private ViewableCollection collection(String id) {
        for (ViewableCollection collection : collections) {
            if (id.equals(collection.getBradatraId())) {
                return collection;
            }
        }
        throw new AssertionError("no collection " + id);
    }

    private ModuleRowHolder holderFor(String id) {
        int position = collections.indexOf(collection(id));
        ModuleRowHolder row = adapter.onCreateViewHolder(page, adapter.getItemViewType(position));
        row.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter.onBindViewHolder(row, position);
        return row;
    }

    /** The row of collection [id], bound until its items have come. */
    private ModuleRowHolder bindRow(String id) {
        ModuleRowHolder row = holderFor(id);
        await(() -> row.getRecyclerView().getAdapter() != null && row.getRecyclerView().getAdapter().getItemCount() > 0 ? true : null);
        return row;
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder bindTile(ModuleRowHolder row, int position) {
        RecyclerView list = row.getRecyclerView();
        RecyclerView.Adapter<RecyclerView.ViewHolder> items = list.getAdapter();
        RecyclerView.ViewHolder tile = items.onCreateViewHolder(list, items.getItemViewType(position));
        items.onBindViewHolder(tile, position);
        return tile;
    }

    private Intent nextScreen() {
        return await(() -> shadowOf(host).getNextStartedActivity());
    }

    /** Runs the main looper (the rows' Rx results land there) until [value] gives non-null. */
    private static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the rows");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
