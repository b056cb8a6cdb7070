/*
 * Runs Google sign-in for the shared auth flow and turns the result into sign-up credentials.
 * startSignUp stores the callback and activity, signs out any cached account and launches the
 * sign-in intent, whose result comes back through onActivityResult. On success an access token is
 * fetched off the main thread and handed, together with the account, to the callback as
 * SignUpCredentials, while cancellation and failure go to onCancel and onFailure. The client,
 * callback and context are shared state, set up by startSignUp and logOut and cleared by reset,
 * which each finished flow calls.
 */
package com.bradatra.android.mamo.ui.authentication.google

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import com.bradatra.aliceoid.R
import com.bradatra.android.mamo.common.auth.AuthFlow
import com.bradatra.android.mamo.common.auth.AuthFlow.AuthCallback
import com.bradatra.android.mamo.common.config.ThemeHelper
import com.bradatra.api.service.signin.model.SignUpCredentials
import java.io.IOException
import java.util.Locale
import java.util.concurrent.Callable

class GoogleAuthProvider :
        GoogleApiClient.ConnectionCallbacks,
        AuthFlow {

    /**
     * Built lazily by buildClient and nulled by reset, so each sign-in after a reset gets a fresh
     * client.
     */
    private var apiClient: GoogleApiClient? = null
    private var signInListener: AuthCallback? = null
    private val providerId: String = "google"
    /**
     * onActivityResult ignores any result that carries a different request code.
     */
    private val requestCode = 1234
    private val scope: String = "oauth2:https://www.googleapis.com/auth/plus.me"
    /**
     * Set by startSignUp; if reset has cleared it, requestAccessToken reports -1 instead of
     * fetching a token.
     */
    private var context: Context? = null
    private val signInOptions: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()

    override fun getCardColor(context: Context): Int = ThemeHelper.from(context).getAuthButtonTextColor()

    override fun getIconRes(): Int = R.drawable.ic_btn_google

    override fun getNameRes(): Int = R.string.auth_google_provider_name

    override fun getProviderId(): String = providerId

    override fun getNameColor(context: Context): Int = ThemeHelper.from(context).getAuthButtonColor()

    override fun onConnectionSuspended(i: Int) {}

    /**
     * A successful status goes on to the token fetch, a cancelled one to onCancelled, and any
     * other status to onError with the code from toErrorCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == this.requestCode) {
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent)
            val status = result.getStatus()

            if (status.isSuccess()) {
                val token = result.getSignInAccount()
                requestAccessToken(token)
            } else {
                if (status.isCanceled()) {
                    onCancelled()
                } else {
                    onError(toErrorCode(status))
                }
            }
        }
    }

    override fun startSignUp(activity: Activity, signInListener: AuthCallback) {
        this.signInListener = signInListener
        this.context = activity
        // Must come before getSignInIntent, because logOut's buildClient creates the apiClient
        // that the intent is built from.
        logOut(activity)
        val intent = Auth.GoogleSignInApi.getSignInIntent(apiClient)
        activity.startActivityForResult(intent, requestCode)
    }

    override fun onConnected(bundle: Bundle?) {
        // Reached only when logOut found the client unconnected and registered this callback, so
        // it completes that deferred sign-out.
        Auth.GoogleSignInApi.signOut(apiClient)
    }

    override fun logOut(context: Context) {
        buildClient(context)

        val client = apiClient ?: return

        if (client.isConnected()) {
            Auth.GoogleSignInApi.signOut(client)
        } else {
            // Sign out happens in onConnected once the client has connected
            client.registerConnectionCallbacks(this)
            client.connect()
        }
    }

    /**
     * Every success, failure and cancellation path ends here, so startSignUp must run again before
     * the next flow.
     */
    override fun reset() {
        apiClient?.let {
            it.unregisterConnectionCallbacks(this)
            // Auto-manage was enabled by buildClient only for AppCompatActivity contexts, so only
            // then is there anything to stop.
            if (it.getContext() is AppCompatActivity) {
                val activity = it.getContext() as AppCompatActivity
                it.stopAutoManage(activity)
            }
            it.disconnect()
        }

        // Reset state
        apiClient = null
        signInListener = null
        context = null
    }

    /**
     * getToken blocks, so it runs on the io scheduler, and the result is delivered on the main
     * thread; any exception from the callable becomes onError(-1).
     */
    private fun requestAccessToken(account: GoogleSignInAccount?) {
        val context = this.context ?: return onError(-1)
        val subscribe = rx.Observable.fromCallable(AccessTokenCallable(context, this, account))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe({ signUpWithToken(account, it) }, { onError(-1) })

        if (subscribe == null) {
            onError(-1)
        }
    }

    /**
     * A null account or a missing listener produces no credentials; the null-account case reports
     * -1.
     */
    private fun signUpWithToken(account: GoogleSignInAccount?, token: String) {
        if (account != null) {

            signInListener?.let {

                val credentials = SignUpCredentials().apply {
                    email = account.getEmail()
                    identity = account.getId()
                    accessKey = token
                    locale = Locale.getDefault().toString()
                }

                it.onSignUp(credentials)
            }

            reset()
        } else {
            onError(-1)
        }
    }

    private fun onError(errorCode: Int) {
        signInListener?.onFailure(errorCode)
        reset()
    }

    private fun onCancelled() {
        signInListener?.onCancel()
        reset()
    }

    /**
     * An existing client is reused. Connection failures are reported as -1 to the listener without
     * calling reset.
     */
    private fun buildClient(context: Context) {
        if (apiClient == null) {
            val builder = GoogleApiClient.Builder(context)

            if (context is AppCompatActivity) {
                builder.enableAutoManage(context, object : GoogleApiClient.OnConnectionFailedListener {
                    override fun onConnectionFailed(connectionResult: ConnectionResult) {
                        signInListener?.onFailure(-1)
                    }
                })
            }

            builder.addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
            apiClient = builder.build()
        }
    }

    /**
     * Status code 7 maps to -2; every other unsuccessful code maps to -1.
     */
    private fun toErrorCode(status: Status): Int {
        return when (status.getStatusCode()) {
            7 -> -2
            else -> -1
        }
    }

    private class AccessTokenCallable(
            private val context: Context,
            private val provider: GoogleAuthProvider,
            private val account: GoogleSignInAccount?) : Callable<String> {

        @Throws(GoogleAuthException::class, IOException::class)
        override fun call(): String {
            // Exceptions thrown here propagate to the Rx error handler in requestAccessToken.
            return GoogleAuthUtil
                    .getToken(context, account?.getAccount(), provider.scope)
        }

    }
}
