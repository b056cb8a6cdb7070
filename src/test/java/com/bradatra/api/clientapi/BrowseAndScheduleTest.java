/*
 * Drives the browse and schedule services against a fresh local backend for each test, with the
 * SDK initialised to the server's URLs in setUp. The browse test starts from the main categories
 * URL and follows the first category to its categories and groups. It then reads a paged
 * collection, a full show, a single asset and paged search, checking the model types and values
 * the converters produce. The schedule test asks for the live schedules of two channels, first for
 * now and then for six hours ahead.
 */
package com.bradatra.api.clientapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.api.service.browse.BrowseService;
import com.bradatra.api.service.browse.model.CategoryItem;
import com.bradatra.api.service.browse.model.ContentGroupItem;
import com.bradatra.api.service.browse.model.SearchResponse;
import com.bradatra.api.service.browse.model.content_items.AssetItem;
import com.bradatra.api.service.browse.model.content_items.LiveChannel;
import com.bradatra.api.service.browse.model.content_items.Movie;
import com.bradatra.api.service.browse.model.content_items.Show;
import com.bradatra.api.service.schedule.model.LiveSchedule;
import com.bradatra.api.service.schedule.model.ScheduleRequestData;
import com.bradatra.stubs.backend.BackendServer;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowseAndScheduleTest {

	/**
	 * Created for each test and stopped in tearDown, so no backend state carries over between
	 * tests.
	 */
	private BackendServer server;
	private RestServices services;

	@Before
	public void setUp() {
		server = BackendServer.start(0);
		BradatraSdk.init(RuntimeEnvironment.getApplication(), server.apiBaseUrl(), server.graphqlUrl(), false,
				"00000000-0000-0000-0000-000000000000", null);
		services = BradatraSdk.getRestServices();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void browseWalksCategoriesPagesAndSearchThroughTheConverters() throws Exception {
		BrowseService browse = services.getBrowseService();
		// The first main category is the entry point; its URL feeds both the category fetch and
		// the group fetch.
		CategoryItem home = browse.fetchMainCategories(server.apiBaseUrl() + "nibble/v1/categories").execute().get(0);
		List<CategoryItem> categories = browse.fetchCategoryGroup(home.getUrl()).execute();
		List<ContentGroupItem> groups = browse.fetchContentGroups(home.getUrl()).execute();
		// The groups must line up one to one with the categories of the home page.
		assertEquals(categories.size(), groups.size());
		ContentGroupItem featured = groups.get(0);
		// The featured group mixes types: its first three items must convert to Movie, Show and
		// LiveChannel, in that order.
		assertTrue(featured.getItems().get(0) instanceof Movie);
		assertTrue(featured.getItems().get(1) instanceof Show);
		assertTrue(featured.getItems().get(2) instanceof LiveChannel);

		// a collection read two items a page, the rest through its next url
		ContentGroupItem films = browse.fetchCategoryContent(categories.get(3).getUrl(), 2).execute();
		// With page size 2, the fourth category gives a grid group of two items. Its next URL
		// holds the one item left, and that last page has no next URL.
		assertEquals(CategoryItem.KIND_GRID_GROUP, films.getKind());
		assertEquals(2, films.getItems().size());
		ContentGroupItem rest = browse.fetchCategoryContent(films.getNext()).execute();
		assertEquals(1, rest.getItems().size());
		assertNull(rest.getNext());

		// The show is fetched through the URL of the featured group's second item.
		Show show = browse.fetchFullShow(featured.getItems().get(1).getUrl()).execute();
		assertTrue(show.getEpisodes().get(0).getAssetId().startsWith("vod-e-s-city"));
		AssetItem movie = browse.fetchAssetItem("m-harbour").execute();
		assertEquals(5820, movie.getDuration());
		assertTrue(movie.getImages().getThreeFour().endsWith("m-harbour-poster.png"));

		// size=1 puts one item on each page, so following the next URL must give a different first
		// item.
		SearchResponse firstPage = browse.searchByUrl(server.apiBaseUrl() + "nibble/v1/search?q=the&size=1").execute();
		SearchResponse secondPage = browse.searchByUrl(firstPage.getNext()).execute();
		assertFalse(firstPage.getItems().get(0).equals(secondPage.getItems().get(0)));
		assertEquals("The Harbour Lights", browse.search("harbour lights").execute().getItems().get(0).getTitle());
		// A query with no match still returns JSON, with an empty items array.
		assertEquals(0, browse.fetchMetadata("nothing like it").execute().getAsJsonObject().getAsJsonArray("items").size());
	}

	@Test
	public void liveScheduleGivesTheBroadcastOnAirPerChannel() {
		ScheduleRequestData channels = new ScheduleRequestData(Arrays.asList("ch-news", "ch-sport"));
		// Unix seconds, the unit in which broadcast start and end are compared.
		long now = System.currentTimeMillis() / 1000;
		Map<String, LiveSchedule> schedules = services.getRxScheduleService().fetchLiveSchedules(channels).toBlocking().single();
		assertEquals(2, schedules.size());
		List<LiveSchedule.Broadcast> news = schedules.get("ch-news").getBroadcasts();
		// The first broadcast must be on air now (start at or before now, end after it), and the
		// next one must start exactly where it ends.
		assertTrue(news.get(0).getStart() <= now && now < news.get(0).getEnd());
		assertEquals(news.get(0).getEnd(), news.get(1).getStart());

		// 6 * 3600 is 21600 seconds, six hours. The same offset goes to the request, and its first
		// broadcast must cover that later moment.
		long later = now + 6 * 3600;
		LiveSchedule.Broadcast onAirLater = services.getRxScheduleService().fetchLiveSchedules(channels, 6 * 3600)
				.toBlocking().single().get("ch-news").getBroadcasts().get(0);
		assertTrue(onAirLater.getStart() <= later && later < onAirLater.getEnd());
	}
}
