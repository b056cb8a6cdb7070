package com.bradatra.api.base.request;

/**
 * Success and failure of one request in one callback.
 */
public interface ApiRequestCallback<T> extends ApiSuccessCallback<T>, ApiFailureCallback {

}
