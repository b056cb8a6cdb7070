/*
 * A shared dialog button listener that only dismisses its dialog; DownloaderControlView passes its
 * single INSTANCE as the quality dialog's cancel button.
 */
package com.bradatra.android.mamo.downloads.ui.downloader_control;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
