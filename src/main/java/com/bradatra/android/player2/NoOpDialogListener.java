/*
 * Shared do-nothing dialog click listener; any AlertDialog button given it just closes the dialog
 * without further action.
 */
package com.bradatra.android.player2;

import android.content.DialogInterface;

final class NoOpDialogListener implements android.content.DialogInterface.OnClickListener {

    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
