/*
 * Screen for requesting a password-reset email. The email field may be prefilled from the
 * "intent.extra.email" extra, and the button or the keyboard's done action reads the field and
 * submits it. An invalid address only sets a field error. A valid one locks the form and sends the
 * request off the main thread, with results delivered on the main thread: success shows a toast
 * and leaves the screen, while failure unlocks the form and shows a fixed error message. Leaving
 * the screen during a request cancels it in onPause and unlocks the form.
 */
package com.bradatra.android.mamo.ui.forgotpassword;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bradatra.aliceoid.R;
import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.android.mamo.common.analytics2.ScreenNavigator;
import com.bradatra.android.mamo.common.base.ThemedActivity;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.common.auth.EmailValidator;
import com.bradatra.android.mamo.common.views.AuthButton;
import com.bradatra.android.mamo.ui.views.AuthEditText;
import com.bradatra.android.mamo.ui.views.AuthTextInputLayout;
import com.bradatra.api.clientapi.RestServices;
import com.bradatra.api.service.signin.model.PasswordResetParams;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class ForgotPasswordActivity extends ThemedActivity {
    public static final Companion companion = new Companion();

    /**
     * Pending reset request; it is null until the first valid submit and is replaced on each later
     * one.
     */
    private Subscription subscription;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before the layout is inflated for it to apply.
        setTheme(R.style.AppTheme_AuthTheme);
        // Inflates the layout; every findViewById in this class depends on this having run.
        DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Missing extras yield null, which setText shows as an empty field.
        prefillEmail(extras == null ? null : extras.getString("intent.extra.email"));
    }

    @Override protected void onPause() {
        // After unsubscribing, neither callback will run, so the form is unlocked here or it would
        // stay locked.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            unlockForm();
        }
        super.onPause();
    }

    @Override protected void onResume() {
        super.onResume();
        new ScreenNavigator(this).openForgotPassword();
    }

    private final void showSuccessMessage() {
        Toast.makeText(this,
              StringResourcesKt.getString(this, R.string.forgot_password_success),
              Toast.LENGTH_LONG).show();
        // onBackPressed closes this screen with the slide-down exit animation.
        onBackPressed();
    }

    /**
     * The throwable is not inspected, so every failure shows the same message.
     */
    private final void showFailure(Throwable throwable) {
        unlockForm();
        showErrorMessage();
    }

    private final String getEmailText() {
        AuthEditText authEmailInput = (AuthEditText) findViewById(R.id.authEmailInput);
        return authEmailInput.getText().toString();
    }

    private final void prefillEmail(String email) {
        AuthEditText text = (AuthEditText) findViewById(R.id.authEmailInput);
        // Function0 wrapper so the done action runs the same submit path as the button; invoke
        // returns Unit as a no-value result.
        final class ResetSubmitAction extends Lambda implements Function0 {
            ResetSubmitAction() {
                super(0);
            }

            public final void run() {
                submitEmail(ForgotPasswordActivity.this, readEmail(ForgotPasswordActivity.this));
            }

            @Override public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }
        ViewUtilsKt.setOnDoneAction((EditText)text, (Function0) new ResetSubmitAction());
        // Makes the keyboard offer the done action used by the handler registered above.
        text.setImeOptions(EditorInfo.IME_ACTION_DONE);
        text.setText(email);
        ((AuthButton)findViewById(R.id.authButton)).setText(R.string.forgot_password_button);
        ((AuthButton)findViewById(R.id.authButton)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                submitEmail(ForgotPasswordActivity.this,
                                readEmail(ForgotPasswordActivity.this));
            }
        });
        ((ImageButton)findViewById(R.id.closeButton)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                onBackPressed();
            }
        });
    }

    private final void setFormEnabled(boolean enabled) {
        AuthEditText authEmailInput = (AuthEditText) findViewById(R.id.authEmailInput);
        authEmailInput.setEnabled(enabled);
        AuthButton authButton = (AuthButton)findViewById(R.id.authButton);
        authButton.setEnabled(enabled);
    }

    private final void requestPasswordReset(final String email) {
        // Clears the earlier error message and field error first, so only the outcome of this
        // attempt is shown.
        hideErrorMessage();
        AuthTextInputLayout authEmailInputLayout = (AuthTextInputLayout) findViewById(R.id.authEmailInputLayout);
        authEmailInputLayout.setError((CharSequence)null);
        // Invalid input never reaches the service and leaves the form unlocked.
        if (EmailValidator.INSTANCE.isValid(email)) {
            // Locked before subscribing so the field and button can't start a second request while
            // this one runs; success leaves it locked as the screen closes.
            lockForm();
            RestServices restServices = BradatraSdk.getRestServices();
            // Sends the email with the default locale's string form, e.g. en_US. The work runs on
            // the io scheduler and the callbacks on the main thread, so they may touch views.
            subscription = restServices.getRxSignInService().sendResetPasswordEmail(new PasswordResetParams(email, Locale.getDefault().toString())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1) new Action1() {
                                public final void onSuccess(Void it) {
                                    showSuccess(ForgotPasswordActivity.this);
                                }

                                @Override
                                public void call(Object o) {
                                    onSuccess((Void) o);
                                }
                            }, (Action1) new Action1() {
                                public final void onError(Throwable it) {
                                    ForgotPasswordActivity forgotPasswordActivity = ForgotPasswordActivity.this;
                                    handleError(forgotPasswordActivity, it);
                                }

                                @Override
                                public void call(Object o) {
                                    onError((Throwable) o);
                                }
                            });
        } else {
            AuthTextInputLayout authEmailInputLayout1 = (AuthTextInputLayout) findViewById(R.id.authEmailInputLayout);
            authEmailInputLayout1.setError((CharSequence) StringResourcesKt.getString(this, R.string.auth_enter_email_message));
        }
    }

    public final void showErrorMessage() {
        TextView errorMessageTextView = (TextView) findViewById(R.id.errorMessageTextView);
        StringResourcesKt.setLocalizedText(errorMessageTextView, R.string.forgot_password_error);
        TextView errorMessageTextView1 = (TextView) findViewById(R.id.errorMessageTextView);
        errorMessageTextView1.setVisibility(View.VISIBLE);
    }

    public final void hideErrorMessage() {
        TextView errorMessageTextView = (TextView) findViewById(R.id.errorMessageTextView);
        errorMessageTextView.setVisibility(View.INVISIBLE);
    }

    /**
     * The button is set to loading and both the field and the button are disabled; unlockForm
     * reverses both.
     */
    public final void lockForm() {
        AuthButton authButton = (AuthButton) findViewById(R.id.authButton);
        authButton.setLoading(true);
        setFormEnabled(false);
    }

    public final void unlockForm() {
        AuthButton authButton = (AuthButton) findViewById(R.id.authButton);
        authButton.setLoading(false);
        setFormEnabled(true);
    }

    /**
     * Returns false to the base activity; the services used here come straight from BradatraSdk.
     */
    @Override public boolean shouldInjectDependencies() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied right after super finishes the screen, so this screen slides down while the one
        // behind it stays in place.
        overridePendingTransition(R.anim.stay_in_place, R.anim.slide_out_down);
    }

    /**
     * Empty holder with a private constructor; only the companion field creates an instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Static forwarders through which the listeners and Rx callbacks above reach the private
     * methods.
     */
    public static final String readEmail(ForgotPasswordActivity receiver) {
        return receiver.getEmailText();
    }

    public static final void submitEmail(ForgotPasswordActivity receiver, String email) {
        receiver.requestPasswordReset(email);
    }

    public static final void handleError(ForgotPasswordActivity receiver, Throwable throwable) {
        receiver.showFailure(throwable);
    }

    public static final void showSuccess(ForgotPasswordActivity receiver) {
        receiver.showSuccessMessage();
    }
}
