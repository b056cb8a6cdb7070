/*
 * Turns error codes and throwables into user-facing text: player error codes map to string
 * resource ids, and for throwables a server-supplied user message wins, then a fixed text per
 * error category. getDisplayMessage is the outer entry point and falls back to getErrorMessage;
 * isReportable decides which throwables get reported.
 */
package com.bradatra.android.mamo.common.config;

import android.content.Context;

import com.bradatra.android.common.heartbeat.HeartbeatException;
import com.bradatra.android.mamo.common.R;
import com.bradatra.android.mamo.common.extensions.ApiErrorExtensionsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;

import java.util.Arrays;

import kotlin.ranges.IntRange;

public final class ErrorMessages {
    public static final ErrorMessages INSTANCE = new ErrorMessages();
    /**
     * Inclusive at both ends, so 500 and 599 both count as server errors.
     */
    private static final IntRange SERVER_ERROR_RANGE = new IntRange(500, 599);

    private ErrorMessages() {
    }

    public final int getPlayerErrorMessage(int errorCodeType) {
        int message;

        // Only codes 2, 6 and 7 have their own message; any other value, including negatives, gets
        // the generic player error.
        switch (errorCodeType) {
            case 2:
                message = R.string.error_message_network;
                break;
            case 6:
                message = R.string.player_error_blocked;
                break;
            case 7:
                message = R.string.player_warning_reconnecting;
                break;
            default:
                message = R.string.player_error_generic;
        }

        return message;
    }

    /**
     * Get an error message appropriate to the category of the given throwable.
     * For a 403 error with a userMessage, use that.
     */
    public final String getErrorMessage(Context context, Throwable throwable) {
        String errorMessage;
        int errorCode = ApiErrorExtensionsKt.getErrorCode2(throwable);

        // Worked cases: -2 gives the network text, 503 lies in the 500 to 599 range and gets the
        // server-error text, and 404 gets the general failure text formatted with 404.
        switch (errorCode) {
            case -2:
                errorMessage = StringResourcesKt.getStringByResId(context, R.string.error_message_network);
                break;
            case 403:
                errorMessage = ApiErrorExtensionsKt.userMessageOf(throwable);
                // A 403 without a user message ends up with the general failure text and its code
                // filled in, exactly as the default case would give.
                if (errorMessage != null) {
                    break;
                }
                String string = StringResourcesKt.getStringByResId(context, R.string.error_failed_general);
                Object[] args = new Object[] {ApiErrorExtensionsKt.getErrorCode2(throwable)};
                errorMessage = String.format(string, Arrays.copyOf(args, args.length));
                break;
            default:
                if (SERVER_ERROR_RANGE.contains(errorCode)) {
                    errorMessage = StringResourcesKt.getStringByResId(context, R.string.error_message_server_error);
                }
                else {
                    string = StringResourcesKt.getStringByResId(context, R.string.error_failed_general);
                    args = new Object[] {ApiErrorExtensionsKt.getErrorCode2(throwable)};
                    errorMessage = String.format(string, Arrays.copyOf(args, args.length));
                }
        }

        return errorMessage;

    }

    /**
     * Heartbeat exceptions are not reported.
     */
    public final boolean isReportable(Throwable e) {
        // Subclasses of HeartbeatException are excluded too; a null argument is not an instance,
        // so it counts as reportable.
        return !(e instanceof HeartbeatException);
    }

    /**
     * Get the most appropriate user-facing message for the given throwable.
     * If the error has a userMessage, use that.
     */
    public final String getDisplayMessage(Context context, Throwable throwable) {
        String displayMessage = ApiErrorExtensionsKt.userMessageOf(throwable);

        // Any throwable with a user message uses it whatever its code, not only a 403.
        return displayMessage == null ? getErrorMessage(context, throwable) : displayMessage;

    }
}
