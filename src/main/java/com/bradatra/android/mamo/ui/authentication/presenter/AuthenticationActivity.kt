/*
 * Hosts a multi-step sign-in screen whose content is driven by a presenter. The presenter calls
 * showSignInMethods or showInputGroup, and the activity rebuilds the input area and the bottom
 * area behind fade and slide animations. Input views are prefilled from pageStore, which holds the
 * restored instance state, or else from the presenter's extras. The submit button and the editor
 * actions validate every AuthInput child and pass a key-to-value map to handleResult. Subclasses
 * must assign authPresenter by the end of initViews, because onCreate uses it right after that
 * call and the lateinit property throws if it is still unset.
 */
package com.bradatra.android.mamo.ui.authentication.presenter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.content.pm.ActivityInfo
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v7.widget.CardView
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.bradatra.aliceoid.R
import com.bradatra.android.mamo.ViewIds
import com.bradatra.android.mamo.api.model.InputField
import com.bradatra.android.mamo.api.model.InputGroup
import com.bradatra.android.mamo.api.model.SignInMethod
import com.bradatra.android.mamo.common.base.BaseActivity
import com.bradatra.android.mamo.common.config.ThemeHelper
import com.bradatra.android.mamo.common.extensions.children
import com.bradatra.android.mamo.common.extensions.inflate
import com.bradatra.android.mamo.common.preferences.AppPreferences
import com.bradatra.android.mamo.common.auth.AuthFlow
import com.bradatra.android.mamo.common.navigation.activityClass
import com.bradatra.android.mamo.common.views.AuthButton
import com.bradatra.android.mamo.ui.authentication.google.EmailInputDialog
import com.bradatra.android.mamo.ui.authentication.google.TermsDialog
import com.bradatra.android.mamo.ui.authentication.input.AuthInput
import com.bradatra.android.mamo.ui.authentication.input.CheckboxInputView
import com.bradatra.android.mamo.ui.authentication.input.ForgotPasswordLabelView
import com.bradatra.android.mamo.ui.authentication.input.IntegerInputView
import com.bradatra.android.mamo.ui.authentication.input.LoginIdentifierLabelView
import com.bradatra.android.mamo.ui.authentication.input.PickerInputView
import com.bradatra.android.mamo.ui.authentication.input.TextInputView
import com.bradatra.android.session.SessionManager
import com.bradatra.api.service.signin.model.BradatraSession
import kotlinx.android.synthetic.main.activity_new_authentication.*

abstract class AuthenticationActivity<T : SignInMethod> : BaseActivity(), SignInContract.View<T> {
    // Hook run right after a new submit button is added to the bottom area; a label change on an
    // existing button does not run it.
    open fun onButtonAdded() {}
    // Kept with in-variance so a presenter for a supertype of T can be set; getPresenter returns
    // the same object with the invariant type.
    lateinit var authPresenter: SignInContract.Presenter<in T>
    // Screen width in pixels, measured in onCreate; it stays 0 until then and sets the slide
    // distances.
    private var screenWidth = 0
    abstract fun inflateChooseProviderBottom()
    abstract fun initViews()
    abstract fun getDefaultSubtitle(): String

    // The cast is unchecked because of erasure, so it cannot fail at runtime; it only changes the
    // static type.
    @Suppress("UNCHECKED_CAST")
    fun getPresenter(): SignInContract.Presenter<T> = authPresenter as SignInContract.Presenter<T>

    fun setPresenter(presenter: SignInContract.Presenter<in T>) {
        authPresenter = presenter
    }

    // Filled only from the saved instance state in onCreate, keyed by field key.
    private val pageStore = mutableMapOf<String, Any>()

    // Values restored from the saved page take precedence over the presenter's extras
    private fun getStoredValue(key: String) = pageStore[key] ?: authPresenter.getExtra(key)

