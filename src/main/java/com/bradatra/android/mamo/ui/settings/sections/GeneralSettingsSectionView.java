/*
 * Builds the general settings section: it shows the signed-in account, offers sign-out behind a
 * confirmation dialog and, when the partner config has a newsletter feature and a user id exists,
 * shows a newsletter checkbox backed by an EmailOptInPresenter. The constructor inflates the
 * layout before wiring views, so each lookup through getCachedView finds inflated children. The
 * checkbox sends the user's choice to the presenter on click. The presenter reaches back through
 * the view callbacks setEmailOptIn and revertEmailOptIn. Sign-out clears the token, the session
 * and each social provider, then relaunches the app's launch activity in a fresh task.
 */
package com.bradatra.android.mamo.ui.settings.sections;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.android.mamo.api.model.SocialLogin;
import com.bradatra.android.mamo.common.analytics2.SettingsTracker;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.preferences.AppPreferences;
import com.bradatra.android.mamo.common.auth.AuthFlow;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.common.navigation.ConfigExtensionsKt;
import com.bradatra.android.mamo.common_mobile.viewfactory.ViewFactory;
import com.bradatra.api.service.signin.model.BradatraSession;

import java.util.HashMap;
import java.util.List;

public final class GeneralSettingsSectionView extends FrameLayout implements SettingsContract.View {

    /**
     * Shared factory for creating this section; whether it is enabled comes from the ViewFactory
     * default.
     */
    public static final GeneralSettingsSectionFactory Companion = new GeneralSettingsSectionFactory();
    /**
     * Maps a view id to the view found for it; created on first lookup.
     */
    private HashMap viewCache;
    /**
     * Set only when the newsletter row is shown, so it stays null otherwise.
     */
    private SettingsContract.Presenter presenter;

