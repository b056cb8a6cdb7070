/*
 * Inflates the app's layouts through DataBindingUtil under Robolectric, with the partner theme
 * taken from the bundled backend data, and checks the bindings that come back. setUp reads the
 * test resource's "config" object into a PartnerConfig and applies it, with its theme colours,
 * through ConfigHelper. Only after that does it wrap the application in AppTheme. tearDown clears
 * the partner state again, because ConfigHelper and PartnerThemeProvider are shared singletons
 * that outlive a single test. The two tests check that a merge layout with an include gives a
 * fully filled binding, and that bindings take their text and background colours from
 * ThemeHelper's partner colours.
 */
package com.bradatra.android.mamo.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.bradatra.android.mamo.common.config.ConfigHelper;
import com.bradatra.android.mamo.common.config.PartnerTheme;
import com.bradatra.android.mamo.common.config.PartnerThemeProvider;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

/**
 * Layouts inflated through DataBindingUtil: the root DataBinderMapper stands on the app's mapper, which picks the
 * binding class by the root tag; the bindings colour their views from ThemeColorBinder with the partner theme.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflationTest {

    /**
     * Themed wrapper built in setUp; every inflation and the expected colours go through it so
     * theme attributes resolve.
     */
    private ContextThemeWrapper context;

    @Before
    public void setUp() throws Exception {
        JsonObject data = new JsonParser().parse(new InputStreamReader(
                getClass().getResourceAsStream("/backend-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // Only the "config" member of the backend data is used here; the rest of the JSON is
        // ignored.
        PartnerConfig config = new Gson().fromJson(data.get("config"), PartnerConfig.class);
        // The partner config is applied before any layout is inflated, so the bindings read the
        // partner's colours rather than none.
        ConfigHelper.INSTANCE.applyConfig(config, ConfigHelper.INSTANCE.getThemeColors(config));
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    @After
    public void tearDown() {
        // Resets the singleton's partner state so colours applied here cannot leak into later
        // tests in the same JVM.
        PartnerThemeProvider.INSTANCE.setPartnerState(null, null);
    }

    @Test
    public void mergeLayoutWithIncludeGivesItsBindingWithEveryView() throws Exception {
        FrameLayout parent = new FrameLayout(context);
        // A <merge> root: two top-level views, the second holding an <include> of retry_layout.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.start_page_card_loading_view, parent, true);

        // With attachToParent true and a merge root, both top-level views are added straight into
        // parent rather than under a wrapper.
        assertTrue(binding instanceof ModuleErrorBinding);
        assertEquals(2, parent.getChildCount());
        // Walks from the binding's class up to, but not including, ViewDataBinding, so fields
        // declared on intermediate base bindings are checked too.
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (View.class.isAssignableFrom(field.getType()) || ViewDataBinding.class.isAssignableFrom(field.getType())) {
                    // Generated fields need not be public, so reflection must open them before
                    // reading.
                    field.setAccessible(true);
                    // The message names the class and field, so a view or nested binding left
                    // unbound fails with a readable name.
                    assertNotNull(c.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
        ModuleErrorBinding error = (ModuleErrorBinding) binding;
        // The second of parent's two children is the binding's container view.
        assertSame(parent.getChildAt(1), error.container);
        // The include got its own binding, and the tags used for mapping are cleared.
        View retry = error.container.findViewById(R.id.retryLayout);
        assertTrue(DataBindingUtil.getBinding(retry) instanceof EmptyBaseBinding);
        assertEquals(null, error.title.getTag());
    }

    @Test
    public void bindingsApplyTheirThemeColours() {
        PartnerTheme colors = ThemeHelper.getColors(context);
        ThemeTextsBaseBinding texts = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.layout_vod_info_top_text, null, false);
        ToolbarBinding toolbar = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.layout_toolbar, null, false);
        // executePendingBindings runs the bound expressions now; without it the colours would only
        // be set on a later frame and the asserts would see defaults.
        texts.executePendingBindings();
        toolbar.executePendingBindings();

        assertEquals(colors.primaryTint1ThemeColor(), texts.primaryText.getCurrentTextColor());
        assertEquals(colors.primaryTint0ThemeColor(), texts.tertiaryText.getCurrentTextColor());
        // The cast holds only while the toolbar binding sets its background as a plain colour
        // drawable.
        assertEquals(colors.toolbarBackgroundThemeColor(), ((ColorDrawable) toolbar.toolbar.getBackground()).getColor());
    }
}
