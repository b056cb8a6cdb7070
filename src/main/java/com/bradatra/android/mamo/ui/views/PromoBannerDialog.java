/*
 * Shows one promotional banner, taken from the theme configuration, in an alert dialog built once
 * per instance. showPromoIfNeeded decides which link the action button opens and then calls
 * bindBanner, which fills the title, text and action button and shows the dialog. When the banner
 * link contains the user tag placeholder and the banner has a tag prefix, the current user is
 * loaded on an IO thread first. The user's matching tag is put into the link on the main thread
 * before binding. The cancel button and the action button both dismiss the same dialog.
 */
package com.bradatra.android.mamo.ui.views;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.model.Banner;
import com.bradatra.android.mamo.common.config.DataManagerHolder;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.preferences.AppPreferences;
import com.bradatra.android.mamo.common.views.AuthButton;
import com.bradatra.android.mamo.databinding.PromoBannerBaseBinding;
import com.bradatra.android.mamo.extensions.Navigator;
import com.bradatra.api.service.signin.model.BradatraSession;
import com.bradatra.api.service.user.UserService;
import com.bradatra.api.service.user.model.User;

/**
 * A dialog showing promotional banners.
 */
public final class PromoBannerDialog {
    // region Companion

    @SuppressWarnings("unused")
    public static final class Companion {
        private Companion() {}
    }

    // endregion

    public static final Companion Companion = new Companion();
    /**
     * Kept for opening the action link and for checking whether an Activity host is finishing.
     */
    private final Context context;
    private final AlertDialog dialog;
    /**
     * Inflated layout root that bindBanner looks up its views in, so views are bound in place on
     * every call.
     */
    private final View rootView;

    public PromoBannerDialog(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        // Inflated with no parent and without attaching, because the AlertDialog becomes the
        // view's host through setView.
        PromoBannerBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_promo_banner, null, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) binding, "DataBindingUtil.inflate<…romo_banner, null, false)");
        rootView = binding.getRoot();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(rootView);
        AlertDialog builtDialog = builder.create();
        Intrinsics.checkExpressionValueIsNotNull((Object) builtDialog, "AlertDialog.Builder(cont…(view)\n        }.create()");
        // The dialog field must be assigned before the cancel listener below is created, since
        // that lambda reads it to dismiss.
        dialog = builtDialog;
        ((TextView) rootView.findViewById(com.bradatra.android.mamo.R.id.promoBannerCancelButton)).setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * Fills the shared root view for one banner and shows the dialog; a null actionURL means the
     * button gets no link and is hidden.
     */
    private void bindBanner(Banner banner, String actionURL) {
        TextView textView = (TextView) rootView.findViewById(com.bradatra.android.mamo.R.id.promoBannerTitleTv);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "view.promoBannerTitleTv");
        ViewUtilsKt.setTextOrHide(textView, banner.getTitle());
        TextView textView2 = (TextView) rootView.findViewById(com.bradatra.android.mamo.R.id.promoBannerTextTv);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView2, "view.promoBannerTextTv");
        ViewUtilsKt.setTextOrHide(textView2, banner.getDescription());
        AuthButton actionButton = (AuthButton) rootView.findViewById(com.bradatra.android.mamo.R.id.promoBannerActionButton);
        String actionTitle = banner.getActionTitle();
        // With no action title the button is hidden, even if a link is given below.
        if (actionTitle != null) {
            actionButton.setText(actionTitle);
        } else {
            ViewUtilsKt.setVisible(actionButton, false);
        }
        if (actionURL != null) {
            ((AuthButton) rootView.findViewById(com.bradatra.android.mamo.R.id.promoBannerActionButton)).setOnClickListener(view -> {
                dialog.dismiss();
                Navigator.openWebPage(context, actionURL);
            });
        } else {
            AuthButton authButton = (AuthButton) rootView.findViewById(com.bradatra.android.mamo.R.id.promoBannerActionButton);
            Intrinsics.checkExpressionValueIsNotNull((Object) authButton, "view.promoBannerActionButton");
            ViewUtilsKt.setVisible(authButton, false);
        }
        // Shown last so the dialog appears with its content already bound; each call shows the
        // dialog again.
        dialog.show();
    }

    /**
     * Show promo dialog if promo features are set.
     */
    public final void showPromoIfNeeded() {
        // With no banner configured nothing is bound or shown.
        Banner banner = ThemeHelper.getConfiguration(context).getFeatures().getBanner();
        if (banner != null) {
            String actionURL = banner.getActionURL();
            if (actionURL != null) {
                // Case-sensitive check for the literal placeholder; the user lookup only happens
                // when a prefix exists as well.
                if (banner.getUserTagPrefix() != null
                        && kotlin.text.StringsKt.contains((CharSequence) actionURL, (CharSequence) "${UserTagPrefix_TAGVALUE}", false)) {
                    UserService userService = DataManagerHolder.INSTANCE.getDataManager().getUserService();
                    BradatraSession session = AppPreferences.instance.getSession(context);
                    // With no saved session a null user id is passed to getUser; the result is
                    // delivered on the main thread because it touches views.
                    userService.getUser(session != null ? session.getUserId() : null).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1) userObject -> {
                        // The banner is not shown once the screen that owns the dialog is closing or gone
                        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                            return;
                        }
                        User user = (User) userObject;
                        String[] tags = user.getTags();
                        // Each tag that starts with the prefix (case-sensitive) leads to its own
                        // bindBanner call; with no match the banner is not shown at all.
                        for (String tag : tags) {
                            String userTagPrefix = banner.getUserTagPrefix();
                            if (userTagPrefix == null) {
                                Intrinsics.throwNpe();
                            }
                            // The placeholder in the link is replaced by the user's tag that carries the banner's prefix
                            if (kotlin.text.StringsKt.startsWith(tag, userTagPrefix, false)) {
                                // The whole tag, prefix included, replaces every occurrence of the
                                // placeholder; for example prefix promo_ and tag promo_gold turn
                                // ?t=${UserTagPrefix_TAGVALUE} into ?t=promo_gold.
                                bindBanner(banner, kotlin.text.StringsKt.replace(actionURL, "${UserTagPrefix_TAGVALUE}", tag, false));
                            }
                        }
                    }, (rx.functions.Action1) error -> {
                        // The banner is not shown when the user can't be loaded
                    });
                } else {
                    // Without a prefix or without the placeholder, the link is used unchanged and
                    // the dialog shows at once.
                    bindBanner(banner, actionURL);
                }
                // Stops here so the link-less binding below is not run as well.
                return;
            }
            bindBanner(banner, null);
        }
    }
}
