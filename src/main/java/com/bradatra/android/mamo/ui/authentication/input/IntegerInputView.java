/*
 * A numeric text input built on AuthInputView. validate first runs the parent's checks, then
 * rejects non-empty text that does not parse as an Int, showing the "digits only" error on the
 * input layout. getValue parses the same text and gives null when it is empty or does not parse.
 */
package com.bradatra.android.mamo.ui.authentication.input;

import android.content.Context;
import android.view.View;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ModuleResources.ViewIds;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.ui.views.AuthEditText;
import com.bradatra.android.mamo.ui.views.AuthTextInputLayout;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class IntegerInputView extends AuthInputView<Integer> implements AuthInput<Integer> {
    /**
     * Lazily created map from view id to view, used by findCachedView the same way as in the other
     * input views.
     */
    private HashMap viewCache10;

    public IntegerInputView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache10 != null) {
            this.viewCache10.clear();
        }
    }

    public View findCachedView(int id) {
        if (this.viewCache10 == null) {
            this.viewCache10 = new HashMap();
        }
        View view = (View) this.viewCache10.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache10.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public boolean validate() {
        AuthEditText authEditText;
        // The parent's result is kept and returned unless the number check below fails, and in
        // that case the parent's error text is replaced.
        boolean validate = super.validate();
        authEditText = (AuthEditText) findCachedView(ViewIds.authInput);
        Intrinsics.checkExpressionValueIsNotNull(authEditText, "authInput");
        String toString = authEditText.getText().toString();
        // Worked cases: "" returns the parent's result, "42" returns the parent's result, "4a"
        // sets the error and returns false. "3000000000" overflows Int, so toIntOrNull returns
        // null and it is also rejected as not digits.
        boolean isValidNumber = toString.length() > 0;
        if (isValidNumber && StringsKt.toIntOrNull(toString) == null) {
            AuthTextInputLayout authTextInputLayout = (AuthTextInputLayout) findCachedView(ViewIds.authInputLayout);
            Intrinsics.checkExpressionValueIsNotNull(authTextInputLayout, "authInputLayout");
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            authTextInputLayout.setError(StringResourcesKt.getString(context, R.string.auth_enter_only_digits, new Object[0]));
            return false;
        }
        return validate;
    }

    @Override
    public Integer getValue() {
        AuthEditText authEditText = (AuthEditText) findCachedView(ViewIds.authInput);
        Intrinsics.checkExpressionValueIsNotNull(authEditText, "authInput");
        // Gives null for empty or unparsable text, so callers must handle a missing number.
        return StringsKt.toIntOrNull(authEditText.getText().toString());
    }
}
