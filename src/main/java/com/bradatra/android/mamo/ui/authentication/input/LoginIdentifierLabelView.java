/*
 * A read-only label showing the login identifier. bind inflates its layout into this view and puts
 * the given identifier into the label's text view. The static label string names this input type,
 * exposed as INPUT_TYPE and through Companion.getLabel.
 */
package com.bradatra.android.mamo.ui.authentication.input;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ModuleResources.ViewIds;
import com.bradatra.android.mamo.databinding.AuthPickerBase;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginIdentifierLabelView extends FrameLayout {
    public static final Companion Companion = new Companion(null);
    private HashMap viewCache;
    private static String label = "loginIdentifierLabel";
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
            return LoginIdentifierLabelView.label;
        }
    }

    public LoginIdentifierLabelView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Each call inflates another copy of the layout into this view and sets the text only on that
     * new copy.
     */
    public final void bind(String identifier) {
        Intrinsics.checkParameterIsNotNull(identifier, "identifier");
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.auth_login_identifier_lable, (ViewGroup) this, true);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "DataBindingUtil.inflate<…tifier_lable, this, true)");
        TextView textView = (TextView) ((AuthPickerBase) inflate).getRoot().findViewById(ViewIds.loginIdentifierLabelTv);
        Intrinsics.checkExpressionValueIsNotNull(textView, "loginIdentifierLabelTv");
        textView.setText(identifier);
    }
}
