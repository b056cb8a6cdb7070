/*
 * Builds the help section from the partner config: one row per configured external link, each
 * opening a web page, a prefilled support email or the dialer. Rows are inflated into the help
 * container during construction, and each link's type picks both its click listener and its icon.
 * URL and phone links can take their target from the faq or terms feature config through
 * getFeatureUrl, falling back to the link's own target. A constant switches the section off, so
 * its factory reports it disabled.
 */
package com.bradatra.android.mamo.ui.settings.sections;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common.analytics2.SettingsTracker;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.preferences.AppPreferences;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.api.model.ExternalLink;
import com.bradatra.android.mamo.api.model.Faq;
import com.bradatra.android.mamo.api.model.Settings;
import com.bradatra.android.mamo.api.model.Terms;
import com.bradatra.android.mamo.common_mobile.viewfactory.ViewFactory;
import com.bradatra.android.mamo.extensions.Navigator;
import com.bradatra.api.service.signin.model.BradatraSession;

import java.util.HashMap;
import java.util.List;

public class HelpSectionView extends FrameLayout {

    public static final HelpSectionFactory Companion = new HelpSectionFactory();

    /**
     * Read by isSectionEnabled; with false the factory always reports this section disabled.
     */
    private final static boolean enabled = false;

    private HashMap viewCache;

    public HelpSectionView(Context context) {
        super(context);

        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_settings_section_help, this, true);

