/*
 * Asks the user for an e-mail address in an alert dialog and hands a valid address to the
 * onValidInput callback. The constructor inflates the layout and builds the dialog. show then
 * displays it and puts submitEmail behind the positive button. submitEmail either passes the
 * address on and dismisses the dialog, or shows an error and keeps the dialog open.
 */
package com.bradatra.android.mamo.ui.authentication.google;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.AppResources;
import com.bradatra.android.mamo.common.auth.EmailValidator;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.databinding.EmailInputBaseBinding;
import com.bradatra.android.mamo.ui.views.AuthEditText;
import com.bradatra.android.mamo.ui.views.AuthTextInputLayout;

public final class EmailInputDialog {
    private final Context context;
    private final Function1<String, Unit> onValidInput;
    private final View view;
    private final AlertDialog dialog;

    public EmailInputDialog(Context context, Function1<? super String, Unit> onValidInput) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(onValidInput, "onValidInput");
        this.context = context;
        this.onValidInput = (Function1<String, Unit>) onValidInput;
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.dialog_email_input, null, true);
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate<\u2026_email_input, null, true)");
        View root = ((EmailInputBaseBinding) binding).getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root, "DataBindingUtil.inflate<\u2026l_input, null, true).root");
        this.view = root;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setView(this.view);
        Context builderContext = builder.getContext();
        Intrinsics.checkExpressionValueIsNotNull(builderContext, "context");
        // The positive button gets a null listener here and its real handler is attached in show;
        // a builder-set button would dismiss the dialog after any click, even on invalid input.
        builder.setPositiveButton((CharSequence) StringResourcesKt.getString(builderContext, R.string.auth_email_dialog_finish, new Object[0]), null);
        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog alertDialog = builder.create();
        Intrinsics.checkExpressionValueIsNotNull(alertDialog, "AlertDialog.Builder(cont\u2026 null)\n        }.create()");
        this.dialog = alertDialog;
    }

    private final boolean isValidEmail(String email) {
        return EmailValidator.INSTANCE.isValid(email);
    }

    private final void submitEmail() {
        AuthEditText editText = (AuthEditText) this.view.findViewById(AppResources.ViewIds.dialogEmailInput);
        Intrinsics.checkExpressionValueIsNotNull(editText, "view.dialogEmailInput");
        String email = editText.getText().toString();
        if (isValidEmail(email)) {
            // The address is handed on before the dialog closes. An invalid address falls through
            // to the error below and leaves the dialog open for another try.
            this.onValidInput.invoke(email);
            this.dialog.dismiss();
            return;
        }
        AuthTextInputLayout authTextInputLayout = (AuthTextInputLayout) this.view.findViewById(AppResources.ViewIds.dialogEmailInputLayout);
        Intrinsics.checkExpressionValueIsNotNull(authTextInputLayout, "view.dialogEmailInputLayout");
        // The error is shown on the input layout that wraps the edit field, so the entered text
        // stays in place for correction.
        authTextInputLayout.setError((CharSequence) StringResourcesKt.getString(this.context, R.string.auth_not_an_email_message, new Object[0]));
    }

    public final void show() {
        this.dialog.show();
        // getButton returns the button only after show, so this call must follow it. -1 is the
        // positive button, and a listener set directly on it stops clicks from closing the dialog
        // by themselves.
        this.dialog.getButton(-1).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View button) {
                submitEmail();
            }
        });
    }
}
