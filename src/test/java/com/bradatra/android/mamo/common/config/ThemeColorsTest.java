/*
 * Loads the partner config that the local backend ships, puts it in force through ConfigHelper
 * together with the theme colours derived from it, and checks the colours ThemeHelper then hands
 * out.
 */
package com.bradatra.android.mamo.common.config;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;

import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The theme colours built from the partner config that stubs/backend ships (dark theme, red
 * primary) and put in force by ConfigHelper, as the splash screen does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeColorsTest {

    @After
    public void tearDown() {
        // The partner state is process-wide, so it is reset after the test to keep other tests
        // from seeing this theme.
        PartnerThemeProvider.INSTANCE.setPartnerState(null, null);
    }

    @Test
    public void partnerConfigColoursTheDarkTheme() throws Exception {
        JsonObject data = new JsonParser().parse(new InputStreamReader(
                getClass().getResourceAsStream("/backend-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // Only the config object of the backend data is mapped, with plain Gson.
        PartnerConfig config = new Gson().fromJson(data.get("config"), PartnerConfig.class);
        // The colours are derived from the same config and applied together with it, so the theme
        // and the config agree.
        ConfigHelper.INSTANCE.applyConfig(config, ConfigHelper.INSTANCE.getThemeColors(config));
        Application context = RuntimeEnvironment.getApplication();

        assertEquals(true, ThemeHelper.isDarkTheme(context));
        PartnerTheme colors = ThemeHelper.getColors(context);
        // The primary is opaque 229, 57, 53; the medium variant keeps those channels and lowers
        // alpha to 178.
        assertEquals(Color.argb(255, 229, 57, 53), colors.primaryColor());
        assertEquals(Color.argb(178, 229, 57, 53), colors.primaryMediumColor());
        // Dark theme: the dark background, light text; a brand header bar takes the primary.
        assertEquals(Color.argb(255, 18, 18, 18), colors.appBackgroundThemeColor());
        assertEquals(Color.argb(255, 255, 255, 255), colors.getTextColor());
        assertEquals(colors.primaryColor(), colors.toolbarBackgroundThemeColor());
        assertEquals(colors.primaryColor(), colors.accentThemeColor());
    }
}
