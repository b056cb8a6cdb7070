/*
 * Exercises account-related REST services against a fresh local backend for each test, started in
 * setUp and stopped in tearDown, with the SDK initialised to its URLs each time. signIn logs in
 * through the partner provider and installs the session token on the SDK so later calls are
 * authorised. httpCode turns an Rx call into its HTTP status so that refusals can be compared as
 * numbers. The tests cover purchase receipts and subscription checks, parental control settings,
 * template login with account linking and session deletion, and the legacy entitlement token.
 */
package com.bradatra.api.clientapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.api.base.request.ApiRequestException;
import com.bradatra.api.service.entitlement.ParentalControlService;
import com.bradatra.api.service.entitlement.model.EntitlementRequest;
import com.bradatra.api.service.entitlement.model.ParentalControlSettingsBody;
import com.bradatra.api.service.iap.RxInAppPurchaseService;
import com.bradatra.api.service.iap.model.AmazonReceiptBody;
import com.bradatra.api.service.iap.model.GoogleReceipt;
import com.bradatra.api.service.iap.model.GoogleReceiptBody;
import com.bradatra.api.service.signin.model.BradatraSession;
import com.bradatra.api.service.signin.model.LogInCredentials;
import com.bradatra.api.service.signin.model.SignUpCredentials;
import com.bradatra.api.service.superscription.RxSuperscriptionService;
import com.bradatra.stubs.backend.BackendServer;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;
import rx.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountCallsTest {

	/**
	 * An instance field, so each test gets its own server and nothing written by one test, such as
	 * receipts or subscriptions, is seen by the next.
	 */
	private BackendServer server;
	private RestServices services;

	@Before
	public void setUp() {
		server = BackendServer.start(0);
		// Re-initialised for every test so that the services point at the new server's port.
		BradatraSdk.init(RuntimeEnvironment.getApplication(), server.apiBaseUrl(), server.graphqlUrl(), false,
				"00000000-0000-0000-0000-000000000000", null);
		services = BradatraSdk.getRestServices();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void receiptsAreTakenButTheUserStaysUnpaid() {
		String userId = signIn("anna@bradatra.test", "anna-pass-1").getUserId();
		RxInAppPurchaseService iap = services.getRxInaAppPurchaseService();
		RxSuperscriptionService superscription = services.getRxSuperscriptionService();
		// single() blocks and fails unless the call emits exactly one value, so each accepted
		// receipt must give exactly one response.
		iap.postGooglePurchaseReceipt(new GoogleReceiptBody(Collections.singletonList(new GoogleReceipt("prod-basic", "token-1"))), userId)
				.toBlocking().single();
		iap.postAmazonPurchaseReceipt(new AmazonReceiptBody("amzn-anna",
				Collections.singletonList(new AmazonReceiptBody.AmazonReceipt("prod-premium:order-7"))), userId).toBlocking().single();
		// The server must hold both receipts, the Google one and the Amazon one.
		assertEquals(2, server.receipts().size());
		// A receipt for "prod-gold" is refused with 400, while the two before it were taken.
		assertEquals(400, httpCode(iap.postGooglePurchaseReceipt(
				new GoogleReceiptBody(Collections.singletonList(new GoogleReceipt("prod-gold", "token-2"))), userId)));

		// Even with two receipts posted, the status stays NO_SUBSCRIPTION.
		assertEquals("NO_SUBSCRIPTION", superscription.fetchSubscription(userId).toBlocking().single().getStatus());
		assertEquals(200, httpCode(superscription.fetchCanBuyAtThirdParty(userId, RxSuperscriptionService.THIRD_PARTY_GOOGLE)));
		// Only after the server is told the user has pack-basic does the third-party check refuse,
		// with 409.
		server.setSubscription(userId, "pack-basic");
		assertEquals(409, httpCode(superscription.fetchCanBuyAtThirdParty(userId, RxSuperscriptionService.THIRD_PARTY_AMAZON, "amzn-anna")));
	}

	@Test
	public void parentalControlIsTurnedOffOnlyWithTheRightCode() {
		String userId = signIn("ben@bradatra.test", "ben-pass-2").getUserId();
		ParentalControlService parental = services.getParentalControlService();
		assertTrue(parental.fetchParentalControlStatus(userId).toBlocking().single().isActive());
		// The wrong old code "4321" is refused with the service's invalid-old-code status, and the
		// next check shows control is still active.
		assertEquals(ParentalControlService.HTTP_ERROR_INVALID_OLD_CODE,
				httpCode(parental.changeParentalControlSettings(userId, new ParentalControlSettingsBody(false, "4321"))));
		assertTrue(parental.fetchParentalControlStatus(userId).toBlocking().single().isActive());
		// With "1234" the change is accepted, and the status then reads inactive.
		parental.changeParentalControlSettings(userId, new ParentalControlSettingsBody(false, "1234")).toBlocking().single();
		assertFalse(parental.fetchParentalControlStatus(userId).toBlocking().single().isActive());
	}

	@Test
	public void templateLoginConnectAccountAndDeleteSession() {
		// A wrong password yields 401 before the real template login.
		assertEquals(401, httpCode(services.getRxSignInService().templateLogin(credentials("cara@bradatra.test", "wrong"))));
		BradatraSession session = services.getRxSignInService().templateLogin(credentials("cara@bradatra.test", "cara-pass-3"))
				.toBlocking().single();
		// The token is set so that connectAccount runs as the signed-in user.
		BradatraSdk.setAuthorizationToken(session.getToken());

		SignUpCredentials facebook = new SignUpCredentials();
		facebook.setAccessKey("facebook-token-cara");
		services.getRxSignInService().connectAccount("facebook", facebook).toBlocking().single();
		// Logging in with the linked facebook token must resolve to the same user, "u-cara".
		assertEquals("u-cara", services.getRxSignInService().login("facebook", credentials(null, "facebook-token-cara"))
				.toBlocking().single().getUserId());
		facebook.setAccessKey("facebook-token-ben");
		// Linking "facebook-token-ben" through the same call is refused with 409.
		assertEquals(409, httpCode(services.getRxSignInService().connectAccount("facebook", facebook)));

		services.getRxSignInService().deleteSession(session.getSessionId()).toBlocking().single();
		// Once its session is deleted, the token no longer works, and a user fetch returns 401.
		assertEquals(401, httpCode(services.getUserService().getUser("u-cara")));
	}

	@Test
	public void legacyEntitlementNeedsASessionAndAPurchase() throws Exception {
		EntitlementRequest free = new EntitlementRequest("vod-m-harbour");
		try {
			// No token is set before any sign-in, so execute must throw with UNAUTHORIZED instead
			// of returning.
			services.getEntitlementService().legacyFetchEntitlementToken(free).execute();
			fail("entitlement without a session was granted");
		} catch (ApiRequestException e) {
			assertEquals(ApiRequestException.UNAUTHORIZED, e.getErrorCode());
		}
		signIn("anna@bradatra.test", "anna-pass-1");
		// After sign-in, the free title yields a non-null token.
		assertNotNull(services.getEntitlementService().legacyFetchEntitlementToken(free).execute().getToken());
		try {
			services.getEntitlementService().legacyFetchEntitlementToken(new EntitlementRequest("vod-m-ocean")).execute();
			fail("a title for sale was granted unpaid");
		} catch (ApiRequestException e) {
			// The title for sale is refused with 403 because this user has made no purchase.
			assertEquals(403, e.getErrorCode());
		}
	}

	/**
	 * Logs in and puts the session token on the SDK, so every later call in the test runs as this
	 * user; the session is returned for its user id.
	 */
	private BradatraSession signIn(String identity, String accessKey) {
		BradatraSession session = services.getRxSignInService().login("partner", credentials(identity, accessKey)).toBlocking().single();
		BradatraSdk.setAuthorizationToken(session.getToken());
		return session;
	}

	/**
	 * Either value may be null; the facebook login passes a null identity.
	 */
	private static LogInCredentials credentials(String identity, String accessKey) {
		LogInCredentials credentials = new LogInCredentials();
		credentials.setIdentity(identity);
		credentials.setAccessKey(accessKey);
		return credentials;
	}

	/** The HTTP status a call ends with: 200 when it succeeds. */
	private static int httpCode(Observable<?> call) {
		// For a refused call, single() rethrows the HttpException and its code() gives the status,
		// so a 409 refusal returns 409. Any other exception propagates and fails the test.
		try {
			call.toBlocking().single();
			return 200;
		} catch (HttpException e) {
			return e.code();
		}
	}
}
