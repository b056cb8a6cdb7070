/*
 * A checkbox form input that inflates its layout into itself on initialize, takes its label, key,
 * required flag and regex validations from the InputField, and records the checked state on each
 * click. An initial value is posted to run later on the UI thread, where it sets both the stored
 * value and the box. validate checks only required fields: an unset or unchecked box shows the
 * "required" error; otherwise each validation's regex is matched against "true", and the error
 * view is shown or hidden to match.
 */
package com.bradatra.android.mamo.ui.authentication.input;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ModuleResources.ViewIds;
import com.bradatra.android.mamo.api.model.InputField;
import com.bradatra.android.mamo.api.model.Validation;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.databinding.CheckboxErrorBase;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class CheckboxInputView extends FrameLayout implements AuthInput<Boolean> {
    /**
     * Lazily created map from view id to looked-up view, filled by findCachedView.
     */
    private HashMap viewCache;
    private String key;
    private boolean required;
    private List<Validation> validations;
    /**
     * Null until a click or the posted initial value sets it; validate treats null like unchecked.
     */
    private Boolean value;

    public CheckboxInputView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    static final class CheckboxClickListener implements View.OnClickListener {
        final View checkboxView;
        final CheckboxInputView owner;
        final InputField inputField;

        CheckboxClickListener(View checkboxView, CheckboxInputView checkboxInputView, InputField inputField) {
            this.checkboxView = checkboxView;
            this.owner = checkboxInputView;
            this.inputField = inputField;
        }

        @Override
        public final void onClick(View view) {
            // Reads the box's checked state after the click and stores it as the input's value.
            setValue(this.owner, Boolean.valueOf(((CheckBox) this.checkboxView.findViewById(ViewIds.authInputCheckbox)).isChecked()));
        }
    }

    public static final void setValue(CheckboxInputView view, Boolean value) {
        view.value = value;
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * The first lookup of an id runs findViewById and stores the result, and later calls reuse it;
     * a null result is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void initialize(InputField inputField, boolean forceRequired, String parentId, final Boolean initialValue, Function0<Unit> onValueChanged) {
        Intrinsics.checkParameterIsNotNull(inputField, "inputField");
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.auth_checkbox_input_layout, (ViewGroup) this, true);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "DataBindingUtil.inflate<…input_layout, this, true)");
        View root = ((CheckboxErrorBase) inflate).getRoot();
        CheckBox checkBox = (CheckBox) root.findViewById(ViewIds.authInputCheckbox);
        Intrinsics.checkExpressionValueIsNotNull(checkBox, "authInputCheckbox");
        checkBox.setText((CharSequence) inputField.getPlaceholder());
        ((CheckBox) root.findViewById(ViewIds.authInputCheckbox)).setOnClickListener((View.OnClickListener) new CheckboxClickListener(root, this, inputField));
        this.key = inputField.getKey();
        Boolean required2 = inputField.getRequired();
        // A field with no required flag is treated as optional.
        this.required = required2 != null ? required2.booleanValue() : false;
        this.validations = inputField.getValidations();
        // Runs later on the UI thread; with a null initialValue, value stays null and the box
        // keeps its default state.
        post((Runnable) new Runnable() {
            @Override
            public final void run() {
                Boolean pendingValue = initialValue;
                if (pendingValue != null) {
                    boolean value = pendingValue.booleanValue();
                    setValue(CheckboxInputView.this, Boolean.valueOf(value));
                    CheckBox checkBox = (CheckBox) CheckboxInputView.this.findCachedView(ViewIds.authInputCheckbox);
                    Intrinsics.checkExpressionValueIsNotNull(checkBox, "authInputCheckbox");
                    checkBox.setChecked(value);
                }
            }
        });
    }

    @Override
    public boolean validate() {
        // A field that is not required is always valid, and its error view is left as it is.
        boolean showError = true;
        boolean valid = true;
        if (this.required) {
            // A never-set value (null) or an unchecked box (false) fails the required check.
            if (this.value == null || !this.value.booleanValue()) {
                TextView authCheckboxErrorTv = (TextView) findCachedView(ViewIds.authCheckboxErrorTv);
                Intrinsics.checkExpressionValueIsNotNull(authCheckboxErrorTv, "authCheckboxErrorTv");
                Context context = getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                authCheckboxErrorTv.setText(StringResourcesKt.getString(context, R.string.auth_this_field_is_required, new Object[0]));
                valid = false;
            } else {
                List<Validation> list = this.validations;
                if (list != null) {
                    for (Validation validation : list) {
                        // The value is always "true" here, so a pattern such as "true" passes. The
                        // loop does not stop early, so the last failing validation's message is
                        // the one shown.
                        if (!new Regex(validation.getPattern()).matches(String.valueOf(this.value))) {
                            ((TextView) findCachedView(ViewIds.authCheckboxErrorTv)).setText(validation.getMessage());
                            valid = false;
                        }
                    }
                }
            }
            TextView textView = (TextView) findCachedView(ViewIds.authCheckboxErrorTv);
            Intrinsics.checkExpressionValueIsNotNull(textView, "authCheckboxErrorTv");
            if (valid) {
                showError = false;
            }
            textView.setVisibility(showError ? View.VISIBLE : View.GONE);
        }
        return valid;
    }

    @Override
    public String getKey() {
        String key = this.key;
        if (key == null) {
            Intrinsics.throwUninitializedPropertyAccessException("key");
        }
        return key;
    }

    @Override
    public Boolean getValue() {
        return this.value;
    }
}
