/*
 * Registration screen, wired like the login screen: initViews builds a RegistrationPresenter, and
 * this view supplies provider text, error dialogs, the link back to login and a terms block under
 * the action button. Title and subtitle come from the last configured register method.
 * onSignInResult builds a fixed email-only Register method, selects it on the presenter, then
 * sends the collected store map as sign-up data. As a result, the presenter's page state is
 * replaced before that data goes out. View lookups are memoised in _$_findViewCache.
 */
package com.bradatra.android.mamo.ui.authentication.register;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.common.utils.UserAgentHelper;
import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.api.data.PioneerService;
import com.bradatra.android.mamo.api.model.InputField;
import com.bradatra.android.mamo.api.model.InputGroup;
import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.bradatra.android.mamo.api.model.Register;
import com.bradatra.android.mamo.api.model.Terms;
import com.bradatra.android.mamo.api.model.Validation;
import com.bradatra.android.mamo.common.analytics2.ScreenNavigator;
import com.bradatra.android.mamo.common.config.ErrorMessages;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.ActivityExtensionsKt;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.databinding.OnboardingTermsBaseBinding;
import com.bradatra.android.mamo.extensions.Navigator;
import com.bradatra.android.mamo.ui.authentication.login.LoginActivity;
import com.bradatra.android.mamo.ui.authentication.presenter.AuthenticationActivity;
import com.bradatra.android.mamo.ui.views.UnderlineButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RegisterActivity extends AuthenticationActivity<Register> implements RegisterContract.RegisterView {

    /**
     * Raw map from view id to View, filled lazily by _$_findCachedViewById. A stored null is
     * looked up again on the next call.
     */
    private HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        // Guarded because the map exists only after the first cached lookup.
        if (this._$_findViewCache != null) this._$_findViewCache.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ScreenNavigator screenNavigator = new ScreenNavigator(this);
        // Runs on every start, so the register screen is reported again whenever the user comes
        // back to it.
        screenNavigator.openRegister();
    }

    @Override
    public String getDefaultSubtitle() {
        Register last;
        List<Register> it = ThemeHelper.getPartnerConfig(this).getFeatures().getRegisterMethods();
        // The last configured register method wins. A null list, an empty list or a null subtitle
        // give "". For example, methods [A, B] give B's subtitle.
        if (it == null || (last = CollectionsKt.lastOrNull(it)) == null) return "";
        String defaultText = last.getSubtitle();
        String string = defaultText != null ? defaultText : "";
        return string;
    }

    @Override
    public String getProviderName() {
        Register last;
        List<Register> it = ThemeHelper.getPartnerConfig(this).getFeatures().getRegisterMethods();
        // The same fallback rule as the subtitle. This title also names the email registration
        // method and its single group in onSignInResult.
        if (it == null || (last = CollectionsKt.lastOrNull(it)) == null) return "";
        String defaultText = last.getTitle();
        String string = defaultText != null ? defaultText : "";
        return string;
    }

    @Override
    public void getInputComponents() {
        // RegistrationPresenter calls this only for the username-in-conflict code, so a fixed
        // string resource replaces the request's own error text.
        showMessageRes(R.string.register_email_already_in_use_message);
    }

    @Override
    public void showException(Throwable e) {
        // Rejects a null throwable before building the dialog.
        Intrinsics.checkParameterIsNotNull(e, "throwable");
        // The dialog title is the failed-to-register string, and the body is ErrorMessages' text.
        // This path covers every code except the username conflict.
        CommonUtilsKt.showErrorDialog(this,
            StringResourcesKt.getString(this, R.string.auth_failed_to_register, new Object[0]),
            ErrorMessages.INSTANCE.getErrorMessage(this, e));
    }

    @Override
    public void inflateChooseProviderBottom() {
        // Unlike the login screen, there is no presenter check here, so the link back to login is
        // always added.
        DataBindingUtil.inflate(LayoutInflater.from(RegisterActivity.this), R.layout.authentication_have_an_account, (LinearLayout) RegisterActivity.this._$_findCachedViewById(ViewIds.id.bottomLinearLayout), true);
        // These lookups find views inside the layout just inflated, so they must come after the
        // inflate call.
        StringResourcesKt.setLocalizedText(((TextView) RegisterActivity.this._$_findCachedViewById(ViewIds.id.authenticationSwitchTitleTv)), R.string.register_already_have_an_account);
        ((UnderlineButton) RegisterActivity.this._$_findCachedViewById(ViewIds.id.authenticationSwitchBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                // Each switch pushes a new activity. Neither screen finishes itself, so toggling
                // between login and register stacks them up.
                RegisterActivity.this.startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
            }
        });
        StringResourcesKt.setLocalizedText(((UnderlineButton) RegisterActivity.this._$_findCachedViewById(ViewIds.id.authenticationSwitchBtn)), R.string.register_login_here);
    }

    @Override
    public void initViews() {
        // The cast changes nothing, since this class already implements RegisterView.
        RegisterContract.RegisterView registerView = (RegisterContract.RegisterView) this;
        PartnerConfig partnerConfig = ThemeHelper.getPartnerConfig(this);
        PioneerService pioneerService = ActivityExtensionsKt.getDataManager(this).getPioneerService();
        String userAgent = UserAgentHelper.createUserAgent(this);
        // Fails early on a null user agent, which the presenter's constructor would reject as
        // well.
        Intrinsics.checkExpressionValueIsNotNull((Object) userAgent, "UserAgentHelper.createUserAgent(this)");
        // Methods such as onSignInResult reach this presenter through getPresenter, so it has to
        // be set before they run.
        setPresenter(new RegistrationPresenter(registerView, partnerConfig, pioneerService, userAgent));
    }

    @Override
    public void showMessageRes(int stringId) {
        // Uses the same failed-to-register title as showException, with a body taken from the
        // caller's string resource.
        CommonUtilsKt.showErrorDialog(this, StringResourcesKt.getString(this, R.string.auth_failed_to_register, new Object[0]), StringResourcesKt.getString(this, stringId, new Object[0]));
    }

    @Override
    public void onButtonAdded() {
        // Appends the terms layout to belowBottomLinearLayout. The two views below are then found
        // inside that container with findViewById, not through the cache.
        OnboardingTermsBaseBinding.inflate(LayoutInflater.from(this), (LinearLayout) _$_findCachedViewById(ViewIds.id.belowBottomLinearLayout), true);
        TextView termsText = (TextView) ((View) _$_findCachedViewById(ViewIds.id.belowBottomLinearLayout)).findViewById(ViewIds.id.registerAgreementTv);
        Intrinsics.checkExpressionValueIsNotNull(termsText, "belowBottomLinearLayout.registerAgreementTv");
        Terms terms = ThemeHelper.getPartnerConfig(this).getFeatures().getTerms();
        // With no terms config the label is null, which TextView shows as empty text.
        String termsLabel = terms != null ? terms.getLabel() : null;
        termsText.setText(termsLabel);
        UnderlineButton termsAndCondition = (UnderlineButton) ((View) _$_findCachedViewById(ViewIds.id.belowBottomLinearLayout)).findViewById(ViewIds.id.termsAndCondition);
        Intrinsics.checkExpressionValueIsNotNull(termsAndCondition, "belowBottomLinearLayout.termsAndCondition");

        // The link shows its label when there is one, otherwise the bare url
        String text = null;
        // The config is read again here instead of reusing the terms object read above.
        Terms labelTerms = ThemeHelper.getPartnerConfig(this).getFeatures().getTerms();
        if (labelTerms != null) {
            text = labelTerms.getUrlLabel();
        }
        // This is also reached when there are no terms at all, and then text stays null. For
        // example, a null urlLabel with a url set shows the url.
        if (text == null) {
            Terms urlTerms = ThemeHelper.getPartnerConfig(this).getFeatures().getTerms();
            text = urlTerms != null ? urlTerms.getUrl() : null;
        }
        termsAndCondition.setText(text);
        ((UnderlineButton) ((View) _$_findCachedViewById(ViewIds.id.belowBottomLinearLayout)).findViewById(ViewIds.id.termsAndCondition))
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    // The config is read at click time. With no terms, or terms without a url, the
                    // click does nothing.
                    Terms clickedTerms = ThemeHelper.getPartnerConfig(RegisterActivity.this).getFeatures().getTerms();
                    if (clickedTerms != null) {
                        String url = clickedTerms.getUrl();
                        if (url != null)
                            Navigator.openWebPage(RegisterActivity.this, url);
                    }
                }
            });
    }

    @Override
    public void onSignInResult(Map<String, ? extends Object> store) {
        Intrinsics.checkParameterIsNotNull(store, "store");
        // Builds a Register method titled with the provider name. It carries the registration body
        // as subtitle, a fixed endpoint used with PUT, the register-button string and "next". It
        // also holds one group with a single email field, whose only Validation pairs a pattern
        // with the not-an-email message.
        Register emailRegistration = new Register(getProviderName(), StringResourcesKt.getString(this, R.string.register_sappa_email_registration_body, new Object[0]), "https://client-api.example/api/login/v1/auth/partner", "PUT", StringResourcesKt.getString(this, R.string.register_button, new Object[0]), "next", CollectionsKt.listOf(new InputGroup(getProviderName(), StringResourcesKt.getString(this, R.string.register_sappa_email_registration_body, new Object[0]), CollectionsKt.listOf(new InputField("email", StringResourcesKt.getString(this, R.string.auth_hint_email, new Object[0]), "email", Boolean.valueOf(true), Boolean
                .valueOf(false), CollectionsKt.listOf(new Validation("^[A-Za-z0-9._%+-]+@([A-Za-z0-9-]+\\.)+([A-Za-z0-9]{2,12})$", StringResourcesKt.getString(this, R.string.auth_not_an_email_message, new Object[0]))), null)))));
        // selectMethod pages this method and renders its first page. Only after that is the
        // incoming store map sent through sendSignUpData.
        getPresenter().selectMethod(emailRegistration);
        getPresenter().sendSignUpData(store);
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // The cache is created lazily on the first lookup.
        if (this._$_findViewCache == null) this._$_findViewCache = new HashMap();
        View view;
        // The map is raw and keyed by the boxed int id.
        View view2 = (View) this._$_findViewCache.get(i);
        if (view2 != null) {
            view = view2;
        } else {
            view = findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }
}
