/*
 * Builds the welcome screen from the theme config. The window background, orientation and layout
 * are set first, and the welcome texts and the terms footer (inflated into the button container)
 * are filled in after that. Each of the register and login buttons is shown and labelled from its
 * own list of methods, and register also needs the Android platform flag. Both buttons lead to
 * launchActivity, which starts the login or register screen with a fade, depending on the action
 * string.
 */
package com.bradatra.android.mamo.ui.welcome;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.api.model.FooterLink;
import com.bradatra.android.mamo.api.model.Platform;
import com.bradatra.android.mamo.api.model.Platforms;
import com.bradatra.android.mamo.api.model.Welcome;
import com.bradatra.android.mamo.common.analytics2.ScreenNavigator;
import com.bradatra.android.mamo.common.base.BaseActivity;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.views.AuthButton;
import com.bradatra.android.mamo.databinding.OnboardingTermsBaseBinding;
import com.bradatra.android.mamo.ui.authentication.login.LoginActivity;
import com.bradatra.android.mamo.ui.authentication.register.RegisterActivity;
import com.bradatra.android.mamo.ui.views.UnderlineButton;
import com.bradatra.android.mamo.utils.ScaledDrawable;

public final class WelcomeActivity extends BaseActivity {

    /**
     * Set as the Intent action so the next screen can tell which button started it; launchActivity
     * compares against loginAction only, so any other value opens RegisterActivity.
     */
    private final String signUpAction = "start.sign.up";
    private final String loginAction = "start.login";

    /**
     * Wraps a font-scale-normalized context so text sizes on this screen don't follow the system
     * font scale; a null base is passed through unchanged.
     */
    @Override protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(
                newBase != null ? new ContextWrapper(CommonUtilsKt.normalizeFontScale(newBase)) : null);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new ScreenNavigator(this).openWelcome();

        // ScaledDrawable scales the launch image to cover the whole window around its center and
        // clips what overflows, so the image is never stretched.
        getWindow().setBackgroundDrawable(
                new ScaledDrawable(getResources().getDrawable(R.drawable.launch_screen)));

        // Phones are locked to portrait; tablets keep the default orientation handling.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Must run before any findViewById below, which would return null without an inflated
        // layout.
        DataBindingUtil.setContentView(this, R.layout.activity_welcome);

        Platforms platforms = ThemeHelper.getConfig(this).getPlatforms();
        Platform platform = platforms != null ? platforms.getAndroid() : null;
        // False whenever the platforms block or its Android entry is missing, which hides the
        // register button and gives login the filled style.
        boolean registerEnabled = platform != null && platform.getRegisterEnabled();

        Welcome welcome = ThemeHelper.getConfig(this).getFeatures().getWelcome();
        // With no welcome config the header, agreement text and terms button keep their layout
        // defaults and the terms footer is never inflated.
        if (welcome != null) {
            TextView welcomeHeaderTv = findViewById(ViewIds.Id.welcomeHeaderTv);
            welcomeHeaderTv.setText(welcome.getLabel());

            // attachToRoot true adds the terms layout to welcomeButtonContainer, which is what
            // lets the findViewById calls for registerAgreementTv and termsAndCondition below find
            // its views; executePendingBindings applies the bindings now rather than on the next
            // frame.
            OnboardingTermsBaseBinding onboardingTermsBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(this),
                            R.layout.onboarding_terms_and_condition,
                            findViewById(ViewIds.Id.welcomeButtonContainer),
                            true);
            onboardingTermsBinding.executePendingBindings();

            TextView registerAgreementTv = findViewById(ViewIds.Id.registerAgreementTv);
            registerAgreementTv.setText(welcome.getFooterLabel());

            UnderlineButton termsButton = findViewById(ViewIds.Id.termsAndCondition);
            termsButton.setText(welcome.getFooterLink() != null
                    ? welcome.getFooterLink().getLabel()
                    : null);

            // Without a link or URL the button still shows its label (or none) but does nothing
            // when tapped.
            FooterLink footerLink = welcome.getFooterLink();
            if (footerLink != null) {
                String url = footerLink.getUrl();
                if (url != null)
                    termsButton.setOnClickListener(new FooterLinkClickListener(url, welcome, this));
            }
        }

        AuthButton registerButton = findViewById(ViewIds.Id.registerBtn);
        // An empty or missing list of register methods hides the button outright; otherwise it is
        // visible only when registerEnabled is true.
        if (!CommonUtilsKt.isNullOrEmpty(ThemeHelper.getConfig(this).getFeatures().getRegisterMethods())) {
            ViewUtilsKt.setVisible(registerButton, registerEnabled);

            Welcome welcomeConfig = ThemeHelper.getConfig(this).getFeatures().getWelcome();
            if (welcomeConfig != null && welcomeConfig.getSignupLabel() != null) {
                registerButton.setText(welcomeConfig.getSignupLabel());
            } else {
                registerButton.setText(R.string.register_button);
            }
            registerButton.setButtonStyle("fill_primary");
            registerButton.setOnClickListener(v -> launchActivity(signUpAction));
        } else {
            ViewUtilsKt.setVisible(registerButton, false);
        }

        AuthButton loginButton = findViewById(ViewIds.Id.loginBtn);
        if (!CommonUtilsKt.isNullOrEmpty(ThemeHelper.getConfig(this).getFeatures().getLoginMethods())) {
            Welcome welcomeConfig = ThemeHelper.getConfig(this).getFeatures().getWelcome();
            if (welcomeConfig != null && welcomeConfig.getLoginLabel() != null) {
                loginButton.setText(welcomeConfig.getLoginLabel());
            } else {
                loginButton.setText(R.string.login_button);
            }
            // The style is keyed on registerEnabled alone: filled when the platform flag is off,
            // outlined when it is on, even if register was hidden for having no methods.
            loginButton.setButtonStyle(registerEnabled ? "stroke_light_theme" : "fill_primary");
            loginButton.setOnClickListener(v -> launchActivity(loginAction));
        } else {
            ViewUtilsKt.setVisible(loginButton, false);
        }
    }

    @Override public boolean shouldInjectDependencies() {
        return false;
    }

    /**
     * Chooses LoginActivity only for loginAction and RegisterActivity for everything else, then
     * copies the action into the intent.
     */
    private void launchActivity(String action) {
        Intent intent;
        if (Intrinsics.areEqual((Object) action, (Object) loginAction)) {
            intent = new Intent(this, LoginActivity.class);
        } else {
            intent = new Intent(this, RegisterActivity.class);
        }
        intent.setAction(action);

        startActivity(intent);
        // Has to come right after startActivity so the fade replaces the default transition for
        // this launch.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
