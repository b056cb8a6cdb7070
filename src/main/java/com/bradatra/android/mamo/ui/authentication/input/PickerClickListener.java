/*
 * Opens a popup list of an input field's picker values when the picker row is tapped, scrolled to
 * the currently selected entry. The choice made in the popup flows back through
 * PickerInputView.selectItem, which updates the shown label and the stored value.
 */
package com.bradatra.android.mamo.ui.authentication.input;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.api.model.InputField;
import com.bradatra.android.mamo.api.model.PickerValue;

import java.util.Iterator;
import java.util.List;

final class PickerClickListener implements View.OnClickListener {
  PickerClickListener(final View rootView, final PickerInputView pickerView, final InputField inputField) {
    this.rootView = rootView;
    this.pickerView = pickerView;
    this.inputField = inputField;
  }

  @Override
  public final void onClick(View it) {
    List<PickerValue> pickerValues = inputField.getPickerValues();
    // A field without picker values leaves the click with no effect.
    if (pickerValues != null) {
      // Stays 0 when nothing is selected yet, so the popup starts at the first entry.
      int pickerValueIndex = 0;
      final String pickedValue = PickerInputView.getSelectedValue(pickerView);
      if (pickedValue != null) {
        Iterator<PickerValue> iterator = pickerValues.iterator();
        int currentIndex = 0;
        // -1 when the selected value is not among the picker values
        pickerValueIndex = -1;

        while (iterator.hasNext()) {
          PickerValue pickedPickerValue = iterator.next();

          // Example: values a, b, c with b selected give index 1, while a selection not in the
          // list leaves -1.
          if (Intrinsics.areEqual(pickedPickerValue.getValue(), pickedValue) != false) {
            pickerValueIndex = currentIndex;
            break;
          }

          currentIndex = currentIndex + 1;
        }
      }
      final class OnSelectedAction extends Lambda implements Function1 {
        OnSelectedAction() {
          super(1);
        }

        @Override
        public Object invoke(Object o) {
          select((PickerValue) o);
          return Unit.INSTANCE;
        }

        public final void select(PickerValue it) {
          PickerInputView.selectItem(pickerView, it);
        }
      }

      // Each pick made in the popup is forwarded to the picker view as its new selection.
      Function1<PickerValue, Unit> onSelected = (Function1) new OnSelectedAction();
      PickerValueAdapter pickerAdapter = new PickerValueAdapter(pickerValues, onSelected);

      // Math.max turns the not-found -1 into 0, so the popup always gets a non-negative start
      // position.
      PickerPopup pickerPopup = new PickerPopup(
          rootView.findViewById(ViewIds.id.authPickerLayout),
          pickerAdapter,
          Math.max(pickerValueIndex, 0),
          inputField.getPlaceholder());
      pickerPopup.show();
    }
  }

  final View rootView;
  final PickerInputView pickerView;
  final InputField inputField;
}
