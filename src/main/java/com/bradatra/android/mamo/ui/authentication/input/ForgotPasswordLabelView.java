/*
 * A clickable "forgot password" label. bind inflates the label layout into this view and, on
 * click, opens ForgotPasswordActivity with the given identifier in the "intent.extra.email" extra.
 * The static label string is the input type this view stands for, exposed both as INPUT_TYPE and
 * through Companion.getLabel.
 */
package com.bradatra.android.mamo.ui.authentication.input;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.databinding.ForgotPasswordBase;
import com.bradatra.android.mamo.ui.forgotpassword.ForgotPasswordActivity;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordLabelView extends FrameLayout {
    public static final Companion Companion = new Companion(null);
    private HashMap viewCache;
    private static String label = "forgotPasswordLabel";
    /**
     * Copies the label's value when the class is initialized.
     */
    public static final String INPUT_TYPE = label;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getLabel() {
            return ForgotPasswordLabelView.label;
        }
    }

    static final class ForgotPasswordClickListener implements OnClickListener {
        final String identifier;
        /**
         * The inflated root; its context is the one used to start the activity.
         */
        final View anchorView;

        ForgotPasswordClickListener(View view, String identifier) {
            this.anchorView = view;
            this.identifier = identifier;
        }

        @Override
        public final void onClick(View view) {
            Context context = this.anchorView.getContext();
            Intent intent = new Intent(this.anchorView.getContext(), ForgotPasswordActivity.class);
            // The identifier travels under the email extra key, so it is passed through as given.
            intent.putExtra("intent.extra.email", this.identifier);
            context.startActivity(intent);
        }
    }

    public ForgotPasswordLabelView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public final void bind(String identifier) {
        Intrinsics.checkParameterIsNotNull(identifier, "identifier");
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.auth_forgot_password_lable, (ViewGroup) this, true);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "DataBindingUtil.inflate<…ssword_lable, this, true)");
        View root = ((ForgotPasswordBase) inflate).getRoot();
        // The whole inflated label is the click target, and each bind inflates another copy into
        // this view.
        root.setOnClickListener(new ForgotPasswordClickListener(root, identifier));
    }
}