        // Rows are added after the layout is inflated, since they go into its container.
        addExternalLinks();
    }

    /**
     * Opens an email app addressed to the given address, with the app name in the subject and a
     * diagnostics block in the body.
     */
    private void sendSupportEmail(final String email) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // SENDTO with a bare mailto uri matches email apps only; the recipient comes from
        // EXTRA_EMAIL.
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});

        String subject = "Regarding: " +
                StringResourcesKt.getString(getContext(), R.string.app_name, new Object[0]);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

        String newline = System.getProperty("line.separator");
        // Three empty lines leave room for the user's own text above the diagnostics.
        String message = newline + newline + newline;
        message += "----------------------------------------" + newline;
        message += "android version: " + android.os.Build.VERSION.RELEASE + newline;
        message += "app version: " + CommonUtilsKt.getAppVersion(getContext()) + newline;
        message += "device model: " + Build.MODEL + newline;

        BradatraSession session = AppPreferences.instance.getSession(getContext());
        // Email, or open id when the email is empty; with no session, string concatenation writes
        // the text null.
        String emailOrId = null;
        if (session != null) {
            emailOrId = session.getEmail();
            if (TextUtils.isEmpty(emailOrId)) {
                emailOrId = session.getOpenId();
            }
        }
        message += "user email: " + emailOrId + newline;

        BradatraSession idSession = AppPreferences.instance.getSession(getContext());
        // The user id is read the same way and also prints as null without a session.
        String id = idSession != null ? idSession.getUserId() : null;
        message += "user ID: " + id + newline;
        message += "----------------------------------------" + newline + newline;

        emailIntent.putExtra(Intent.EXTRA_TEXT, message);
        Context context = getContext();
        // The intent starts only from an Activity context and only when some app resolves it;
        // otherwise the click does nothing.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null && emailIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(emailIntent);
        }
    }

    /**
     * A missing settings config or link list adds no rows.
     */
    private void addExternalLinks() {
        Settings featureConfig = ThemeHelper
                .getPartnerConfig(getContext()).getFeatures().getSettings();

        if (featureConfig != null) {
            List<ExternalLink> externalLinks = featureConfig.getExternalLinks();
            if (externalLinks != null) {
                for (final ExternalLink link : externalLinks) {
                    // Each row is inflated straight into the help container, so rows appear in
                    // config order.
                    ViewDataBinding rowBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.row_external_link, (LinearLayout) getCachedView(com.bradatra.android.mamo.R.id.settingsSectionHelpContainer), true);
                    final View row = rowBinding.getRoot();

                    TextView titleView = (TextView) row.findViewById(com.bradatra.android.mamo.R.id.rowExternalLinkTv);
                    titleView.setText(link.getTitle());

                    // The type selects listener and icon; any other type gets a titled row with no
                    // click handler and no icon set here.
                    switch (link.getType()) {
                        case "url":
                            row.setOnClickListener(new UrlClickListener(row, link));
                            ((ImageView) row.findViewById(com.bradatra.android.mamo.R.id.rowExternalLinkIv)).setImageDrawable(CommonUtilsKt.getDrawable(row.getContext(), R.drawable.ic_open_browser));
                            break;
                        case "email":
                            row.setOnClickListener(new EmailClickListener(link));
                            ((ImageView) row.findViewById(com.bradatra.android.mamo.R.id.rowExternalLinkIv)).setImageDrawable(CommonUtilsKt.getDrawable(row.getContext(), R.drawable.ic_setting_mail));
                            break;
                        case "phone":
                            row.setOnClickListener(new PhoneClickListener(row, link));
                            ((ImageView) row.findViewById(com.bradatra.android.mamo.R.id.rowExternalLinkIv)).setImageDrawable(CommonUtilsKt.getDrawable(row.getContext(), R.drawable.ic_phone));
                            break;
                    }
                }
            }
        }
    }

    /**
     * Maps a feature key to a url from the partner config: faq and terms give that feature's url,
     * while an unknown key or a missing feature gives null, so callers fall back to the link's own
     * target.
     */
    private String getFeatureUrl(String featureKey) {
        switch (featureKey) {
            case "faq":
                Faq faq = ThemeHelper.getPartnerConfig(getContext()).getFeatures().getFaq();
                if (faq != null) {
                    return faq.getUrl();
                }
                return null;
            case "terms":
                Terms terms = ThemeHelper.getPartnerConfig(getContext()).getFeatures().getTerms();
                if (terms != null) {
                    return terms.getUrl();
                }
                return null;
            default:
                return null;
        }
    }

    public static boolean isSectionEnabled() {
        return enabled;
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    // Looks a view up by id once and keeps it for later calls.
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null lookup is stored but treated as a miss, so a missing id is searched again on each
        // call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Creates the section view; isEnabled follows the constant above.
     */
    public static final class HelpSectionFactory implements ViewFactory {

        private HelpSectionFactory() {
        }

        @Override
        public View createView(Context context) {
            return new HelpSectionView(context);
        }

        @Override
        public boolean isEnabled() {
            return HelpSectionView.isSectionEnabled();
        }
    }

    /**
     * Opens a web link; a feature key both triggers tracking and may supply the url.
     */
    private class UrlClickListener implements OnClickListener {

        private final View row;
        private final ExternalLink link;

        UrlClickListener(View row, ExternalLink link) {
            this.link = link;
            this.row = row;
        }

        @Override
        public void onClick(View view) {
            String url = null;
            final String key = link.getFeatureKey();

            if (key != null) {
                SettingsTracker
                        .INSTANCE
                        .trackExternalLinkOpened(key);

                // Example: key faq with a configured faq url opens that url instead of getTo; key
                // faq with no faq config, or any other key, yields null and falls through to
                // getTo.
                url = getFeatureUrl(key);
            }

            if (url == null) {
                url = link.getTo();
            }

            // With neither source set, the click is ignored.
            if (url != null) {
                Navigator.openWebPage(row.getContext(), url);
            }
        }
    }

    /**
     * Counts the contact click even when no address is set, then opens the support email only when
     * one is.
     */
    private class EmailClickListener implements OnClickListener {

        private final ExternalLink link;

        EmailClickListener(ExternalLink link) {
            this.link = link;
        }

        @Override
        public void onClick(View v) {
            SettingsTracker.INSTANCE.trackContactClicked();

            String email = link.getTo();
            if (email != null) {
                sendSupportEmail(email);
            }
        }
    }

    /**
     * Dials the link target, with the same key lookup and fallback as the url case, so a faq or
     * terms key dials that feature's url value.
     */
    private class PhoneClickListener implements OnClickListener {

        private final View row;
        private final ExternalLink link;

        PhoneClickListener(View row, ExternalLink link) {
            this.row = row;
            this.link = link;
        }

        @Override
        public void onClick(View v) {
            String phoneNumber = null;
            final String key = link.getFeatureKey();

            if (key != null) {
                SettingsTracker
                        .INSTANCE
                        .trackExternalLinkOpened(key);

                phoneNumber = getFeatureUrl(key);
            }

            if (phoneNumber == null) {
                phoneNumber = link.getTo();
            }

            if (phoneNumber != null) {
                Navigator.dialNumber(row.getContext(), phoneNumber);
            }
        }
    }
}
