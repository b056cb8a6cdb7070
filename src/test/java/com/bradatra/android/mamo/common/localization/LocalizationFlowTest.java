/*
 * Fetches the localization strings from a local backend, hands them to StringLocalizer for
 * storage, and reads them back by label, including plural forms and the fallback to the app's
 * resources. Each test gets its own backend and a Koin context holding the localization module,
 * both torn down afterwards, so no stored strings or Koin definitions carry over.
 */
package com.bradatra.android.mamo.common.localization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.bradatra.aliceoid.R;
import com.bradatra.api.clientapi.RetrofitClient;
import com.bradatra.api.service.config.model.LocalizationResponse;
import com.bradatra.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.android.ComponentCallbacksExtKt;
import org.koin.standalone.StandAloneContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The strings of config/v1/localization-android, fetched from stubs/backend, stored in the Room
 * store and read back by label; a label the server lacks comes from the app's resources.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalizationFlowTest {
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port for this test's backend.
        backend = BackendServer.start(0);
        app = RuntimeEnvironment.getApplication();
        // Koin is started with only the localization module before the localizer is used, and
        // stopped in tearDown so the next startKoin finds no running context.
        ComponentCallbacksExtKt.startKoin(app, app, Collections.singletonList(LocalizationModuleKt.getLocalizationModule()));
        RetrofitClient services = new RetrofitClient(backend.apiBaseUrl(), backend.graphqlUrl(), app, false, "", "test", null);
        // The fetch is blocking, so the strings are stored before the test body reads them.
        LocalizationResponse response = services.getRxConfigService().getLocalization().toBlocking().single();
        StringLocalizer.INSTANCE.updateLocalizations(app, response);
    }

    @After
    public void tearDown() {
        StandAloneContext.stopKoin();
        backend.stop();
    }

    @Test
    public void storedStringsAreReadByLabelAndResourcesFillTheGaps() {
        assertEquals("Welcome to Bradatra TV", StringLocalizer.INSTANCE.getString(app, "welcome_title"));
        // A label the server does not send falls back to the R string of that name.
        assertEquals(app.getString(R.string.error_retry), StringResourcesKt.getString(app, R.string.error_retry));
        // The count is passed twice; 2 selects the plural wording and 1 the singular, each filled
        // in with the number.
        assertEquals("2 episodes", StringLocalizer.INSTANCE.getPluralString(app, "episodes_count", 2, 2));
        assertEquals("1 episode", StringLocalizer.INSTANCE.getPluralString(app, "episodes_count", 1, 1));
        try {
            // Asked for by name through StringLocalizer, a label the server never sent throws
            // IllegalStateException instead of returning a default.
            StringLocalizer.INSTANCE.getString(app, "no_such_label");
            fail("an unknown label must throw");
        } catch (IllegalStateException expected) {
        }
    }
}
