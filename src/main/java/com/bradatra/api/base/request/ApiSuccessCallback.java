/*
 * Receives the result of a request that succeeded.
 */
package com.bradatra.api.base.request;

public interface ApiSuccessCallback<T> {

	void onSuccess(T result);

}