    public GeneralSettingsSectionView(Context context) {
        super(context);
        // Inflation attaches the layout to this view and must come before setupViews, since every
        // cached lookup searches this view's children.
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_settings_section_general, this, true);
        setupViews();
    }

    private void setupViews() {
        ((TextView) getCachedView(com.bradatra.android.mamo.R.id.settingsSignOutTv)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                GeneralSettingsSectionView.this.showSignOutDialog();
            }
        });

        // Shows the email, or the open id when the email is null or empty; with no stored session
        // the text keeps whatever the layout sets.
        BradatraSession session = AppPreferences.instance.getSession(getContext());
        if (session != null) {
            TextView textView = (TextView) getCachedView(com.bradatra.android.mamo.R.id.settingsEmailTv);
            CharSequence charSequence = session.getEmail();
            textView.setText(charSequence == null || charSequence.length() == 0 ? session.getOpenId() : session.getEmail());
        }

        session = AppPreferences.instance.getSession(getContext());
        String userId = session != null ? session.getUserId() : null;

        // The newsletter row needs both the partner feature and a user id; otherwise the checkbox
        // keeps its layout visibility and no presenter is created.
        if ((ThemeHelper.getPartnerConfig(getContext()).getFeatures().getNewsletter() != null) && userId != null) {

            // Final copy so the click listener below can pass the id.
            final String capturedUserId = userId;

            CheckBox checkBox = (CheckBox) getCachedView(com.bradatra.android.mamo.R.id.settingsNewsletterCheckBox);
            ViewUtilsKt.setVisible((View) checkBox, true);
            this.setPresenter((SettingsContract.Presenter) (new EmailOptInPresenter((SettingsContract.View) this, ViewUtilsKt.getDataManager((View) this))));
            // Asks the presenter for the user's current opt-in state, which it can report back
            // through setEmailOptIn.
            this.presenter.loadUser(userId);

            ((CheckBox) getCachedView(com.bradatra.android.mamo.R.id.settingsNewsletterCheckBox)).setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // A CheckBox toggles itself before its click listener runs, so isChecked
                    // already holds the new choice; going from unchecked to checked sends true.
                    CheckBox newsletterCheckBox = (CheckBox) getCachedView(com.bradatra.android.mamo.R.id.settingsNewsletterCheckBox);
                    GeneralSettingsSectionView.this.presenter.updateEmailOptIn(capturedUserId, newsletterCheckBox.isChecked());
                }
            });
        }
    }

    public void setPresenter(SettingsContract.Presenter Presenter) {
        this.presenter = Presenter;
    }

    /**
     * Applies a loaded opt-in value and enables the box so the user can change it.
     */
    @Override
    public void setEmailOptIn(boolean optIn) {
        CheckBox newsletterCheckBox = (CheckBox) getCachedView(com.bradatra.android.mamo.R.id.settingsNewsletterCheckBox);
        newsletterCheckBox.setChecked(optIn);
        newsletterCheckBox.setEnabled(true);
    }

    /**
     * Shows a short retry-later snackbar (-1 is Snackbar.LENGTH_SHORT) and sets the box to the
     * opposite of optIn, undoing a change that could not be saved.
     */
    @Override
    public void revertEmailOptIn(boolean optIn) {
        Snackbar.make((View) this, StringResourcesKt.getString(getContext(), R.string.settings_newsletters_try_again_later, new Object[0]), -1).show();
        ((CheckBox) getCachedView(com.bradatra.android.mamo.R.id.settingsNewsletterCheckBox)).setChecked(!optIn);
    }

    /**
     * Drops all cached views so the next lookup searches the hierarchy again.
     */
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns the view for an id, searching the hierarchy only on a miss; a null result is stored
     * but still counts as a miss on the next call.
     */
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }

        return view;
    }

    /**
     * The confirm button signs out and then dismisses; cancel only dismisses, through the shared
     * listener.
     */
    private void showSignOutDialog() {
        (new android.support.v7.app.AlertDialog.Builder(getContext())).setTitle((CharSequence) StringResourcesKt.getString(getContext(), R.string.signout_title, new Object[0])).setMessage((CharSequence) StringResourcesKt.getString(getContext(), R.string.signout_question, new Object[0])).setPositiveButton((CharSequence) StringResourcesKt.getString(getContext(), R.string.signout_yes, new Object[0]), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                GeneralSettingsSectionView.this.signOut();
                dialogInterface.dismiss();
            }
        }).setNegativeButton((CharSequence) StringResourcesKt.getString(getContext(), R.string.signout_cancel, new Object[0]), (DialogInterface.OnClickListener) DismissDialogListener.INSTANCE).show();
    }

    /**
     * Tracking runs before anything is cleared; the API token and stored session are removed
     * before provider logouts, and the app restart comes last.
     */
    private void signOut() {
        SettingsTracker.INSTANCE.trackSignOut();
        BradatraSdk.setAuthorizationToken(null);

        AppPreferences.instance.clearSession(getContext());

        // Each login provider listed in the partner config gets logOut, so their sessions end too;
        // a missing social login config or provider list skips this step.
        SocialLogin socialLogin = ThemeHelper.getPartnerConfig(getContext()).getFeatures().getSocialLogin();

        if (socialLogin != null) {
            List authFlows = ConfigExtensionsKt.loginProviders(socialLogin);
            if (authFlows != null) {
                for (Object i : authFlows) {
                    AuthFlow authFlow = (AuthFlow) i;
                    authFlow.logOut(getContext());
                }
            }
        }

        Context context = getContext();
        Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // CLEAR_TASK together with NEW_TASK discards the current task, so back navigation cannot
        // return to signed-in screens.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(i);
    }

    /**
     * Creates the section view for a given context.
     */
    public static final class GeneralSettingsSectionFactory implements ViewFactory {

        private GeneralSettingsSectionFactory() {
        }

        @Override
        public boolean isEnabled() {
            return ViewFactory.DefaultImpls.isEnabled(this);
        }

        @Override
        public View createView(Context context) {
            return new GeneralSettingsSectionView(context);
        }
    }
}
