/*
 * Drives app startup: it shows the launch image, runs the Play services check, then has the
 * presenter fetch the partner config and localization before routing the user onward. Control runs
 * from onCreate through loadPartnerConfigIfAllowed to the presenter, which calls back into
 * storePartnerConfig and proceedToNext, showForceUpdate, or showStartupError. proceedToNext starts
 * the localization load, and both its success and its failure end in startNextActivity. The
 * presenter field is set in onCreate before any load, and SplashRetryAction reaches it through the
 * static getPresenter to retry after a startup error.
 */
package com.bradatra.android.mamo.ui.splash;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.bradatra.android.mamo.common.base.BaseActivity;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.ActivityExtensionsKt;
import com.bradatra.android.mamo.common.extensions.LoggingExtensionsKt;
import com.bradatra.android.mamo.common.preferences.AppPreferences;
import com.bradatra.android.mamo.common.localization.StringLocalizer;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.common.navigation.ConfigExtensionsKt;
import com.bradatra.android.mamo.common.navigation.PartnerConfigInitKt;
import com.bradatra.android.mamo.ui.splash.SplashContract.SplashPresenter;
import com.bradatra.android.mamo.ui.viewable.ViewableViewActivity;
import com.bradatra.android.mamo.ui.views.RequestView;
import com.bradatra.android.mamo.ui.welcome.WelcomeActivity;
import com.bradatra.android.mamo.utils.ApiEnvironment;
import com.bradatra.android.mamo.utils.DeepLinkParserKt;
import com.bradatra.android.mamo.utils.PlayServicesChecker;
import com.bradatra.android.mamo.utils.ScaledDrawable;
import com.bradatra.android.mamo.utils.ViewableDeepLink;
import com.bradatra.api.service.config.model.LocalizationResponse;

public final class SplashActivity extends BaseActivity implements SplashContract.SplashView {

    private SplashPresenter presenter;

    /**
     * Static accessor for SplashRetryAction, which holds only the activity; the result is null
     * until onCreate has called setPresenter.
     */
    public static final SplashPresenter getPresenter(SplashActivity activity) {
        return activity.presenter;
    }

