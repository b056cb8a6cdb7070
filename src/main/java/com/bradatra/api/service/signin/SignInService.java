package com.bradatra.api.service.signin;

/**
 * Sign-in calls as {@link com.bradatra.api.base.request.ApiRequest}s; the app signs in through
 * {@link RxSignInService}.
 */
public interface SignInService {
}
