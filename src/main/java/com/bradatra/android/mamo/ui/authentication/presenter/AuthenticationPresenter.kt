/*
 * Drives a multi-step sign-in: it either hands social providers to a SignUpPresenter or collects
 * form input one input group at a time and then posts it to the selected method's URL. Input from
 * each step is merged into an ordered store. When no groups remain, the store becomes a JSON body
 * sent through PioneerService on the io scheduler, with the result delivered on the main thread. A
 * session is passed to the view. A failure fills per-field errors and moves the group index back
 * to the group that holds a failing field. A method must be selected before the final submit, and
 * save and restore carry the store, errors, method, groups and index across recreation.
 */
package com.bradatra.android.mamo.ui.authentication.presenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.google.gson.JsonObject
import com.bradatra.aliceoid.R
import com.bradatra.android.mamo.NavigationTabsProvider
import com.bradatra.android.mamo.api.data.PioneerService
import com.bradatra.android.mamo.api.internal.MamoGsonFactory
import com.bradatra.android.mamo.api.model.AuthenticationError
import com.bradatra.android.mamo.api.model.InputGroup
import com.bradatra.android.mamo.api.model.PartnerConfig
import com.bradatra.android.mamo.api.model.Register
import com.bradatra.android.mamo.api.model.SignInMethod
import com.bradatra.android.mamo.common.auth.AuthFlow
import com.bradatra.android.mamo.common.extensions.errorResponseBodyOf
import com.bradatra.android.mamo.common.extensions.getErrorCode
import com.bradatra.android.mamo.common.extensions.logDebug
import com.bradatra.android.mamo.common.navigation.loginProviders
import com.bradatra.android.mamo.ui.authentication.google.SignUpPresenter
import com.bradatra.api.service.signin.model.BradatraSession
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Base presenter for authenticating an user
 *
 * @param view view that shows the sign in progress
 * @param partnerConfig object holding information about the current partner configuration
 */
