/*
 * Presents one choice field as a tappable row whose options come from an InputField, and holds the
 * chosen option's value in selectedValue. initialize inflates the layout, attaches a
 * PickerClickListener that opens the option popup, preselects the option matching the earlier
 * input, and records the key and required flag. Both popup picks and the preselection pass through
 * setSelectedItem, the only place selectedValue is written. validate and getValue then read that
 * field.
 */
package com.bradatra.android.mamo.ui.authentication.input;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.databinding.AuthPickerLayoutBase;
import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.model.InputField;
import com.bradatra.android.mamo.api.model.PickerValue;

import java.util.Iterator;
import java.util.List;

public final class PickerInputView extends FrameLayout implements AuthInput<String> {
  private String selectedValue;
  private String key;
  private boolean required;

  public PickerInputView(Context context) {
    super(context);
  }

  @Override
  public void initialize(
      final InputField inputField,
      final boolean isLast,
      final String error,
      String prevInput,
      final Function0<Unit> onDone) {
    AuthPickerLayoutBase inputBase = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
        R.layout.auth_picker_input_layout,
        this,
        true);

    View view = inputBase.getRoot();

    TextView authPickerTv = view.findViewById(ViewIds.id.authPickerTv);
    authPickerTv.setText(inputField.getPlaceholder());

    LinearLayout authPickerLayout = view.findViewById(ViewIds.id.authPickerLayout);
    authPickerLayout.setOnClickListener(new PickerClickListener(view, this, inputField));

    // With no picker values nothing is preselected and the placeholder text stays shown.
    List<PickerValue> pickerValues = inputField.getPickerValues();
    if (pickerValues != null) {
      PickerValue value = null;

      // Preselect the first picker value matching the previous input
      Iterator<PickerValue> iterator = pickerValues.iterator();
      while (iterator.hasNext()) {
        PickerValue it = iterator.next();
        // Only the first option whose value equals prevInput is chosen; with no match the field
        // starts unselected.
        if (Intrinsics.areEqual(it.getValue(), prevInput) != false) {
          value = it;
          break;
        }
      }

      if (value != null) {
        setSelectedItem(value);
      }
    }

    key = inputField.getKey();

    Boolean isRequired = inputField.getRequired();
    required = (isRequired != null ? isRequired.booleanValue() : false);
  }

  @Override
  public boolean validate() {
    boolean valid = true;
    // Fails only when the field is required and no option has been picked, so a field that is not
    // required always passes. The error text shown here is hidden again only when setSelectedItem
    // runs.
    String it = selectedValue; if (required != false && it == null) { valid = false;

      TextView authPickerErrorTv = findViewById(ViewIds.id.authPickerErrorTv);
      authPickerErrorTv.setText(StringResourcesKt.getString(getContext(), R.string.auth_this_field_is_required, new Object[0]));
      ViewUtilsKt.setVisible(authPickerErrorTv, true);
    }
    return valid;
  }

  @Override
  public String getKey() {
    return key;
  }

  @Override
  public String getValue() {
    return selectedValue;
  }

  private final void setSelectedItem(PickerValue pickerValue) {
    TextView authPickerTv = findViewById(ViewIds.id.authPickerTv);

    authPickerTv.setText(pickerValue.getLocalizedValue());
    // Applies the theme's text color to the label once an option is shown in place of the
    // placeholder.
    authPickerTv.setTextColor(ThemeHelper.getTheme(authPickerTv.getContext()).getTextColor());

    // Stores the option's raw value, while the label shows its localized form.
    this.selectedValue = pickerValue.getValue();

    TextView authPickerErrorTv = findViewById(ViewIds.id.authPickerErrorTv);
    // Picking an option clears a required error left by validate.
    ViewUtilsKt.setVisible(authPickerErrorTv, false);
  }

  /**
   * Static accessors that give PickerClickListener access to the private selection state.
   */
  public static final void selectItem(PickerInputView receiver, PickerValue pickerValue) {
    receiver.setSelectedItem(pickerValue);
  }

  public static final String getSelectedValue(PickerInputView receiver) {
    return receiver.selectedValue;
  }
}
