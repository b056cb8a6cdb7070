package com.bradatra.android.mamo.ui.viewable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bradatra.android.common.rx.RxBus;
import com.bradatra.android.mamo.api.QueryService;
import com.bradatra.android.mamo.api.data.MamoDataManager;
import com.bradatra.android.mamo.api.data.PlaybackService;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.bradatra.android.mamo.common.config.PartnerThemeProvider;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.config.ConfigHelper;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.localization.LocalizationModuleKt;
import com.bradatra.android.mamo.common.trailer.VideoWebActivity;
import com.bradatra.android.mamo.ui.channelpicker.event.ChannelAddedEvent;
import com.bradatra.android.mamo.ui.channelpicker.viewmodel.ChannelPickerContainerViewModel;
import com.bradatra.android.mamo.ui.viewable.builders.ViewableInterfaceMapper;
import com.bradatra.android.mamo.ui.viewable.builders.ViewableMapper;
import com.bradatra.android.mamo.ui.viewable.models.AboutTabModel;
import com.bradatra.android.mamo.ui.viewable.models.EpisodeTabModel;
import com.bradatra.android.mamo.ui.viewable.models.ShareAction;
import com.bradatra.android.mamo.ui.viewable.models.TrailerAction;
import com.bradatra.android.mamo.ui.viewable.models.TvScheduleTabModel;
import com.bradatra.android.mamo.ui.viewable.models.ViewableActions;
import com.bradatra.android.mamo.ui.viewable.models.ViewableAuthBlocker;
import com.bradatra.android.mamo.ui.viewable.models.ViewableHeader;
import com.bradatra.android.mamo.ui.viewable.models.ViewableItem;
import com.bradatra.android.mamo.ui.viewable.models.ViewableTabs;
import com.bradatra.android.mamo.ui.viewable.models.WatchlistAction;
import com.bradatra.android.mamo.ui.viewable.section.actions.ShareActionView;
import com.bradatra.android.mamo.ui.viewable.section.actions.trailer.TrailerActionSection;
import com.bradatra.android.mamo.ui.viewable.section.actions.watchlist.WatchlistActionContract;
import com.bradatra.android.mamo.ui.viewable.section.actions.watchlist.WatchlistPresenterImpl;
import com.bradatra.android.mamo.ui.watchlist.WatchlistContract;
import com.bradatra.android.mamo.ui.watchlist.WatchlistPresenter;
import com.bradatra.api.clientapi.RetrofitClient;
import com.bradatra.api.service.entitlement.model.EntitlementPinBody;
import com.bradatra.api.service.preflight.model.PreFlightResponse;
import com.bradatra.api.service.signin.model.LogInCredentials;
import com.bradatra.stubs.backend.BackendServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Jobs 16-19, 35 and 36 against stubs/backend, signed in as anna: the detail items the builders make
 * for a movie, a show and a channel; My List from the details' button and from the bookmarks list;
 * a favourite channel from the picker; the trailer and share actions' intents.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DetailsJobsTest {

    private static BackendServer backend;
    private MamoDataManager dataManager;
    private PartnerConfig config;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void tearDown() {
        // the data file's raw config must not outlive this class: the app's start reads it
        PartnerThemeProvider.INSTANCE.setPartnerState(null, null);
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RetrofitClient services = new RetrofitClient(backend.apiBaseUrl(), backend.graphqlUrl(), app, false, "", "test", null);
        LogInCredentials credentials = new LogInCredentials();
        credentials.setIdentity("anna@bradatra.test");
        credentials.setAccessKey("anna-pass-1");
        services.initAuthorizationToken(services.getRxSignInService().login("partner", credentials).toBlocking().single().getToken());
        QueryService queryService = QueryService.getInstance();
        queryService.setRestServices(services);
        PlaybackService noPlayback = new PlaybackService() {
            @Override
            public Observable<PreFlightResponse> createPreflightObservable(String manifestId, String contentType) {
                return Observable.error(new UnsupportedOperationException());
            }

            @Override
            public Observable<PreFlightResponse> createCombinedAuthenticationObservable(String manifestId, EntitlementPinBody body) {
                return Observable.error(new UnsupportedOperationException());
            }
        };
        dataManager = new MamoDataManager(services, queryService, noPlayback, new MamoDataManager.QueryServiceSource(queryService));
        JsonObject data = new JsonParser().parse(new InputStreamReader(
                getClass().getResourceAsStream("/backend-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        config = new Gson().fromJson(data.get("config"), PartnerConfig.class);
        ConfigHelper.INSTANCE.applyConfig(config, ConfigHelper.INSTANCE.getThemeColors(config));
        backend.myList("u-anna").clear();
    }

    private ViewableInterface viewable(String id) {
        return dataManager.getMetaDataService().getViewable(id).toBlocking().single();
    }

    private List<ViewableItem> details(String id, boolean signedIn) {
        return ViewableInterfaceMapper.INSTANCE.buildModels(viewable(id), new ViewableMapper.Options(
                config, ThemeHelper.getColors(RuntimeEnvironment.getApplication()), signedIn, null));
    }

    private static <T> T find(List<?> items, Class<T> type) {
        for (Object item : items) {
            if (type.isInstance(item)) return type.cast(item);
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + items);
    }

    private static boolean has(List<?> items, Class<?> type) {
        for (Object item : items) {
            if (type.isInstance(item)) return true;
        }
        return false;
    }

    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private String shareBase() {
        String base = config.getFeatures().getShare().getBaseUrl();
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    // Job 16: a movie's header, actions and About tab.
    @Test
    public void movieDetailsHaveHeaderActionsAndAboutTab() {
        List<ViewableItem> items = details("m-harbour", true);
        ViewableHeader header = (ViewableHeader) items.get(0);
        assertEquals("The Harbour Lights", header.getTitle());
        assertEquals(1200, header.getWatchOffset());
        List<?> actions = find(items, ViewableActions.class).getActions();
        assertFalse(find(actions, WatchlistAction.class).isInWatchlist());
        assertTrue(find(actions, TrailerAction.class).getTrailerUrl().endsWith("pages/trailer/m-harbour"));
        AboutTabModel about = find(find(items, ViewableTabs.class).getTabs(), AboutTabModel.class);
        assertEquals("Maja Holm", about.getDirectors().get(0));
        assertFalse(has(items, ViewableAuthBlocker.class));
    }

    // Job 16: a show has the Episodes tab on its first season; a guest sees the sign-in blocker and no My List button.
    @Test
    public void showDetailsHaveSeasonsAndAGuestGetsTheBlocker() {
        List<ViewableItem> items = details("s-city", false);
        EpisodeTabModel episodes = find(find(items, ViewableTabs.class).getTabs(), EpisodeTabModel.class);
        assertEquals(2, episodes.getSeasons().size());
        assertEquals(Integer.valueOf(1), episodes.getSelectedSeason().getSeasonNumber());
        assertTrue(has(items, ViewableAuthBlocker.class));
        assertFalse(has(find(items, ViewableActions.class).getActions(), WatchlistAction.class));
    }

    // Job 16: a channel has its TV schedule tab; job 36: its share link is the play page.
    @Test
    public void channelDetailsHaveTheScheduleAndAPlayShareLink() {
        List<ViewableItem> items = details("ch-news", true);
        TvScheduleTabModel schedule = find(find(items, ViewableTabs.class).getTabs(), TvScheduleTabModel.class);
        assertEquals("News 24", schedule.getChannel().getTitle());
        assertFalse(schedule.getChannel().getBroadcasts().isEmpty());
        assertEquals(shareBase() + "/watch/play/" + viewable("ch-news").getBradatraId() + "?UTM_campaign=user_share&UTM_medium=android",
                find(find(items, ViewableActions.class).getActions(), ShareAction.class).getUrl());
    }

    // Job 17: the details' My List button adds and removes; the backend keeps it and the button follows.
    @Test
    public void myListButtonAddsAndRemoves() throws Exception {
        final List<Boolean> offered = new ArrayList<>();
        WatchlistActionContract.WatchlistView view = new WatchlistActionContract.WatchlistView() {
            @Override
            public void showAddToWatchlistAvailable(boolean animate) {
                offered.add(false);
            }

            @Override
            public void showRemoveFromWatchlistAvailable(boolean animate) {
                offered.add(true);
            }
        };
        WatchlistPresenterImpl presenter = new WatchlistPresenterImpl(view, dataManager);
        String id = viewable("m-mountain").getBradatraId();
        presenter.addToWatchlist(id);
        await(() -> offered.size() == 1);
        assertTrue(offered.get(0));
        assertTrue(backend.myList("u-anna").contains("m-mountain"));
        presenter.removeFromWatchlist(id);
        await(() -> offered.size() == 2);
        assertFalse(offered.get(1));
        assertFalse(backend.myList("u-anna").contains("m-mountain"));
    }

    // Job 18: the bookmarks list shows My List and removes from it.
    @Test
    public void bookmarksShowMyListAndRemove() throws Exception {
        dataManager.getMetaDataService().addToMyList(viewable("m-ocean").getBradatraId()).toBlocking().single();
        final List<List<? extends ViewableInterface>> shown = new ArrayList<>();
        WatchlistContract.WatchlistView view = new WatchlistContract.WatchlistView() {
            @Override public void showEmpty(boolean visible) { }
            @Override public void showItems(List<? extends ViewableInterface> viewables) { shown.add(viewables); }
            @Override public void updateItems(List<? extends ViewableInterface> viewables) { shown.add(viewables); }
            @Override public void showLoading(boolean visible) { }
            @Override public void showError(Throwable thr) { throw new AssertionError(thr); }
            @Override public void showDeleteError(Throwable thr) { throw new AssertionError(thr); }
            @Override public void onDeleteFailed(ViewableInterface viewable, Throwable thr) { throw new AssertionError(thr); }
        };
        WatchlistPresenter presenter = new WatchlistPresenter(view, "c-bookmarks", dataManager);
        presenter.loadItems();
        await(() -> !shown.isEmpty());
        assertEquals(1, shown.get(0).size());
        assertEquals("Ocean Deep", shown.get(0).get(0).getTitle());
        presenter.removeItems(shown.get(0));
        await(() -> backend.myList("u-anna").isEmpty());
    }

    // Job 19: a channel picked in the channel picker becomes a favourite (My List channels).
    @Test
    public void pickedChannelBecomesAFavourite() throws Exception {
        ChannelPickerContainerViewModel model = new ChannelPickerContainerViewModel();
        model.setCount(0);
        RxBus.INSTANCE.post(new ChannelAddedEvent((Channel) viewable("ch-sport")));
        await(() -> backend.myList("u-anna").contains("ch-sport"));
        assertEquals(1, model.getCount());
    }

    // Job 35: the trailer action opens the video web activity with the title's trailer URL.
    @Test
    public void trailerOpensTheVideoWebActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TrailerAction trailer = find(find(details("m-harbour", true), ViewableActions.class).getActions(), TrailerAction.class);
        new TrailerActionSection(activity, trailer).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(trailer.getTrailerUrl(), started.getStringExtra("intent.extra.url"));
        assertEquals("The Harbour Lights", started.getStringExtra("intent.extra.title"));
    }

    // Job 36: share hands the link from share.baseUrl and the id to the share intent.
    @Test
    public void shareHandsTheLinkToTheShareIntent() {
        Application app = RuntimeEnvironment.getApplication();
        // The chooser title comes from the localized strings, which MamoApplication's Koin provides.
        ComponentCallbacksExtKt.startKoin(app, app, Collections.singletonList(LocalizationModuleKt.getLocalizationModule()));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareAction share = find(find(details("m-harbour", true), ViewableActions.class).getActions(), ShareAction.class);
        try {
            new ShareActionView(activity, share).performClick();
        } finally {
            StandAloneContext.stopKoin();
        }
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(shareBase() + "/watch/vod/" + viewable("m-harbour").getBradatraId() + "?UTM_campaign=user_share&UTM_medium=android",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
