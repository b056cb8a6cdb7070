/*
 * Receives the ApiRequestException with which a request failed.
 */
package com.bradatra.api.base.request;

public interface ApiFailureCallback {

	void onFailure(ApiRequestException exception);

}
