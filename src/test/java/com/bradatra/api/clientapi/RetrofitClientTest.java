package com.bradatra.api.clientapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.bradatra.api.base.request.ApiRequestException;
import com.bradatra.api.service.time.model.Time;
import com.bradatra.stubs.backend.BackendServer;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetrofitClientTest {

	private BackendServer server;
	private RetrofitClient client;
	/**
	 * Filled by the failure callback that setUp hands the client as failures::add; the test idles
	 * the main looper before counting it.
	 */
	private final List<ApiRequestException> failures = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		// Port 0 takes any free port, so each test gets its own server with fresh sessions.
		server = BackendServer.start(0);
		client = new RetrofitClient(server.apiBaseUrl(), server.graphqlUrl(), RuntimeEnvironment.getApplication(),
				false, "00000000-0000-0000-0000-000000000000", "test-agent", failures::add);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void templateAndServerTimeComeBackAsModels() throws Exception {
		JsonElement template = client.getConfigService().getTemplate().execute();
		assertTrue(template.getAsJsonObject().has("features"));

		long before = System.currentTimeMillis() / 1000;
		Time time = client.getTimeService().getServerTime().execute();
		// The reply is in whole seconds; the five-second margin covers the time between reading
		// the local clock and the reply.
		assertTrue(Math.abs(time.getNowUnixtime() - before) <= 5);
	}

	@Test
	public void errorReplyReachesCallerAndGlobalCallback() {
		try {
			// no session: the entitlement is refused
			client.getEntitlementService().fetchEntitlement("movie-1").execute();
			fail("entitlement without a session was granted");
		} catch (ApiRequestException exception) {
			assertEquals(ApiRequestException.UNAUTHORIZED, exception.getErrorCode());
			// The body repeats the status under error.code as an Integer, so it is unboxed for the
			// comparison.
			assertEquals(401, (int) exception.getApiErrorResponse().getError().getCode());
		}
		// Runs whatever is queued on the main looper, so the single refused call is counted
		// exactly once.
		ShadowLooper.idleMainLooper();
		assertEquals(1, failures.size());
	}
}
