/*
 * Text entry field whose value is the edit box's current text, built on AuthInputView.
 */
package com.bradatra.android.mamo.ui.authentication.input;

import android.content.Context;

import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.ui.views.AuthEditText;

public final class TextInputView extends AuthInputView<String> implements AuthInput<String> {
  public TextInputView(Context context) {
    super(context);
  }

  @Override
  public String getValue() {
    String it = ((AuthEditText)findViewById(ViewIds.id.authInput)).getText().toString();
    // Empty text is reported as null, so an untouched field reads the same as a missing value.
    return (it.length() > 0 ? it : (String)null);
  }
}
