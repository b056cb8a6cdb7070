/*
 * Callback for failed API requests, receiving the exception the request raised.
 */
package com.bradatra.android.tracking.listeners;

import com.bradatra.api.base.request.ApiRequestException;

public interface ApiErrorListener {

    void onApiError(ApiRequestException exception);
}
