/*
 * Declares the sign-in calls as Rx observables. These cover a template-app login through a proxy,
 * password-reset email, session deletion, and per-service login, signup and account connection.
 * The {sessionId} and {service} placeholders take the path arguments. Calls typed Observable<Void>
 * carry no response body for the caller.
 */
package com.bradatra.api.service.signin;

import com.bradatra.api.service.signin.model.LogInCredentials;
import com.bradatra.api.service.signin.model.BradatraSession;
import com.bradatra.api.service.signin.model.PasswordResetParams;
import com.bradatra.api.service.signin.model.SignUpCredentials;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface RxSignInService {

    @POST("template-app-login-proxy/v1/login")
    Observable<BradatraSession> templateLogin(@Body LogInCredentials credentials);

    @POST("login/v2/password/send-reset-email")
    Observable<Void> sendResetPasswordEmail(@Body PasswordResetParams params);

    @DELETE("login/v1/auth/{sessionId}")
    Observable<Void> deleteSession(@Path("sessionId") String sessionId);

    @PUT("login/v1/identity/{service}")
    Observable<Void> connectAccount(@Path("service") String service, @Body SignUpCredentials credentials);

    /**
     * Login and signup share this path and differ only by HTTP method, POST here and PUT below.
     */
    @POST("login/v2/auth/{service}")
    Observable<BradatraSession> login(@Path("service") String service, @Body LogInCredentials credentials);

    @PUT("login/v2/auth/{service}")
    Observable<BradatraSession> signup(@Path("service") String service, @Body SignUpCredentials credentials);
}
