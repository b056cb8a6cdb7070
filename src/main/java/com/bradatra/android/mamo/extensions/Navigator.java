/*
 * Static helpers that start activities (player, main screen, web page, store page, dialer) and
 * answer questions about the device and screen. Only playerContentBounds keeps state: it writes
 * into one shared Rect and returns it on every call. Several helpers read ThemeHelper's config,
 * which decides the main activity class and whether picture-in-picture is offered.
 */
package com.bradatra.android.mamo.extensions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.bradatra.aliceoid.R;
import com.bradatra.android.common.rx.ScreenSize;
import com.bradatra.android.mamo.AppResources;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.common.navigation.ConfigExtensionsKt;
import com.bradatra.android.mamo.ui.WebActivity;
import com.bradatra.android.mamo.ui.player.PlayerActivity;
import com.bradatra.android.mamo.ui.player.PlayerProperties;
import com.bradatra.android.player2.BradatraPlayerView;
import com.bradatra.android.player2.controls.PlaybackController;

/**
 * Helper used to navigate between activities.
 */
public final class Navigator {
    /**
     * Shared by every call of playerContentBounds, which returns this same instance; a caller
     * keeping it sees later overwrites, and without a BradatraPlayerView it still holds the last
     * bounds set.
     */
    private static final Rect playerBounds = new Rect();

    public static final void startPlayer(Context context, PlayerProperties playerProperties) {
        Intrinsics.checkParameterIsNotNull(context, "receiver$0");
        Intrinsics.checkParameterIsNotNull(playerProperties, "playerProperties");
        context.startActivity(PlayerActivity.Companion.createIntent(context, playerProperties));
        // When starting the Player, remove default animation for Activity
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null) {
            // Precondition: a context that is not an Activity must be a ContextWrapper, or this
            // cast throws. Only one level of wrapping is unwrapped.
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            activity = baseContext instanceof Activity ? (Activity) baseContext : null;
        }
        if (activity != null) {
            activity.overridePendingTransition(0, 0);
        }
    }

    public static final Rect playerContentBounds(final PlaybackController playbackController) {
        Intrinsics.checkParameterIsNotNull(playbackController, "receiver$0");
        Rect rect = playerBounds;
        Object controller = playbackController;
        // Only a BradatraPlayerView has a content frame to measure. Any other controller leaves
        // the shared rect unchanged.
        if (!(controller instanceof BradatraPlayerView)) {
            controller = null;
        }
        BradatraPlayerView bradatraPlayerView = (BradatraPlayerView) controller;
        if (bradatraPlayerView != null) {
            View view = (View) bradatraPlayerView;
            Object contentView = view.findViewById(AppResources.ViewIds.playerContentFrame);
            Intrinsics.checkExpressionValueIsNotNull(contentView, "view");
            AspectRatioFrameLayout contentFrame = (AspectRatioFrameLayout) contentView;
            // Sets the rect to the frame's size and then shifts it by the frame's on-screen
            // position, giving screen coordinates. For example, a 1080x608 frame at (0, 200)
            // yields (0, 200, 1080, 808).
            rect.set(0, 0, ((View) contentFrame).getWidth(), ((View) contentFrame).getHeight());
            rect.offset(((Number) ViewUtilsKt.getLocationOnScreen((View) contentFrame).getFirst()).intValue(),
                    ((Number) ViewUtilsKt.getLocationOnScreen((View) contentFrame).getSecond()).intValue());
        }
        return rect;
    }

    public static final void openPlayStore(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "receiver$0");
        // The store URL comes from a string resource and is opened with a generic VIEW intent, so
        // whichever app handles that URI answers.
        Uri uri = Uri.parse(StringResourcesKt.getString(context, R.string.url_google_store, new Object[0]));
        context.startActivity(new Intent("android.intent.action.VIEW", uri));
    }

    public static final boolean isLandscape(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "receiver$0");
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        return resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static final boolean isTablet(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "receiver$0");
        // isTablet is a boolean resource, so its value follows whichever resource qualifiers match
        // the device.
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    public static final boolean isScreenSquare(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "receiver$0");
        return ScreenSize.getWidth(context) / ScreenSize.getHeight(context) == 1;
    }

    public static final LayoutInflater getLayoutInflater(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "receiver$0");
        return LayoutInflater.from(context);
    }

    public static final boolean isGoogleCastEnabled(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "receiver$0");
        return false;
    }

    public static final boolean supportsPictureInPicture(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "receiver$0");
        // All three must hold: API level 26 or later, the system picture-in-picture feature, and a
        // pip entry in the theme config's features.
        return Build.VERSION.SDK_INT >= 26
                && context.getPackageManager().hasSystemFeature("android.software.picture_in_picture")
                && ThemeHelper.getConfig(context).getFeatures().getPip() != null;
    }

    public static final void startMainActivity(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "receiver$0");
        // The activity to open is taken from the theme config, not from a fixed class.
        android.content.Intent intent = new android.content.Intent(context, ConfigExtensionsKt.activityClass(ThemeHelper.getConfig(context)));
        // A running instance is reused with the activities above it cleared, not stacked again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static final void openWebPage(Context context, String url) {
        Intrinsics.checkParameterIsNotNull(context, "receiver$0");
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intent intent = new Intent(context, WebActivity.class);
        // The page address is passed to WebActivity under the "intent.extra.url" extra key.
        intent.putExtra("intent.extra.url", url);
        context.startActivity(intent);
    }

    public static final void dialNumber(Context context, String url) {
        Intrinsics.checkParameterIsNotNull(context, "receiver$0");
        Intrinsics.checkParameterIsNotNull(url, "url");
        Uri uri = Uri.parse(url);
        // ACTION_DIAL only fills the dialer with the parsed URI and does not place the call.
        context.startActivity(new Intent("android.intent.action.DIAL", uri));
    }
}
