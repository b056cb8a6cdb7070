/*
 * Runs a provider-based sign-in that can turn into a sign-up. startProvider stores an AuthFlow and
 * starts it with this presenter as its callback, and the flow answers through onSignUp, onCancel
 * or onFailure. onSignUp keeps the credentials and either asks the UI for an email or calls logIn.
 * A login 404 becomes onSignUpRequest, and retry re-sends the stored credentials through register.
 * Both calls run on the io scheduler and deliver on the main thread, and each first cancels the
 * previous request, so one subscription is tracked at a time. The provider field is shared state:
 * while it is null, logIn and register send nothing and activity results are ignored.
 */
package com.bradatra.android.mamo.ui.authentication.google;

import android.app.Activity;
import android.content.Intent;

import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.android.mamo.common.analytics2.ProviderTracker;
import com.bradatra.android.mamo.common.auth.AuthFlow;
import com.bradatra.android.mamo.common.extensions.ApiErrorExtensionsKt;
import com.bradatra.api.base.request.ApiRequestException;
import com.bradatra.api.clientapi.RestServices;
import com.bradatra.api.service.signin.model.LogInCredentials;
import com.bradatra.api.service.signin.model.BradatraSession;
import com.bradatra.api.service.signin.model.SignUpCredentials;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class SignUpPresenter implements AuthFlow.AuthCallback {
    public static final Companion Companion = new Companion(null);
    /**
     * The in-flight login or signup call; cancelRequest unsubscribes it before each new request
     * replaces it.
     */
    private Subscription subscription;
    /**
     * Set by startProvider and cleared by onCancel and onFailure; cancelProvider resets the flow
     * but keeps it here.
     */
    private AuthFlow provider;
    /**
     * Set by onSignUp; updateEmail and retry throw UninitializedPropertyAccessException if they
     * run before it.
     */
    private SignUpCredentials credentials;
    private final Function1<BradatraSession, Unit> onSuccess;
    private final Function2<Integer, Throwable, Unit> onError;
    private final Function2<String, Integer, Unit> onSignUpRequest;
    private final Function0<Unit> onInputEmailRequest;

    /**
     * Each of the four callbacks must be non-null or the checks below throw; the casts drop the
     * wildcard bounds so the fields can be invoked with the exact types.
     */
    public SignUpPresenter(Function1<? super BradatraSession, Unit> onSuccess, Function2<? super Integer, ? super Throwable, Unit> onError, Function2<? super String, ? super Integer, Unit> onSignUpRequest, Function0<Unit> onInputEmailRequest) {
        Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
        Intrinsics.checkParameterIsNotNull(onError, "onError");
        Intrinsics.checkParameterIsNotNull(onSignUpRequest, "onSignUpRequest");
        Intrinsics.checkParameterIsNotNull(onInputEmailRequest, "onInputEmailRequest");
        this.onSuccess = (Function1<BradatraSession, Unit>) onSuccess;
        this.onError = (Function2<Integer, Throwable, Unit>) onError;
        this.onSignUpRequest = (Function2<String, Integer, Unit>) onSignUpRequest;
        this.onInputEmailRequest = onInputEmailRequest;
    }

    /**
     * A 404 from login becomes a sign-up request carrying the email and the provider's icon
     * resource. If the provider was cleared meanwhile, the 404 is dropped and no callback fires.
     * Every other code goes to onError.
     */
    private final void handleError(Throwable error, SignUpCredentials credentials) {
        int errorCode = ApiErrorExtensionsKt.getErrorCode2(error);
        if (errorCode == ApiRequestException.NOT_FOUND) {
            AuthFlow authFlow = this.provider;
            if (authFlow != null) {
                Function2<String, Integer, Unit> signUpRequest = this.onSignUpRequest;
                String email = credentials.getEmail();
                // Throws if the credentials' email is null when a 404 arrives.
                Intrinsics.checkExpressionValueIsNotNull(email, "credentials.email");
                signUpRequest.invoke(email, authFlow.getIconRes());
            }
        } else {
            this.onError.invoke(errorCode, error);
        }
    }

    @Override
    public void onCancel() {
        // Only the provider is cleared: a request still in flight keeps running, and its success
        // still reaches onSuccess, tracked under "unknown".
        this.provider = (AuthFlow) null;
    }

    @Override
    public void onFailure(int resultCode) {
        // The throwable is null on this path, so onError receivers must accept a null second
        // argument.
        this.onError.invoke(resultCode, (Throwable) null);
        this.provider = (AuthFlow) null;
    }

    /**
     * Hands the activity result to the active flow, which may then call back into onSignUp,
     * onCancel or onFailure; results that arrive after the provider was cleared are dropped.
     */
    public final void onActivityResult(int requestCode, int action, Intent intent) {
        AuthFlow authFlow = this.provider;
        if (authFlow != null) {
            authFlow.onActivityResult(requestCode, action, intent);
        }
    }

    public final void startProvider(Activity activity, AuthFlow action) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(action, "provider");
        // Stored before startSignUp, so a callback made during startSignUp already finds the
        // provider and logIn can proceed.
        this.provider = action;
        action.startSignUp(activity, (AuthFlow.AuthCallback) this);
    }

    @Override
    public void onSignUp(SignUpCredentials credentials) {
        Intrinsics.checkParameterIsNotNull(credentials, "credentials");
        this.credentials = credentials;
        String email = credentials.getEmail();
        boolean emailMissing = true;
        if (email != null) {
            if (email.length() != 0) {
                emailMissing = false;
            }
        }
        if (emailMissing) {
            this.onInputEmailRequest.invoke();
        } else {
            logIn(credentials);
        }
    }

    /**
     * Mutates the stored credentials in place, so a later retry sends the updated email too.
     */
    public final void updateEmail(String email) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        SignUpCredentials signUpCredentials = this.credentials;
        if (signUpCredentials == null) {
            Intrinsics.throwUninitializedPropertyAccessException("credentials");
        }
        signUpCredentials.setEmail(email);
        logIn(signUpCredentials);
    }

    /**
     * Goes to the signup endpoint, not login, with the credentials last stored by onSignUp or
     * updateEmail.
     */
    public final void retry() {
        SignUpCredentials signUpCredentials = this.credentials;
        if (signUpCredentials == null) {
            Intrinsics.throwUninitializedPropertyAccessException("credentials");
        }
        register(signUpCredentials);
    }

    public final void logIn(final SignUpCredentials credentials) {
        Intrinsics.checkParameterIsNotNull(credentials, "credentials");
        // Cancelling first stops an earlier call's result from reaching the callbacks after this
        // one starts.
        cancelRequest();
        AuthFlow authFlow = this.provider;
        if (authFlow != null) {
            RestServices restServices = BradatraSdk.getRestServices();
            Intrinsics.checkExpressionValueIsNotNull(restServices, "ApiManager.getRestServices()");
            // The credentials are passed as LogInCredentials; the network work runs on io and both
            // callbacks run on the Android main thread.
            this.subscription = restServices.getRxSignInService().login(authFlow.getProviderId(), (LogInCredentials) credentials).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BradatraSession>() {
                @Override
                public void call(BradatraSession it) {
                    ProviderTracker providerTracker = ProviderTracker.instance;
                    AuthFlow authFlow = SignUpPresenter.this.provider;
                    String providerId;
                    // Falls back to "unknown" when the provider was cleared before the result
                    // arrived or has no id.
                    if (authFlow == null || (providerId = authFlow.getProviderId()) == null) {
                        providerId = "unknown";
                    }
                    providerTracker.trackProviderSelected(providerId);
                    Function1<BradatraSession, Unit> successCallback = SignUpPresenter.this.onSuccess;
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    successCallback.invoke(it);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable it) {
                    SignUpPresenter signUpPresenter = SignUpPresenter.this;
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    // Errors from login go through handleError, so a 404 can become a sign-up
                    // request instead of an error.
                    signUpPresenter.handleError(it, credentials);
                }
            });
        }
    }

    public final void cancelRequest() {
        Subscription currentSubscription = this.subscription;
        if (currentSubscription != null) {
            currentSubscription.unsubscribe();
        }
    }

    /**
     * Same flow as logIn against the signup endpoint, but any error code, 404 included, goes
     * straight to onError.
     */
    public final void register(SignUpCredentials credentials) {
        Intrinsics.checkParameterIsNotNull(credentials, "credentials");
        cancelRequest();
        AuthFlow authFlow = this.provider;
        if (authFlow != null) {
            RestServices restServices = BradatraSdk.getRestServices();
            Intrinsics.checkExpressionValueIsNotNull(restServices, "ApiManager.getRestServices()");
            this.subscription = restServices.getRxSignInService().signup(authFlow.getProviderId(), credentials).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BradatraSession>() {
                @Override
                public void call(BradatraSession it) {
                    ProviderTracker providerTracker = ProviderTracker.instance;
                    AuthFlow authFlow = SignUpPresenter.this.provider;
                    String providerId;
                    if (authFlow == null || (providerId = authFlow.getProviderId()) == null) {
                        providerId = "unknown";
                    }
                    // A signup success is tracked as a dismissal, whereas a login success is
                    // tracked as a selection.
                    providerTracker.trackProviderDismissed(providerId);
                    Function1<BradatraSession, Unit> successCallback = SignUpPresenter.this.onSuccess;
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    successCallback.invoke(it);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable it) {
                    Function2<Integer, Throwable, Unit> errorCallback = SignUpPresenter.this.onError;
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    errorCallback.invoke(ApiErrorExtensionsKt.getErrorCode2(it), it);
                }
            });
        }
    }

    /**
     * Returns Unit when a provider was present and reset, and null when none was set, so callers
     * can tell the two apart.
     */
    public final Unit cancelProvider() {
        AuthFlow authFlow = this.provider;
        Unit result;
        if (authFlow != null) {
            authFlow.reset();
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        return result;
    }

    public final Function1<BradatraSession, Unit> getOnSuccess() {
        return this.onSuccess;
    }

    public final Function2<Integer, Throwable, Unit> getOnError() {
        return this.onError;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
