/*
 * Login screen that hands the sign-in flow to a LoginPresenter and draws whatever that presenter
 * asks for. initViews builds the presenter from the partner config, the data manager's
 * PioneerService and a user-agent string. The presenter then calls back into this view for the
 * provider name, the subtitle, error dialogs and the optional link to registration. Title and
 * subtitle both come from the last entry of the partner's login methods, with "" as the fallback.
 * Views found by id are memoised in _$_findViewCache, so repeated lookups skip findViewById.
 */
package com.bradatra.android.mamo.ui.authentication.login;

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
import com.bradatra.android.mamo.api.model.Login;
import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.bradatra.android.mamo.common.analytics2.ScreenNavigator;
import com.bradatra.android.mamo.common.config.ErrorMessages;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.ActivityExtensionsKt;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.ui.authentication.presenter.AuthenticationActivity;
import com.bradatra.android.mamo.ui.authentication.register.RegisterActivity;
import com.bradatra.android.mamo.ui.views.UnderlineButton;

import java.util.HashMap;
import java.util.List;

public final class LoginActivity extends AuthenticationActivity<Login> implements LoginContract.LoginView {

    /**
     * Raw map from view id to View, created on the first cached lookup. A null from findViewById
     * is stored too, but because get then returns null, that id is looked up again next time.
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
        // Runs on every start, including a return from another activity, so the login screen is
        // reported each time it becomes visible again.
        ScreenNavigator screenNavigator = new ScreenNavigator(this);
        screenNavigator.openLogin();
    }

    @Override
    public String getDefaultSubtitle() {
        Login last;
        List<Login> it = ThemeHelper.getPartnerConfig(this).getFeatures().getLoginMethods();
        // The last configured login method wins. A null list, an empty list or a null subtitle all
        // give "". For example, methods [A, B] give B's subtitle.
        if (it == null || (last = CollectionsKt.lastOrNull(it)) == null) return "";
        String defaultText = last.getSubtitle();
        String string = defaultText != null ? defaultText : "";
        return string;
    }

    @Override
    public String getProviderName() {
        Login last;
        List<Login> it = ThemeHelper.getPartnerConfig(this).getFeatures().getLoginMethods();
        // The same rule as the subtitle, applied to the title. LoginPresenter also uses this value
        // as the title of every page it builds.
        if (it == null || (last = CollectionsKt.lastOrNull(it)) == null) return "";
        String defaultText = last.getTitle();
        String string = defaultText != null ? defaultText : "";
        return string;
    }

    @Override
    public void getInputComponents() {
        // LoginPresenter calls this only for its credential-type error codes. It shows a fixed
        // string resource instead of the error text from the request.
        showMessageRes(R.string.login_failed_to_login_message);
    }

    @Override
    public void showException(Throwable e) {
        // Rejects a null throwable before any dialog is built.
        Intrinsics.checkParameterIsNotNull(e, "throwable");
        // The dialog title is the generic failed-to-login string. The body is ErrorMessages' text
        // for this throwable, which covers every code the presenter does not treat as bad
        // credentials.
        CommonUtilsKt.showErrorDialog(this,
            StringResourcesKt.getString(this, R.string.auth_failed_to_login, new Object[0]),
            ErrorMessages.INSTANCE.getErrorMessage(this, e));
    }

    @Override
    public void inflateChooseProviderBottom() {
        // When the presenter reports registration as disabled, nothing is inflated and the bottom
        // area stays empty.
        if (!getPresenter().isRegisterEnabled()) return;
        // Attaches the shared switch layout inside bottomLinearLayout. This has to happen before
        // the lookups below, which find views that this layout contains.
        DataBindingUtil.inflate(LayoutInflater.from(LoginActivity.this), R.layout.authentication_have_an_account, (LinearLayout) LoginActivity.this._$_findCachedViewById(ViewIds.id.bottomLinearLayout), true);
        StringResourcesKt.setLocalizedText(((TextView) LoginActivity.this._$_findCachedViewById(ViewIds.id.authenticationSwitchTitleTv)), R.string.login_dont_have_an_account);
        ((UnderlineButton) LoginActivity.this._$_findCachedViewById(ViewIds.id.authenticationSwitchBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                // Opens registration on top of this screen. This activity is not finished, so back
                // returns here.
                LoginActivity.this.startActivity(new Intent(LoginActivity.this, com.bradatra.android.mamo.ui.authentication.register.RegisterActivity.class));
            }
        });
        StringResourcesKt.setLocalizedText(((UnderlineButton) LoginActivity.this._$_findCachedViewById(ViewIds.id.authenticationSwitchBtn)), R.string.login_register_here);
    }

    @Override
    public void initViews() {
        // The cast changes nothing, since this class already implements LoginView.
        LoginContract.LoginView loginView = (LoginContract.LoginView) this;
        PartnerConfig partnerConfig = ThemeHelper.getPartnerConfig(this);
        PioneerService pioneerService = ActivityExtensionsKt.getDataManager(this).getPioneerService();
        String userAgent = UserAgentHelper.createUserAgent(this);
        // Fails early on a null user agent; the presenter's constructor would reject one anyway.
        Intrinsics.checkExpressionValueIsNotNull((Object) userAgent, "UserAgentHelper.createUserAgent(this)");
        // Other methods, such as inflateChooseProviderBottom, read the presenter through
        // getPresenter, so it has to be set before they run.
        setPresenter(new LoginPresenter(loginView, partnerConfig, pioneerService, userAgent));
    }

    @Override
    public void showMessageRes(int stringId) {
        // Uses the same dialog title as showException, but the body is the string resource the
        // caller passes in.
        CommonUtilsKt.showErrorDialog(this, StringResourcesKt.getString(this, R.string.auth_failed_to_login, new Object[0]), StringResourcesKt.getString(this, stringId, new Object[0]));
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
