/*
 * Turns a thrown downloader or licensing error into an alert dialog. showError picks a
 * DialogValues (title string, optional message string, recoverable flag) by exception type. It
 * then builds an AlertDialog with a title, a close button, a retry button only when the error is
 * recoverable and a retry callback was given, and the message when one is set. The context serves
 * both for strings and as the dialog's host, so it must be able to show a window, such as an
 * Activity.
 */
package com.bradatra.android.mamo.downloads.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.downloader.exceptions.ActiveDownloadException;
import com.bradatra.android.downloader.exceptions.InsufficientStorageException;
import com.bradatra.android.downloader.exceptions.MissingOfflineLicenseException;
import com.bradatra.android.downloader.exceptions.NoNetworkException;
import com.bradatra.android.downloader.exceptions.WidevineNotSupportedException;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.common.network.NetworkUtils;
import com.bradatra.android.mamo.downloads.R;

/**
 * Translate a downloader or licensing error to an alert dialog and display it.
 */
public final class DownloadErrorDialog {
    /**
     * Value holder for one error case; equality and hashing cover all three fields.
     */
    private static final class DialogValues {
        private final int errorTitleResId;
        private final int errorMessageResId;
        private final boolean recoverable;

        public DialogValues(int errorTitleResId, int errorMessageResId, boolean recoverable) {
                    this.errorTitleResId = errorTitleResId;
            this.errorMessageResId = errorMessageResId;
            this.recoverable = recoverable;
        }

        /** @param errorMessageResId 0 if no error message should be displayed. */

        public DialogValues(int errorTitleResId, int errorMessageResId, boolean recoverable, int i,
                DefaultConstructorMarker marker) {
            // Bit 4 of the mask replaces recoverable with true, so calls passing false with mask 4
            // still end up recoverable; only the three-argument constructor keeps false.
            this(errorTitleResId, errorMessageResId, (i & 4) != 0 ? true : recoverable);
        }

        public final int getTitleResId() {
            return this.errorTitleResId;
        }

        public final int getMessageResId() {
            return this.errorMessageResId;
        }

        public final boolean isRecoverable() {
            return this.recoverable;
        }

        /**
         * Equal when the other object is a DialogValues with the same title, message and
         * recoverable flag.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof DialogValues) {
                    DialogValues dialogValues = (DialogValues) obj;
                    if (this.errorTitleResId == dialogValues.errorTitleResId) {
                        int i;
                        if (this.errorMessageResId == dialogValues.errorMessageResId) {
                            i = 1;
                        } else {
                            i = 0;
                        }
                        if (i == 0 || this.recoverable != dialogValues.recoverable) {
                            return false;
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Combines the fields as ((title*31)+message)*31, plus 1 when recoverable or 0
            // otherwise; title 5, message 7, recoverable gives 162*31+1 = 5023.
            int hashCode = ((this.errorTitleResId * 31) + this.errorMessageResId) * 31;
            boolean z = this.recoverable;
            int i = 1;
            if (!z) {
                i = z ? 1 : 0;
            }
            return hashCode + i;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("DialogValues(errorTitleResId=");
            sb.append(this.errorTitleResId);
            sb.append(", errorMessageResId=");
            sb.append(this.errorMessageResId);
            sb.append(", recoverable=");
            sb.append(this.recoverable);
            sb.append(")");
            return sb.toString();
        }
    }

    private final Context context;
    /**
     * Nullable; when null, no retry button is offered for any error.
     */
    private final Function0<Unit> retryAction;

    public DownloadErrorDialog(Context context, Function0<Unit> retryAction) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        this.retryAction = retryAction;
    }

    public final void showError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        DialogValues dialogValues;
        // The first matching instanceof branch wins, and any other throwable falls through to the
        // general error.
        if (throwable instanceof WidevineNotSupportedException) {
            // Widevine errors use the three-argument constructor, so they stay non-recoverable and
            // never get a retry button.
            dialogValues = new DialogValues(R.string.downloads_error_title_missing_drm,
                    R.string.downloads_error_message_missing_drm, false);
        } else if (throwable instanceof MissingOfflineLicenseException) {
            // Message id 0 means only the title is shown, and no retry is offered.
            dialogValues = new DialogValues(R.string.downloads_error_no_offline_permission, 0, false);
        } else if (throwable instanceof InsufficientStorageException) {
            // Through the mask, the storage, network, in-progress and general cases all become
            // recoverable despite the false argument.
            dialogValues = new DialogValues(R.string.downloads_error_title_not_enough_storage,
                    R.string.downloads_error_message_not_enough_storage, false, 4, null);
        } else if (throwable instanceof NoNetworkException) {
            // The message depends on the current connection: on a mobile network the
            // mobile-not-allowed string is chosen, otherwise the plain no-network message.
            dialogValues = new DialogValues(R.string.downloads_error_title_no_network,
                    NetworkUtils.INSTANCE.isOnMobileNetwork(this.context) ? R.string.downloads_state_mobile_not_allowed : R.string.downloads_error_message_no_network,
                            false, 4, null);
        } else if (throwable instanceof ActiveDownloadException) {
            dialogValues = new DialogValues(R.string.downloads_error_title_download_in_progress,
                            R.string.downloads_error_message_download_in_progress, false, 4, null);
        } else {
            dialogValues = new DialogValues(R.string.downloads_error_title_general, R.string.downloads_error_general,
                    false, 4, null);
        }
        // The close button has no listener, so tapping it only dismisses the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.context)
                .setTitle((CharSequence) StringResourcesKt.getString(this.context, dialogValues.getTitleResId(),
                new Object[0])).setNegativeButton((CharSequence) StringResourcesKt.getString(this.context,
                R.string.downloads_error_dialog_close, new Object[0]), null);
        // Both conditions are needed: a recoverable error with a null callback still gets only the
        // close button.
        if (dialogValues.isRecoverable() && this.retryAction != null) {
            builder.setPositiveButton((CharSequence) StringResourcesKt.getString(this.context,
                            R.string.error_retry, new Object[0]),
                            (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialogInterface, int i) {
                            // Runs the caller's retry; the button dismisses the dialog as usual.
                            retryAction.invoke();
                        }
                    });
        }
        if (dialogValues.getMessageResId() != 0) {
            builder.setMessage((CharSequence) StringResourcesKt.getString(this.context, dialogValues.getMessageResId(),
                    new Object[0]));
        }
        // Builds and shows in one call; nothing is returned, so the caller cannot dismiss the
        // dialog later.
        builder.show();
    }
}