abstract class AuthenticationPresenter<T : SignInMethod>(
    open val view: SignInContract.View2<T>,
    val partnerConfig: PartnerConfig,
    private val pioneerService: PioneerService,
    private val userAgent: String
) : SignInContract.Presenter<T> {

    /**
     * Holds the in-flight sign-in request so onStop can unsubscribe it; each submit replaces it.
     */
    private var subscription: Subscription? = null

    /**
     * Recomputed from the partner config on every read, and empty when no social login feature is
     * configured.
     */
    private val socialLoginProviders: List<AuthFlow>
        get() = partnerConfig.features.socialLogin?.let { loginProviders(it) } ?: emptyList()

    /**
     * Null means the method chooser is showing. It is set by selectMethod and restore, and cleared
     * when going back to the chooser.
     */
    protected var currentSignInMethod: T? = null
        private set

    /**
     * In this class it is assigned only when restoring state; while it is null there is a single
     * group.
     */
    protected var inputGroups: List<InputGroup>? = null

    /**
     * The setter clamps the value at zero, so assigning -1 stores 0.
     */
    protected var inputGroupIndex: Int = 0
        set(value) {
            field = Math.max(INDEX_START, value)
        }

    /**
     * Accumulates input across all groups in insertion order, which is the order the fields are
     * written into the request JSON.
     */
    private val store = linkedMapOf<String, Any>()
    /**
     * Maps a field key to the reason from the last failed request. It is cleared at the start of
     * every submit.
     */
    private val errors = linkedMapOf<String, String>()

    private val registerEnabled: Boolean = partnerConfig.platforms?.android?.registerEnabled ?: false

    /**
     * Allowed sign in methods
     */
    abstract val signInMethods: List<T>

    /**
     * Called with true when moving to the next group or resuming with a chosen method, and with
     * false after stepping back or after a failed request.
     */
    abstract fun showLoading(show: Boolean)

    /**
     * Routes provider results back: a success goes to the view, status errors to
     * handleStatusError, messages and email prompts to the view.
     */
    private val signInHandler = SignUpPresenter(
        { view.onSignedIn(it) },
        { status, t -> handleStatusError(status, t) },
        { email, code -> view.showMessage(email, code) },
        { view.askForEmail() })

    /**
     * Handle request error and status error codes.
     *
     * @param t the throwable shown when the status code has no mapped message.
     * @param errorStatus the error status code; 409 and -2 map to a message, any other code shows the throwable.
     */
    private fun handleStatusError(errorStatus: Int, t: Throwable?) {
        val messageResId: Int
        // Only 409 and -2 produce a message resource; any other code with a null throwable shows
        // nothing.
        when (errorStatus) {
            409 -> messageResId = R.string.auth_email_in_use_error
            -2 -> messageResId = R.string.error_message_network
            else -> {
                if (t != null) view.showException(t)
                return
            }
        }
        view.showMessageRes(messageResId)
    }

    /**
     * Returns the stored error for the input field with the given key.
     *
     * @param key key of the input field.
     * @return the error reason for that field, or null if there is none.
     */
    override fun localize(key: String) = errors[key]

    /**
     * True while the current group is not the last. With 3 groups the lastIndex is 2, so indexes 0
     * and 1 advance and index 2 submits; with no groups it is always false.
     */
    @get:JvmName("hasMoreInputGroups")
    protected val hasMoreInputGroups: Boolean
        get() = inputGroupIndex < (inputGroups?.lastIndex ?: 0)

    override fun onStart() {
        if (null == currentSignInMethod) {
            // More than one option shows the chooser. Otherwise the single method is
            // auto-selected, and an empty list throws IllegalStateException.
            when {
                hasOtherMethods() -> view.showSignInMethods(socialLoginProviders, signInMethods, true)
                else -> {
                    val first = signInMethods.firstOrNull()
                    checkNotNull(first) { "No sign in method provided" }
                    selectMethod(first)
                }
            }
        } else {
            // A method is already chosen, for example after a restore, so the current step is
            // shown again.
            showLoading(true)
        }
    }

    override fun startSignIn(activity: Activity, provider: AuthFlow) {
        signInHandler.startProvider(activity, provider)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        signInHandler.onActivityResult(requestCode, resultCode, data)
    }

    override fun saveInstanceState(bundle: Bundle) {
        val input = HashMap<String, Any>(store)
        bundle.putSerializable(KEY_STORED_INPUT, input)

        val mapErrors = HashMap<String, String>(errors)
        bundle.putSerializable(KEY_STORED_ERRORS, mapErrors)

        val current = currentSignInMethod
        current?.let {
            // The cast requires every T to be Parcelable, or saving throws ClassCastException.
            bundle.putParcelable(KEY_CURRENT_SIGN_IN_METHOD, it as Parcelable)
        }

        inputGroups?.let { groups ->
            bundle.putParcelableArrayList(KEY_INPUT_GROUPS, ArrayList(groups))
        }

        bundle.putInt(KEY_INPUT_GROUP_INDEX, inputGroupIndex)
    }

    override fun selectMethod(signInMethod: T) {
        // Clears input from a previously chosen method so it cannot leak into this method's
        // request.
        store.clear()
        currentSignInMethod = signInMethod
    }

    override fun handleResult(store: Map<String, Any>) {
        // Merges this step's input first, so the submit below sees every group's values.
        sendSignUpData(store)

        when {
            hasMoreInputGroups -> advanceInputGroup()
            else -> submitRequest()
        }
    }

    override fun restoreInstanceState(bundle: Bundle) {
        logDebug("restoreInstanceState")
        // Expects a bundle written by saveInstanceState. A missing entry makes the non-null cast
        // fail, and the entries are merged into any existing values.
        store.putAll(bundle.getSerializable(KEY_STORED_INPUT) as HashMap<String, Any>)
        errors.putAll(bundle.getSerializable(KEY_STORED_ERRORS) as HashMap<String, String>)
        currentSignInMethod = bundle.getParcelable(KEY_CURRENT_SIGN_IN_METHOD)
        inputGroups = bundle.getParcelableArrayList(KEY_INPUT_GROUPS)
        inputGroupIndex = bundle.getInt(KEY_INPUT_GROUP_INDEX)
    }

    override fun sendSignUpData(store: Map<String, Any>) {
        this.store.putAll(store)
        // The accessKey entry is filtered out of the log output.
        logDebug("this.store: ${this.store.filterKeys { it != "accessKey" }}")
    }

    override fun getExtra(key: String): Any? {
        return store[key]
    }

    override fun onStop() {
        signInHandler.cancelProvider()
        // Only the pending work is cancelled; the store and errors stay for a later restart.
        subscription?.unsubscribe()
    }

    override fun updateEmail(email: String) {
        signInHandler.updateEmail(email)
    }

    /**
     * Read from the config on every call, and false when the platforms or android entries are
     * absent.
     */
    override fun isRegisterEnabled() =
        partnerConfig.platforms?.android?.registerEnabled ?: false


    override fun onResume() {
        signInHandler.retry()
    }

    override fun hasActiveSession(): Boolean {
        return when {
            // Handles back navigation. Returning true means it was consumed: from index 2 it steps
            // to group 1, otherwise it returns to the chooser when there is one.
            inputGroupIndex > 0 -> {
                inputGroupIndex--
                showLoading(false)
                true
            }
            hasOtherMethods() && currentSignInMethod != null -> {
                currentSignInMethod = null
                view.showSignInMethods(socialLoginProviders, signInMethods, false)
                true
            }
            else -> false
        }
    }

    /**
     * True when there is at least one social provider or two or more sign-in methods.
     */
    private fun hasOtherMethods() = socialLoginProviders.isNotEmpty() || signInMethods.size > 1

    // register flow only applies to the "sappa" partner
    private fun isRegisterFlow() = "bradatra" == "sappa" && currentSignInMethod is Register

    private fun advanceInputGroup() {
        inputGroupIndex++
        showLoading(true)
    }

    private fun buildDynamicJson(): JsonObject {
        val json = JsonObject()
        val dynamicJson = JsonObject()
        // These three keys are sent only at the top level, never inside the nested dynamic object.
        val storedInput = store.filter {
            it.key != "identity" && it.key != "accessKey" && it.key != "name"
        }
        for (entry in storedInput.entries) {
            logDebug("add dynamic value ${entry.value}")
            // Values other than String, Boolean or Number are dropped silently.
            when (entry.value) {
                is String -> dynamicJson.addProperty(entry.key, entry.value as String)
                is Boolean -> dynamicJson.addProperty(entry.key, entry.value as Boolean)
                is Number -> dynamicJson.addProperty(entry.key, entry.value as Number)
            }
        }
        json.add("dynamic", dynamicJson)

        return json
    }

    private fun submitRequest() {
        errors.clear()

        // Calling this before a method is selected throws IllegalStateException.
        val selectedSignInMethod: SignInMethod =
            checkNotNull(currentSignInMethod) { "No currentSignInMethod when trying to finish the authentication" }

        val request =
            pioneerService.pioneerRequest(selectedSignInMethod.url, selectedSignInMethod.httpMethod,
                buildRequestBody(), userAgent, NavigationTabsProvider.getTabTitle(), BradatraSession::class.java)

        subscription = request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleSession(it) }, { handleRequestError(it) })
    }

    private fun buildRequestBody(): String {
        // Every stored value is also written at the top level. The store {identity:"a", age:3}
        // becomes {"dynamic":{"age":3},"identity":"a","age":3,"name":"a"}.
        val json: JsonObject = when (isRegisterFlow()) {
            true -> JsonObject()
            else -> buildDynamicJson()
        }

        for (entry in store.entries) {
            logDebug("value ${if (entry.key == "accessKey") "***" else entry.value}")
            when (entry.value) {
                is String -> json.addProperty(entry.key, entry.value as String)
                is Boolean -> json.addProperty(entry.key, entry.value as Boolean)
                is Number -> json.addProperty(entry.key, entry.value as Number)
            }
        }

        // the name falls back to the identity when it is not set
        return MamoGsonFactory.getDefaultGson().toJson(ensureName(json))
    }

    private fun ensureName(json: JsonObject): JsonObject {
        if (!json.has("name")) {
            // When identity is also missing, name is set to an empty value.
            val identity = json.get("identity")?.asString ?: ""
            json.addProperty("name", identity)
        }

        return json
    }

    private fun storeFieldErrors(error: AuthenticationError) {
        // A repeated field keeps the reason from its last entry.
        error.errors.forEach { errors[it.field] = it.reason }
    }

    private fun handleSession(session: BradatraSession) {
        view.onSignedIn(session)
    }

    private fun handleRequestError(e: Throwable) {
        // A 412 in the register flow hands the collected input back to the view instead of
        // treating it as a failure.
        if (getErrorCode(e) == 412 && isRegisterFlow()) {
            view.onSignInResult(store.toMap())
        } else {
            val errorResponseBody = e.errorResponseBodyOf()
            // Yields null when the body does not parse into an AuthenticationError, and then the
            // index returns to 0.
            val error = MamoGsonFactory.getDefaultGson().fromJson(errorResponseBody, AuthenticationError::class.java)
            var errorGroupIndex = 0
            error?.let { authError ->
                storeFieldErrors(authError)
                // Picks the first group with a failing field. With groups [email] and [password]
                // and an error on password, the index is 1; no match gives -1, which the setter
                // clamps to 0.
                errorGroupIndex = inputGroups?.let { groups ->
                    groups.indexOfFirst { group ->
                        group.inputFields.any { field -> authError.errors.any { it.field == field.key } }
                    }
                } ?: INDEX_START
            }

            // logic to decide in which group view to revert the focus
            inputGroupIndex = errorGroupIndex

            // Loading is hidden before the subclass reacts to the failure.
            showLoading(false)
            onFailure(e)
        }
    }

    abstract fun onFailure(e: Throwable)

    /**
     * The bundle keys shared by saveInstanceState and restoreInstanceState, plus the lowest
     * allowed group index.
     */
    companion object {
        private const val INDEX_START = 0
        private const val KEY_STORED_INPUT = "bundle.extra.stored.input"
        private const val KEY_STORED_ERRORS = "bundle.extra.stored.errors"
        private const val KEY_CURRENT_SIGN_IN_METHOD = "bundle.extra.current.sign.in.method"
        private const val KEY_INPUT_GROUPS = "bundle.extra.curated.input.groups"
        private const val KEY_INPUT_GROUP_INDEX = "bundle.extra.input.group.index"
    }
}
