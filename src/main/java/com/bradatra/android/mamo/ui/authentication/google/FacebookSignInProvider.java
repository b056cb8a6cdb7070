/*
 * Signs a user up through Facebook login and reports the outcome to the AuthCallback given to
 * startSignUp. startSignUp logs out any earlier session, registers this object with the callback
 * manager and requests the e-mail read permission. The host activity must forward onActivityResult
 * so the manager can deliver onSuccess, onCancel or onError. On success the e-mail is fetched from
 * the Graph API when that permission was granted, and the token plus e-mail become
 * SignUpCredentials passed to onSignUp. Every outcome ends in reset, which unregisters the
 * callback manager.
 */
package com.bradatra.android.mamo.ui.authentication.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import android.support.v4.content.ContextCompat;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.auth.AuthFlow;
import com.bradatra.api.service.signin.model.SignUpCredentials;

import java.util.Collection;
import java.util.Locale;

import org.json.JSONObject;

public final class FacebookSignInProvider implements FacebookCallback<LoginResult>, AuthFlow {
    /**
     * Set only in startSignUp; every callback that reads it throws
     * UninitializedPropertyAccessException if it arrives before then.
     */
    private AuthFlow.AuthCallback listener;

    private final CallbackManager callbackManager;
    private final String connectionFailureText;
    private final String emailPermission;
    private final String providerId;

    /**
     * The instance initializer below runs before this body, so all final fields are set by the
     * time construction finishes.
     */
    public FacebookSignInProvider() {
    }

    /**
     * Requests the logged-in user's profile limited to the e-mail field; the permission name
     * doubles as the Graph field name. The request runs asynchronously, and FetchEmailCallback
     * continues the sign-up.
     */
    private final void fetchEmail(AccessToken token) {
        GraphRequest request = GraphRequest.newMeRequest(token, (GraphRequest.GraphJSONObjectCallback) new FetchEmailCallback(token));
        Bundle bundle = new Bundle();
        bundle.putString("fields", this.emailPermission);
        request.setParameters(bundle);
        request.executeAsync();
    }

    private final void signInWithCredentials(AccessToken token, String email) {
        AuthFlow.AuthCallback authCallback = this.listener;
        if (authCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
        }
        // Identity and access key come from the token's user id and token string. The e-mail is
        // null when the permission was not granted or the Graph call returned no object.
        SignUpCredentials signUpCredentials = new SignUpCredentials();
        signUpCredentials.setEmail(email);
        signUpCredentials.setIdentity(token.getUserId());
        signUpCredentials.setAccessKey(token.getToken());
        // The locale is sent in Locale.toString form, for example en_US.
        signUpCredentials.setLocale(Locale.getDefault().toString());
        authCallback.onSignUp(signUpCredentials);
    }

    /**
     * Together with the icon and name resources below, these colors style this provider's sign-in
     * card.
     */
    @Override
    public int getNameColor(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return ContextCompat.getColor(context, R.color.fb_signin_provider_text);
    }

    @Override
    public int getCardColor(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return ContextCompat.getColor(context, R.color.fb_signin_provider_bg);
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_facebook;
    }

    @Override
    public int getNameRes() {
        return R.string.auth_facebook_provider_name;
    }

    @Override
    public void logOut(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        LoginManager.getInstance().logOut();
    }

    @Override
    public void onCancel() {
        AuthFlow.AuthCallback authCallback = this.listener;
        if (authCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
        }
        authCallback.onCancel();
        reset();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forwarding, the callback manager never learns the login result, and none of
        // onSuccess, onCancel or onError is called.
        this.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void startSignUp(Activity activity, AuthFlow.AuthCallback authCallback) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(authCallback, "signInListener");
        this.listener = authCallback;
        LoginManager loginManager = LoginManager.getInstance();
        // Logging out first makes each login start a fresh Facebook session instead of reusing an
        // earlier token.
        loginManager.logOut();
        loginManager.registerCallback(this.callbackManager, (FacebookCallback<LoginResult>) this);
        loginManager.logInWithReadPermissions(activity, (Collection<String>) CollectionsKt.listOf(this.emailPermission));
    }

    @Override
    public String getProviderId() {
        return this.providerId;
    }

    @Override
    public void reset() {
        LoginManager.getInstance().unregisterCallback(this.callbackManager);
    }

    @Override
    public void onSuccess(LoginResult result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        // When result.getRecentlyGrantedPermissions() holds the e-mail permission, the e-mail is fetched before signing up.
        // Otherwise sign-up proceeds at once with a null e-mail.
        if (result.getRecentlyGrantedPermissions().contains(this.emailPermission)) {
            AccessToken token = result.getAccessToken();
            Intrinsics.checkExpressionValueIsNotNull(token, "result.accessToken");
            fetchEmail(token);
        } else {
            AccessToken token = result.getAccessToken();
            Intrinsics.checkExpressionValueIsNotNull(token, "result.accessToken");
            signInWithCredentials(token, null);
        }
        // reset runs while the Graph request may still be pending. That request reports through
        // its own callback rather than the callback manager, so unregistering does not cut it off.
        reset();
    }

    @Override
    public void onError(FacebookException error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        String message = error.getMessage();
        if (message == null) {
            AuthFlow.AuthCallback authCallback = this.listener;
            if (authCallback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listener");
            }
            // AuthCallbackDefaults is Kotlin's default-argument bridge: bit mask 1 leaves the
            // failure code at its default value.
            AuthFlow.AuthCallback.AuthCallbackDefaults.onFailure(authCallback, 0, 1, (Object) null);
        } else if (StringsKt.contains((CharSequence) message, (CharSequence) this.connectionFailureText, false)) {
            AuthFlow.AuthCallback authCallback2 = this.listener;
            if (authCallback2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listener");
            }
            authCallback2.onFailure(-2);
        } else {
            AuthFlow.AuthCallback authCallback3 = this.listener;
            if (authCallback3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listener");
            }
            AuthFlow.AuthCallback.AuthCallbackDefaults.onFailure(authCallback3, 0, 1, (Object) null);
        }
        reset();
    }

    {
        this.providerId = "facebook";
        this.emailPermission = "email";
        this.connectionFailureText = "CONNECTION_FAILURE";
        this.callbackManager = CallbackManager.Factory.create();
    }

    /** Reads the e-mail from the Graph response and continues the sign-up. */
    final class FetchEmailCallback implements GraphRequest.GraphJSONObjectCallback {
        final AccessToken token;

        FetchEmailCallback(AccessToken token) {
            this.token = token;
        }

        @Override
        public final void onCompleted(JSONObject jsonObject, GraphResponse response) {
            String email = null;
            if (jsonObject != null) {
                // optString reads the field without throwing when it is absent from the response.
                email = jsonObject.optString(FacebookSignInProvider.this.emailPermission);
            }
            // A null JSON object still continues the sign-up, with a null e-mail.
            FacebookSignInProvider.this.signInWithCredentials(this.token, email);
        }
    }
}
