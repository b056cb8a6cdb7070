package com.bradatra.android.mamo.ui.authentication.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import c.a.l;
import c.f.b.j;
import c.k.g;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.facebook.c.m;
import com.facebook.c.o;
import com.facebook.q;
import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.auth.AuthFlow;
import com.bradatra.api.service.signin.model.SignUpCredentials;

import java.util.Collection;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Facebook sign-in. Login results arrive through callbackManager and end in exactly one
 * AuthCallback call: sign-up, cancel or failure.
 */
public final class FacebookSignInProvider implements FacebookCallback<o>, AuthFlow {
    private AuthFlow.AuthCallback listener;

    private final CallbackManager callbackManager;
    private final String connectionFailureText;
    private final String emailPermission;
    private final String providerId;

    public FacebookSignInProvider() {
    }

    /**
     * The request's fields bundle holds emailPermission ("email"). FetchEmailCallback then
     * finishes the sign-up with this token.
     */
    private final void fetchEmail(com.facebook.a_2 token) {
        q request = q.a(token, (q.c_2) new FetchEmailCallback(token));
        Bundle bundle = new Bundle();
        bundle.putString("fields", this.emailPermission);
        request.a(bundle);
        request.j();
    }

    /**
     * startSignUp must have set listener. email is null when the e-mail permission is missing, and
     * may be null or empty after the fetch. The locale is sent as its toString form, for example
     * "en_US".
     */
    private final void signInWithCredentials(com.facebook.a_2 token, String email) {
        AuthFlow.AuthCallback authCallback = this.listener;
        if (authCallback == null) {
            j.b("listener");
        }
        SignUpCredentials signUpCredentials = new SignUpCredentials();
        signUpCredentials.setEmail(email);
        signUpCredentials.setIdentity(token.i());
        signUpCredentials.setAccessKey(token.b());
        signUpCredentials.setLocale(Locale.getDefault().toString());
        authCallback.onSignUp(signUpCredentials);
    }

    @Override
    public int getRequestCode(Context context) {
        j.b(context, "context");
        return android.support.v4.a.b_2.c(context, R.color.fb_signin_provider_text);
    }

    @Override
    public int getFailureCode(Context context) {
        j.b(context, "context");
        return android.support.v4.a.b_2.c(context, R.color.fb_signin_provider_bg);
    }

    @Override
    public int getResultCode() {
        return R.drawable.ic_facebook;
    }

    @Override
    public int getTrackingId() {
        return R.string.auth_facebook_provider_name;
    }

    @Override
    public void logOut(Context context) {
        j.b(context, "context");
        m.a().b();
    }

    @Override
    public void onCancel() {
        AuthFlow.AuthCallback authCallback = this.listener;
        if (authCallback == null) {
            j.b("listener");
        }
        authCallback.onCancel();
        // reset runs after every outcome: cancel, success and error.
        reset();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void startSignUp(Activity activity, AuthFlow.AuthCallback authCallback) {
        j.b(activity, "activity");
        j.b(authCallback, "signInListener");
        this.listener = authCallback;
        m loginManager = m.a();
        loginManager.b();
        loginManager.a(this.callbackManager, (FacebookCallback<o>) this);
        loginManager.a(activity, (Collection<String>) l.a(this.emailPermission));
    }

    @Override
    public String getScreenName() {
        return this.providerId;
    }

    @Override
    public void reset() {
        m.a().a(this.callbackManager);
    }

    @Override
    public void onSuccess(o result) {
        j.b(result, "result");
        // When result.b() holds the e-mail permission, the e-mail is fetched before signing up.
        // Otherwise sign-up proceeds at once with a null e-mail.
        if (result.b().contains(this.emailPermission)) {
            com.facebook.a_2 token = result.a();
            j.a(token, "result.accessToken");
            fetchEmail(token);
        } else {
            com.facebook.a_2 token = result.a();
            j.a(token, "result.accessToken");
            signInWithCredentials(token, null);
        }
        reset();
    }

    @Override
    public void onError(FacebookException error) {
        j.b(error, "error");
        String message = error.getMessage();
        if (message == null) {
            AuthFlow.AuthCallback authCallback = this.listener;
            if (authCallback == null) {
                j.b("listener");
            }
            AuthFlow.AuthCallback.AuthCallbackDefaults.onFailure$default(authCallback, 0, 1, (Object) null);
        } else if (g.a((CharSequence) message, (CharSequence) this.connectionFailureText, false, 2, (Object) null)) {
            AuthFlow.AuthCallback authCallback2 = this.listener;
            if (authCallback2 == null) {
                j.b("listener");
            }
            authCallback2.onFailure(-2);
        } else {
            AuthFlow.AuthCallback authCallback3 = this.listener;
            if (authCallback3 == null) {
                j.b("listener");
            }
            AuthFlow.AuthCallback.AuthCallbackDefaults.onFailure$default(authCallback3, 0, 1, (Object) null);
        }
        reset();
    }

    {
        // The initializer runs before the empty constructor body, so every instance has these
        // values.
        this.providerId = "facebook";
        this.emailPermission = "email";
        this.connectionFailureText = "CONNECTION_FAILURE";
        this.callbackManager = CallbackManager.Factory.create();
    }

    /** Reads the e-mail from the Graph response and continues the sign-up. */
    final class FetchEmailCallback implements q.c_2 {
        final com.facebook.a_2 token;

        FetchEmailCallback(com.facebook.a_2 token) {
            this.token = token;
        }

        @Override
        public final void a(JSONObject jsonObject, GraphResponse response) {
            String email = null;
            if (jsonObject != null) {
                email = jsonObject.optString(FacebookSignInProvider.this.emailPermission);
            }
            FacebookSignInProvider.this.signInWithCredentials(this.token, email);
        }
    }
}
