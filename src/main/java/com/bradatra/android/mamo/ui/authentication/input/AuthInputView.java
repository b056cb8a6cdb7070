/*
 * Builds a single text entry field from an InputField description and checks what the user typed
 * against it. initialize inflates the shared layout and sets up the keyboard type, password mode,
 * IME action and listeners. It also stores the key, validation patterns and required flag in
 * fields that validate reads later. validate runs when called and also whenever the edit box loses
 * focus, and it writes any failure message into the surrounding layout's error slot. Subclasses
 * supply getValue, and initialize must run before validate or getKey because both depend on the
 * views and fields it sets.
 */
package com.bradatra.android.mamo.ui.authentication.input;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.common.extensions.LoggingExtensionsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.databinding.InputBase;
import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.model.InputField;
import com.bradatra.android.mamo.api.model.Validation;
import com.bradatra.android.mamo.ui.views.AuthEditText;
import com.bradatra.android.mamo.ui.views.AuthTextInputLayout;

import java.util.List;

public abstract class AuthInputView<T> extends FrameLayout implements AuthInput<T> {
  private String key;
  /**
   * Null when the field declares no patterns, in which case validate skips the pattern checks.
   */
  private List<Validation> validations;

  private boolean required;

  public AuthInputView(Context context) {
    super(context);
  }

  @Override
  public void initialize(
      final InputField inputField,
      boolean isLast,
      final String error,
      final T storedInput,
      final Function0<Unit> onDone) {
    InputBase inputBase = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
        R.layout.auth_text_input_layout,
        this,
        true);

    View view = inputBase.getRoot();

    AuthTextInputLayout authInputLayout = view.findViewById(ViewIds.id.authInputLayout);
    authInputLayout.setHint(inputField.getPlaceholder());

    AuthEditText authInput = view.findViewById(ViewIds.id.authInput);

    // The comparison accepts a null input type: "email" maps to 33, "number" maps to 2, and
    // anything else, null included, maps to 1.
    int inputType = Intrinsics.areEqual(inputField.getInputType(), "email") ? 33 :
        Intrinsics.areEqual(inputField.getInputType(), "number") ? 2 : 1;

    authInput.setInputType(inputType);

    if (Intrinsics.areEqual(inputField.getSecureEntry(), Boolean.valueOf(true))) {
      // ORs the password variation into whichever type was just chosen instead of replacing it, so
      // the class bits picked above are kept.
      authInput.setInputType(authInput.getInputType() | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      authInput.setPassword(true);
    }

    authInput.setOnFocusChangeListener(
        new View.OnFocusChangeListener() {
          @Override
          public final void onFocusChange(View it, boolean hasFocus) {
            onFocusChange2(hasFocus);
          }
        });

    // Only the last field gets Done and the rest get Next; only Done triggers onDone below.
    authInput.setImeOptions(isLast ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);

    authInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          Function0<Unit> onDone2 = onDone;
          if (onDone2 != null) {
            onDone2.invoke();
          }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling for it
        // still runs.
        return false;
      }
    });

    if (error != null) {
      AuthTextInputLayout authInputLayout2 = view.findViewById(ViewIds.id.authInputLayout);
      authInputLayout2.setError(error);
    }

    AuthEditText authInput2 = view.findViewById(ViewIds.id.authInput);
    // Hands the edit box a callback that clears this layout's error message.
    authInput2.setRemoveErrors(new ClearErrorAction(view));

    key = inputField.getKey();
    validations = inputField.getValidations();

    // A missing required flag counts as not required.
    Boolean it2 = inputField.getRequired();
    required = (it2 != null ? it2.booleanValue() : false);

    // Restoring the stored value is queued on the view's message queue, so it happens after
    // initialize returns. Only String and Integer values are written, an Integer through toString,
    // and anything else is ignored.
    post(new Runnable() {
      @Override
      public final void run() {
        LoggingExtensionsKt.logDebug(AuthInputView.this, "storedInput: " + storedInput);
        Object obj = storedInput;
        if (obj != null) {
          if (obj instanceof String) {
            AuthEditText auth_input = findViewById(ViewIds.id.authInput);
            auth_input.setText((String) obj);
          } else {
            if (obj instanceof Integer) {
              AuthEditText auth_input = findViewById(ViewIds.id.authInput);
              auth_input.setText(storedInput.toString());
            }
          }
        }
      }
    });
  }

  @Override
  public boolean validate() {
    // Starts false so every failing path returns false; only the final else branch sets it true.
    boolean valid = false;

    AuthEditText authInput = (AuthEditText)findViewById(ViewIds.id.authInput);
    String input = authInput.getText().toString();

    // Validate patterns
    boolean patternsValid = true;
    if (validations != null) {
      for (Validation validation : validations) {
        // Regex.matches needs the whole input to match, not a substring. When several patterns
        // fail, each one overwrites the error, so the last failing pattern's message is the one
        // left shown.
        boolean patternMatches = new Regex(validation.getPattern()).matches(input);
        if (!patternMatches) {
          AuthTextInputLayout authInputLayout = findViewById(ViewIds.id.authInputLayout);
          authInputLayout.setError(validation.getMessage());

          patternsValid = false;
        }
      }
    }
    // The required check runs only after all patterns pass, so an empty required field that also
    // fails a pattern shows the pattern's message instead.
    if (patternsValid) {
      // Validate requirement
      if (required && input.length() == 0) {
        AuthTextInputLayout authInputLayout = findViewById(ViewIds.id.authInputLayout);
        authInputLayout.setError(StringResourcesKt.getString(getContext(), R.string.auth_this_field_is_required, new Object[0]));
      } else {
        AuthTextInputLayout authInputLayout = findViewById(ViewIds.id.authInputLayout);
        // Clears any earlier error once the input passes every check.
        authInputLayout.setError(null);
        valid = true;
      }
    }
    return valid;
  }

  @Override
  public String getKey() {
    return key;
  }

  private final void onFocusChange2(boolean hasFocus) {
    // Validates only when focus leaves the field, while the icon refresh below runs on both gain
    // and loss of focus.
    if (!hasFocus) {
      validate();
    }

    AuthEditText authInput = (AuthEditText)findViewById(ViewIds.id.authInput);
    authInput.refreshIcon(hasFocus);
  }

  /**
   * Static bridge that gives other code access to the private focus handler.
   */
  public static final void dispatchFocusChange(AuthInputView receiver, boolean hasFocus) {
    receiver.onFocusChange2(hasFocus);
  }
}