    // Fades bottomLinearLayout out over 200 ms, then empties both bottom layouts, runs mutation
    // and fades both back to full alpha. When bottomLinearLayout has no children, mutation runs at
    // once and nothing is removed.
    private fun clearBottomLayout(mutation: () -> Unit) {
        if (bottomLinearLayout.children.isNotEmpty()) {
            bottomLinearLayout.animate()
                .setDuration(200)
                .alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    // Removal waits for the fade to end, so the old content stays visible while it
                    // fades.
                    override fun onAnimationEnd(animation1: Animator) {
                        bottomLinearLayout.removeAllViews()
                        belowBottomLinearLayout.removeAllViews()
                        mutation()
                        for (view in listOf(bottomLinearLayout, belowBottomLinearLayout)) {
                            view.animate()
                                .setDuration(200)
                                .alpha(1f)
                                .setListener(null)
                        }
                    }
                })
        } else {
            mutation()
        }
    }

    // Slides the current inputs off screen, swaps the content in the end callback, then slides the
    // new children in; an empty layout is filled at once with no animation.
    private fun clearInputLayout(mutation: () -> Unit, slideOut: Boolean) {
        if (inputLinearLayout.children.isNotEmpty()) {
            slideOutInputs(slideOut) {
                inputLinearLayout.removeAllViews()
                mutation()
                // The same flag drives both halves: with slideOut true the old views leave to the
                // left and the new ones enter from the right.
                slideInInputs(slideOut) {}
            }
        } else {
            mutation()
        }
    }

    // Maps field.inputType to a view; a type that matches no branch adds nothing. The stored value
    // is cast to the view's type, so a value of another type throws ClassCastException. Only text
    // and number inputs submit from their editor action.
    private fun addInputField(field: InputField, appendTextInputViews: Boolean) {
        when (field.inputType) {
            "email", "default" -> {
                inputLinearLayout.addView(
                    TextInputView(this).apply {
                        initialize(
                            field,
                            appendTextInputViews,
                            authPresenter.localize(field.key),
                            getStoredValue(field.key) as String?
                        ) { submitIfValid() }
                    }
                )
            }
            "picker" -> {
                inputLinearLayout.addView(
                    PickerInputView(this).apply {
                        initialize(field, appendTextInputViews, authPresenter.localize(field.key), getStoredValue(field.key) as String?, null)
                    }
                )
            }
            "number" -> {
                inputLinearLayout.addView(
                    IntegerInputView(this).apply {
                        initialize(
                            field,
                            appendTextInputViews,
                            authPresenter.localize(field.key),
                            getStoredValue(field.key) as Int?
                        ) { submitIfValid() }
                    }
                )
            }
            "checkbox" -> {
                inputLinearLayout.addView(
                    CheckboxInputView(this).apply {
                        initialize(field, appendTextInputViews, authPresenter.localize(field.key), getStoredValue(field.key) as Boolean?, null)
                    }
                )
            }
            LoginIdentifierLabelView.INPUT_TYPE -> {
                // A label row is skipped when there is neither a stored value nor an extra; an Int
                // is shown as its decimal string, and a value of any other type leaves the label
                // unbound.
                val keyValue = getStoredValue(field.key) ?: return
                inputLinearLayout.addView(LoginIdentifierLabelView(this).apply {
                    when (keyValue) {
                        is String -> bind(keyValue)
                        is Int -> bind(keyValue.toString())
                    }
                })
            }
            ForgotPasswordLabelView.INPUT_TYPE -> {
                val keyValue = getStoredValue(field.key) ?: return
                inputLinearLayout.addView(ForgotPasswordLabelView(this).apply {
                    when (keyValue) {
                        is String -> bind(keyValue)
                        is Int -> bind(keyValue.toString())
                    }
                })
            }
        }
    }

    private fun addInputGroup(group: InputGroup) {
        with(group.inputFields) {
            // Only email, number and default count as editable. For the fields [email, checkbox,
            // number, picker], lastEditableIndex is 2, so only the number field gets true; with no
            // editable field it is -1 and every field gets false.
            val lastEditableIndex = indexOfLast { it.inputType in listOf("email", "number", "default") }
            for ((i, field) in this.withIndex()) {
                addInputField(field, i == lastEditableIndex)
            }
        }
    }

    // Fades out for 200 ms, sets the text and fades back in, but only when the text actually
    // changes; otherwise the text is set directly.
    private fun setTextAnimated(text: String, view: TextView, animate: Boolean) {
        if (animate && text != view.text.toString()) {
            view.animate()
                .setDuration(200)
                .alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.text = text
                        view.animate()
                            .setDuration(200)
                            .alpha(1f)
                            .setListener(null)
                    }
                })
        } else {
            view.text = text
        }
    }

    private fun setTitleAndDescription(title: String, description: String?) {
        val oldTitle = authenticationTitleTv.text
        val oldDescription = authenticationDescriptionTv.text
        // On the first display both texts are empty, so they are set without animation. A null
        // description leaves the previous description in place.
        val shouldAnimate = oldTitle.isNotEmpty() || oldDescription.isNotEmpty()

        setTextAnimated(title, authenticationTitleTv, shouldAnimate)
        if (description != null) {
            setTextAnimated(description, authenticationDescriptionTv, shouldAnimate)
        }
    }

    // Provider cards come first, then one mail card per method with theme colours. A provider card
    // starts sign-in with that AuthFlow, and a method card selects its method.
    private fun addProviderButtons(providers: List<AuthFlow>, methods: List<T>?) {
        providers.forEach {
            inputLinearLayout.addView(
                (inputLinearLayout.inflate(R.layout.row_signin_provider) as CardView)
                    .apply {
                        // The two colours come from the context.
                        findViewById<ImageView>(ViewIds.signInProviderIcon).setImageResource(it.iconRes)
                        findViewById<TextView>(ViewIds.signInProviderName).setText(it.nameRes)
                        findViewById<TextView>(ViewIds.signInProviderName).setTextColor(it.getNameColor(context))
                        setCardBackgroundColor(it.getCardColor(context))
                        // The listener's parameter is ignored, so it refers to the AuthFlow from
                        // forEach, not the clicked view.
                        setOnClickListener { _ -> getPresenter().startSignIn(this@AuthenticationActivity, it) }
                    }
            )
        }
        methods?.forEach {
            inputLinearLayout.addView(
                (inputLinearLayout.inflate(R.layout.row_signin_provider) as CardView)
                    .apply {
                        findViewById<ImageView>(ViewIds.signInProviderIcon).setImageResource(R.drawable.ic_mail_dark)
                        findViewById<TextView>(ViewIds.signInProviderName).text = it.title
                        findViewById<TextView>(ViewIds.signInProviderName).setTextColor(ThemeHelper.getColorScheme(context).cardTextColor)
                        setCardBackgroundColor(ThemeHelper.getColorScheme(context).cardBackgroundColor)
                        setOnClickListener { _ -> getPresenter().selectMethod(it) }
                    }
            )
        }
    }

    // Runs a 200 ms decelerating slide and fade. The callback fires only when shouldHideOnEnd is
    // true, which callers pass for the last child alone; that child has the longest start delay,
    // so it ends last and the callback runs once.
    private fun animateSlide(
        view: View,
        x: Float,
        alpha: Float,
        startDelay: Long,
        shouldHideOnEnd: Boolean,
        onAnimationEnd: () -> Unit
    ) = view.animate()
        .translationX(x)
        .alpha(alpha)
        .setDuration(200)
        .setInterpolator(DecelerateInterpolator())
        .setStartDelay(startDelay)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (shouldHideOnEnd) onAnimationEnd()
            }
        })

    private fun slideOutInputs(slideOut: Boolean, onAnimationEnd: () -> Unit) {
        var delay = 0L

        inputLinearLayout.children.forEachIndexed { i, view ->
            val parentXWithImage = screenWidth / 2f + view.width / 2f
            val offScreenX = parentXWithImage * if (slideOut) -1f else 1f

            animateSlide(view, offScreenX, 0f, delay, i == inputLinearLayout.children.lastIndex) {
                onAnimationEnd()
            }

            // Staggers the children: the third child starts 150 ms after the first.
            delay += 75L
        }
    }

    private fun slideInInputs(slideIn: Boolean, onAnimationEnd: () -> Unit) {
        var delay = 0L

        inputLinearLayout.children.forEachIndexed { i, view ->
            val finalX = view.x

            // The view is placed a full screen width to the right when slideIn is true, otherwise
            // to the left, with alpha 0. It then animates back to the x captured just before.
            view.x = if (slideIn) screenWidth.toFloat() else -screenWidth.toFloat()
            view.alpha = 0f

            animateSlide(view, finalX, 1f, delay, i == inputLinearLayout.children.lastIndex) {
                onAnimationEnd()
            }

            delay += 75L
        }
    }

    // Computed again on each access from the current children; rows that do not implement
    // AuthInput, such as provider cards, are left out.
    @Suppress("UNCHECKED_CAST")
    private val inputComponents get() = inputLinearLayout.children.filter { it is AuthInput<*> }.map { it as AuthInput<Any?> }

    // Every component is validated so that each one can show its own error
    private fun runValidators() = inputComponents.fold(true) { acc, comp -> comp.validate() && acc }

    // Reached from the submit button and from editor actions; nothing is sent while any input
    // fails validation.
    private fun submitIfValid() {
        val allValid = runValidators()
        if (allValid) authPresenter.handleResult(collectInputValues())
    }

    // If two inputs share a key, toMap keeps the later one.
    private fun collectInputValues() =
        inputComponents.map { it.key to it.value }.toMap()

    // A blank group title falls back to getProviderName, and a null or blank subtitle falls back
    // to getDefaultSubtitle.
    override fun showInputGroup(group: InputGroup, buttonLabel: String, slideOut: Boolean) {
        val title = if (group.title.isNotBlank()) group.title else getProviderName()
        val subtitle = if (group.subtitle.isNullOrBlank()) getDefaultSubtitle() else group.subtitle

        setTitleAndDescription(title, subtitle)
        clearInputLayout({
            addInputGroup(group)
        }, slideOut)

        val existingButton = bottomLinearLayout.findViewById<TextView>(R.id.button)
        // When the bottom area already holds a view with id button, only its label changes, so
        // there is no fade and onButtonAdded is not called again.
        if (existingButton != null) {
            existingButton.text = buttonLabel
        } else {
            clearBottomLayout {
                val button = AuthButton(this@AuthenticationActivity).apply {
                    setText(buttonLabel)
                }
                bottomLinearLayout.addView(button)
                button.setOnClickListener { submitIfValid() }

                onButtonAdded()
            }
        }
    }

    override fun onSignInResult(store: Map<String, Any?>) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the presenter, for example from sign-in screens started by
        // startSignIn.
        authPresenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Back does nothing while the presenter reports an active session.
        if (!authPresenter.hasActiveSession()) {
            super.onBackPressed()
        }
    }

    override fun shouldInjectDependencies(): Boolean = false

    // Persists the session and sets the token before navigation, then starts the activity chosen
    // from the partner config. CLEAR_TASK with NEW_TASK clears the current task, so back cannot
    // return to sign-in.
    override fun onSignedIn(bradatraSession: BradatraSession) {
        AppPreferences.instance.saveSession(this, bradatraSession)
        SessionManager.setToken(bradatraSession.token)
        Intent(this, activityClass(ThemeHelper.getPartnerConfig(this)))
            .apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            }.also {
                startActivity(it)
            }
    }

    // pageStore and the presenter state are restored before authPresenter.onStart, so input views
    // built after that see the restored values. Phones are locked to portrait, while tablets keep
    // their orientation.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_new_authentication)
        initViews()
        if (savedInstanceState != null) {
            // The key is always written by onSaveInstanceState, so it is present whenever the
            // activity is recreated; if it were missing, the cast to a non-null HashMap would
            // throw.
            val savedStore = savedInstanceState.getSerializable(EXTRA_CURRENT_PAGE_STORE) as HashMap<String, Any>
            pageStore.putAll(savedStore)
            authPresenter.restoreInstanceState(savedInstanceState)
        }
        authPresenter.onStart()

        val dm = DisplayMetrics()
        this.windowManager.defaultDisplay.getMetrics(dm)
        screenWidth = dm.widthPixels

        if (!resources.getBoolean(R.bool.isTablet)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Values may be null; after a restore, a null entry falls through to the presenter's extra
        // in getStoredValue.
        val store = HashMap<String, Any?>().apply { putAll(collectInputValues()) }
        outState.putSerializable(EXTRA_CURRENT_PAGE_STORE, store)
        authPresenter.saveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun showMessage(email: String, message: Int) {
        // Resumes the presenter once the terms dialog calls back.
        TermsDialog(this).showTerms(email, message) { getPresenter().onResume() }
    }

    // Always uses the provider name and the default subtitle, whatever the previous page showed.
    override fun showSignInMethods(providers: List<AuthFlow>, methods: List<T>?, slideOut: Boolean) {
        setTitleAndDescription(getProviderName(), getDefaultSubtitle())
        clearInputLayout({
            addProviderButtons(providers, methods)
        }, slideOut)

        // The subclass inflates its bottom content only after both bottom layouts have been
        // emptied.
        clearBottomLayout(this::inflateChooseProviderBottom)
    }

    override fun askForEmail() {
        // The email typed into the dialog is passed to the presenter.
        EmailInputDialog(this) {
            getPresenter().updateEmail(it)
        }.show()
    }

    companion object {
        /**
         * Bundle key for the map of input values saved in onSaveInstanceState and read in
         * onCreate.
         */
        const val EXTRA_CURRENT_PAGE_STORE = "bundle.extra.current.page.store"
    }
}
