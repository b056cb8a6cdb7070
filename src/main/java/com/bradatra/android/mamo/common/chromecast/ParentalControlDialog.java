/*
 * Wraps a PIN entry layout in an AlertDialog with a localized title and button. Entered PINs and
 * reset requests from the layout are forwarded to the caller's callbacks. Construction flags can
 * show the wrong-PIN state and a localized message. show clears any previous PIN and forces the
 * soft keyboard open.
 */
package com.bradatra.android.mamo.common.chromecast;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.ui.parentalcontrol.ParentalControlLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ParentalControlDialog {

    private final View dialogView;
    private final AlertDialog dialog;
    private final ParentalControlLayout layout;

    public ParentalControlDialog(Context context,
                                 boolean showWrongPin,
                                 Function1<? super String, Unit> pinCodeEntered,
                                 Function0<Unit> resetPinCode,
                                 boolean showMessage) {
        this.dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_parental_control, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(this.dialogView);
        builder.setTitle((CharSequence) StringResourcesKt.getLocalizedString(context,
                R.string.cast_parental_control_dialog_title));
        // The positive button has no listener, so pressing it only closes the dialog through
        // AlertDialog's default button handling, and no PIN is submitted.
        builder.setPositiveButton((CharSequence) StringResourcesKt.getLocalizedString(context,
                R.string.cast_parental_control_dialog_button), null);
        this.dialog = builder.create();
        this.layout = (ParentalControlLayout) this.dialogView.findViewById(ViewIds.Id.parentalControlLayout);

        layout.setOnPinCodeEntered(it -> {
            // The dialog is dismissed before the callback runs, so the callback can open a new
            // dialog without this one still on screen.
            dialog.dismiss();
            pinCodeEntered.invoke(it);
            return Unit.INSTANCE;
        });

        // Reset requests are forwarded without dismissing, so the dialog stays open.
        layout.setOnResetPinCode(() -> {
            resetPinCode.invoke();
            return Unit.INSTANCE;
        });

        if (showWrongPin) {
            layout.showWrongPin();
        }

        if (showMessage) {
            TextView pinCodeMessageTv = (TextView) layout._$_findCachedViewById(ViewIds.Id.pinCodeMessageTv);
            StringResourcesKt.setLocalizedText(pinCodeMessageTv, R.string.cast_parental_control_dialog_message);
        }
    }

    public final boolean isShowing() {
        return dialog.isShowing();
    }

    public final void show() {
        dialog.show();
        // The PIN is cleared on every show, so a reused dialog starts empty. The keyboard is then
        // forced visible for entry.
        layout.clearPinCode();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