    /**
     * Initializes the app with the stored partner config and starts loading the localization.
     */
    @Override
    public void proceedToNext() {
        // The config is initialized before localization is requested, so the app is set up even if
        // the localization request later fails.
        PartnerConfigInitKt.initialize(ThemeHelper.getPartnerConfig(this), this);

        SplashPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.loadLocalization();
        }
    }

    private void loadPartnerConfigIfAllowed() {
        // When the check fails nothing is loaded here; onActivityResult runs this method again
        // once a result arrives with the checker's request code.
        if (!PlayServicesChecker.INSTANCE.checkPlayServices(this)) {
            return;
        }

        SplashPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.loadPartnerConfig();
        }
    }

    /**
     * Opens the deep linked viewable, the start screen or the welcome screen.
     */
    private void startNextActivity() {
        ApiEnvironment apiEnvironment = ApiEnvironment.INSTANCE;
        Context context = this;
        apiEnvironment.configure(context);
        Intent viewableIntent;

        // Only ACTION_VIEW launches are parsed as deep links, and such an intent must carry data,
        // since a null Uri fails the check below.
        boolean isLinkIntent = Intrinsics.areEqual(getIntent().getAction(), Intent.ACTION_VIEW);
        ViewableDeepLink viewableDeepLink = null;
        if (isLinkIntent) {
            Intent intent = getIntent();
            Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
            Uri data = intent.getData();
            Intrinsics.checkExpressionValueIsNotNull(data, "intent.data");
            viewableDeepLink = DeepLinkParserKt.parseViewableDeepLink(data);
        }

        Intent intent;

        // The user may enter the app with a saved session or when the partner config has an open
        // service; otherwise the welcome screen opens and any parsed deep link is ignored.
        boolean canEnterApp = AppPreferences.instance.hasSession(context)
                || ConfigExtensionsKt.hasOpenService(ThemeHelper.getPartnerConfig(this));
        if (canEnterApp) {
            viewableIntent = null;
            // Example: a view link opened with a session present and a parsed deep link yields a
            // ViewableViewActivity intent for its viewable and playable ids; without a parsed
            // link, the activity class from the partner config is opened instead.
            if (viewableDeepLink != null) {
                viewableIntent = ViewableViewActivity.IntentBuilder.newIntentDefaults(ViewableViewActivity.intentBuilder,
                        context, viewableDeepLink.getViewableId(), viewableDeepLink.getPlayableId(), null, 8, null);
            }
            if (viewableIntent == null) {
                viewableIntent = new Intent(context, ConfigExtensionsKt.activityClass(ThemeHelper.getPartnerConfig(this)));
            }
            intent = viewableIntent;
        } else {
            intent = new Intent(context, WelcomeActivity.class);
        }

        // Clearing the task removes this splash screen from the back stack, so Back from the next
        // screen leaves the app instead of returning here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        // Entering the app fades between screens, while the welcome screen appears with the
        // no_animtion resource for both directions.
        if (canEnterApp) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            overridePendingTransition(R.anim.no_animtion, R.anim.no_animtion);
        }
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data) {
        // Other request codes are ignored, so only the Play services flow can restart config
        // loading from here.
        if (requestCode == PlayServicesChecker.INSTANCE.getRequestCode()) {
            loadPartnerConfigIfAllowed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // The launch image, wrapped in ScaledDrawable, becomes the window background and stays
        // visible while loading runs, since no layout is set unless startup fails.
        Drawable drawable = getResources().getDrawable(R.drawable.launch_screen);
        Intrinsics.checkExpressionValueIsNotNull(drawable, "resources.getDrawable(R.drawable.launch_screen)");
        window.setBackgroundDrawable(new ScaledDrawable(drawable));

        // Phones are locked to portrait; devices where the isTablet resource is true keep their
        // orientation free.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The presenter must exist before loading starts, because loadPartnerConfigIfAllowed skips
        // the request while the field is null.
        setPresenter(new SplashPresenterImpl(this, ActivityExtensionsKt.getDataManager(this)));
        loadPartnerConfigIfAllowed();
    }

    @Override
    public boolean shouldInjectDependencies() {
        // Returns false; the DataManager is instead fetched directly through getDataManager in
        // onCreate.
        return false;
    }

    @Override
    public void storePartnerConfig(PartnerConfig partnerConfig) {
        Intrinsics.checkParameterIsNotNull(partnerConfig, "partnerConfig");
        AppPreferences.instance.savePartnerConfig(this, partnerConfig);
    }

    public void setPresenter(SplashPresenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        this.presenter = presenter;
    }

    @Override
    public void storeLocalization(LocalizationResponse localizationResponse) {
        Intrinsics.checkParameterIsNotNull(localizationResponse, "localizationResponse");
        // Localized strings are updated before navigation so the next screen starts with them.
        StringLocalizer.INSTANCE.updateLocalizations(this, localizationResponse);
        startNextActivity();
    }

    @Override
    public void showForceUpdate(final String forceUpdateUrl) {
        Intrinsics.checkParameterIsNotNull(forceUpdateUrl, "forceUpdateUrl");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringResourcesKt.getString(this, R.string.force_update_title));
        builder.setMessage(StringResourcesKt.getString(this, R.string.force_update_message));

        // Tapping the button opens the update URL with a view intent; the dialog then closes, and
        // the dismiss listener below finishes this activity and those below it sharing its
        // affinity, so every way of closing the dialog leaves the app.
        builder.setPositiveButton(StringResourcesKt.getString(this, R.string.force_update_btn), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(forceUpdateUrl)));
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                finishAffinity();
            }
        });
        builder.show();
    }

    @Override
    public void showStartupError(final Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        // The launch-image window gets the error layout, whose RequestView offers a retry that
        // hides the view and requests the partner config again.
        setContentView(R.layout.partner_config_failed);
        RequestView requestView = (RequestView) findViewById(com.bradatra.android.mamo.R.id.requestView);
        requestView.setOnRetryClickListener(new SplashRetryAction(requestView, this));

        String message = StringResourcesKt.getString(this, R.string.error_failed_startup_message);

        RequestView.showErrorWithDefaults(
                requestView,
                StringResourcesKt.getString(this, R.string.error_failed_startup),
                message,
                ContextCompat.getDrawable(this, R.drawable.ic_config_failed),
                false,
                8,
                null
        );
    }

    @Override
    public void handleLocalizationError(Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        // A localization failure is logged but does not block startup; navigation continues with
        // the strings already in place.
        LoggingExtensionsKt.logError(this, "Failed to fetch partner localization: " + error.getMessage());
        startNextActivity();
    }

    @Override
    public PartnerConfig getStoredPartnerConfig() {
        // Read by the presenter as a fallback when fetching fails; it treats null as no stored
        // config.
        return AppPreferences.instance.getPartnerConfig(this);
    }
}
