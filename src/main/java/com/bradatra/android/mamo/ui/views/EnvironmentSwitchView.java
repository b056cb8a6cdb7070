/*
 * Switch that chooses whether the app uses the integration environment. The view inflates its
 * layout, starts hidden and sets the switch from the stored preference. Flipping the switch drops
 * the in-memory session and clears the stored session and partner config. It also logs out of
 * every configured social login flow, saves the new choice, relaunches the launch activity in a
 * fresh task and ends the process. findViewCached keeps looked-up child views in a map so repeated
 * lookups skip findViewById.
 */
package com.bradatra.android.mamo.ui.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;

import com.bradatra.aliceoid.R;
import com.bradatra.android.common.rx.SessionHolder;
import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.api.model.SocialLogin;
import com.bradatra.android.mamo.common.auth.AuthFlow;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.navigation.ConfigExtensionsKt;
import com.bradatra.android.mamo.common.preferences.AppPreferences;

import java.util.HashMap;
import java.util.List;

public final class EnvironmentSwitchView extends FrameLayout {
    private HashMap _$_findViewCache;

    public EnvironmentSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnvironmentSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this view, which stays GONE until a caller makes it visible.
        View.inflate(context, R.layout.view_integration_switch, (ViewGroup) this);
        setVisibility(View.GONE);

        ((Switch) this.findViewCached(ViewIds.Id.environmentSwitch))
                .setChecked(AppPreferences.instance.getUseIntegration(context));
        ((Switch) this.findViewCached(ViewIds.Id.environmentSwitch))
                .setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) (new CompoundButton.OnCheckedChangeListener() {
                    // The listener is attached after the initial setChecked, so loading the stored
                    // value does not run onSwitchChanged.
                    public final void onCheckedChanged(CompoundButton button, boolean checked) {
                        EnvironmentSwitchView.this.onSwitchChanged(checked);
                    }
                }));
    }

    // Clears the session and stored data, stores the new environment and restarts the app.
    private void onSwitchChanged(boolean useIntegration) {
        // The session and the social logins are torn down before the new flag is saved and the
        // process restarts.
        SessionHolder.setSession(null);
        AppPreferences.instance.clearSession(getContext());
        SocialLogin socialLogin = ThemeHelper.getConfig(getContext()).getFeatures().getSocialLogin();
        if (socialLogin != null) {
            // Logs out each provider listed in the social login config; a missing config or list
            // skips this step.
            List<AuthFlow> flows = ConfigExtensionsKt.loginProviders(socialLogin);
            if (flows != null) {
                for (AuthFlow flow : flows) {
                    flow.logOut(getContext());
                }
            }
        }
        AppPreferences.instance.clearPartnerConfig(getContext());
        AppPreferences.instance.setUseIntegration(getContext(), useIntegration);
        Context context = getContext();
        Intent launchIntent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        // CLEAR_TASK together with NEW_TASK starts the launch activity as the root of a new task
        // and drops the current back stack. System.exit then ends this process.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
        System.exit(0);
    }

    /**
     * Empties the id cache so later findViewCached calls look views up again.
     */
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    /**
     * Keys are view ids. A cached null counts as a miss, so an id that was not found is searched
     * again on the next call.
     */
    public View findViewCached(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

}
