/*
 * Contract for one auth form input: it is initialized from an InputField with an optional
 * forced-required flag, parent id, initial value and change callback, then asked to validate and
 * to give its key and value.
 */
package com.bradatra.android.mamo.ui.authentication.input;

import com.bradatra.android.mamo.api.model.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface AuthInput<T> {
    void initialize(InputField inputField, boolean forceRequired, String parentId, T initialValue, Function0<Unit> onValueChanged);

    boolean validate();

    String getKey();

    T getValue();

    public static final class AuthInputDefaults {
        // Bit 0x10 of the mask means the callback was left out and defaults to null.
        public static void initializeWithDefaults(AuthInput authInput, InputField inputField, boolean forceRequired, String parentId, Object initialValue, Function0 onValueChanged, int defaultsMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initialize");
            }
            authInput.initialize(inputField, forceRequired, parentId, initialValue, (defaultsMask & 16) != 0 ? (Function0) null : onValueChanged);
        }
    }
}
