/*
 * Shows a themed terms dialog for a given e-mail address and provider icon, and calls the listener
 * when the user confirms. showTerms builds a fresh content view on every call and fills in the
 * e-mail and icon. It then wires the confirm button and, when the app config provides a terms URL,
 * the terms link, before showing the dialog.
 */
package com.bradatra.android.mamo.ui.authentication.google;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.AppResources;
import com.bradatra.android.mamo.api.model.Terms;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.databinding.TermsDialogBinding;
import com.bradatra.android.mamo.ui.views.UnderlineButton;

public final class TermsDialog extends Dialog {

    public TermsDialog(Context context) {
        super(context, R.style.Base_ThemeOverlay_AppCompat_Dialog);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public final void showTerms(String email, int icon, final Function0<Unit> listener) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(listener, "listener");

        LayoutInflater inflater = LayoutInflater.from(getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_register_terms, null, false);

        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate<\u2026ister_terms, null, false)");
        TermsDialogBinding dialogView = (TermsDialogBinding) binding;

        // Views are looked up only after setContentView, because findViewById searches the
        // dialog's current content.
        setContentView(dialogView.getRoot());

        TextView emailView = (TextView) findViewById(AppResources.ViewIds.termsDialogEmailTv);
        Intrinsics.checkExpressionValueIsNotNull(emailView, "termsDialogEmailTv");

        emailView.setText((CharSequence) email);
        ImageView iconView = (ImageView) findViewById(AppResources.ViewIds.termsDialogIconIv);
        iconView.setImageResource(icon);

        Button termsDialogAuthButton = (Button) findViewById(AppResources.ViewIds.termsDialogAuthButton);

        termsDialogAuthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Confirming runs the listener and then closes the dialog; closing the dialog any
                // other way never calls the listener.
                listener.invoke();
                TermsDialog.this.dismiss();
            }
        });

        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        Terms terms = ThemeHelper.getConfig(context).getFeatures().getTerms();
        // If the config has no terms entry or no URL, no click handler is set on the terms link
        // here.
        if (terms != null) {
            String url = terms.getUrl();
            if (url != null) {
                ((UnderlineButton) findViewById(AppResources.ViewIds.termsAndCondition))
                        .setOnClickListener(new TermsLinkClickListener(url, this));
            }
        }
        // show comes last so the dialog appears fully populated.
        show();
    }
}
