package com.bradatra.android.mamo.common.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bradatra.api.service.signin.model.SignUpCredentials;

/**
 * Auth entry point: starts sign-up, receives the login activity result, and logs out.
 */
@SuppressWarnings({"NullableProblems", "TypeMayBeWeakened"})
public interface AuthFlow {

    /**
     * Starts the user sign up/sign in.
     *
     * @param activity to start login from.
     * @param callback to receive success/failure signup events.
     */
    void startSignUp(Activity activity, AuthFlow.AuthCallback callback);

    /**
     * Handles the result of the login activity.
     *
     * @param requestCode of the login attempt.
     * @param resultCode of the login activity.
     * @param data from the login activity.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Log the user out.
     *
     * @param context to create login intent from.
     */
    void logOut(Context context);

    /**
     * Reset this auth flow object.
     */
    void reset();

    /**
     * Get the text colour of this provider's name.
     *
     * @param context to get the colour from.
     */
    int getNameColor(Context context);

    /**
     * Get the background colour of this provider's card.
     *
     * @param context to get the colour from.
     */
    int getCardColor(Context context);
    
    /**
     * Get the drawable resource of this provider's icon.
     */
    int getIconRes();

    /**
     * Get the string resource of this provider's name.
     */
    int getNameRes();
    
    // The provider's id, sent with login and sign-up and reported when the provider is tracked.
    String getProviderId();
    
    // Receives the outcome of one startSignUp call.
    interface AuthCallback {

        void onSignUp(SignUpCredentials signUpCredentials);

        /**
         * aType is -1 when a caller omits it and the default bridge below supplies it.
         */
        void onFailure(int aType);

        void onCancel();

        final class AuthCallbackDefaults {
            // Kotlin default-argument bridge: bit 0 of the mask selects the default type of -1.
            public static void onFailure(
                    AuthCallback callback,
                    int aType,
                    int mask,
                    Object marker) {
                // A non-null marker means a super call with defaults, which this bridge rejects.
                if (marker != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onFailure");
                }
                if ((mask & 1) != 0) {
                    aType = -1;
                }

                callback.onFailure(aType);
            }
        }
    }

}
