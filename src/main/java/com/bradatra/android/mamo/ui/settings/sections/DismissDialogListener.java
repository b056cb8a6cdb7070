/*
 * Shared stateless click listener that dismisses the dialog it is attached to, whichever button
 * was pressed; the sign-out dialog uses it for cancel.
 */
package com.bradatra.android.mamo.ui.settings.sections;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    private DismissDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
