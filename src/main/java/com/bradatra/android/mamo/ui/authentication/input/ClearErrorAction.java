/*
 * A no-argument Kotlin function object that, when invoked, removes the error message from the
 * AuthTextInputLayout found under the root view it was built with, then returns Unit.
 */
package com.bradatra.android.mamo.ui.authentication.input;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.ui.views.AuthTextInputLayout;

final class ClearErrorAction extends Lambda implements Function0 {
  ClearErrorAction(final View rootView) {
    super(0);
    this.rootView = rootView;
  }

  public final void clearError() {
    AuthTextInputLayout authInputLayout = rootView.findViewById(ViewIds.id.authInputLayout);
    authInputLayout.setError(null);
  }

  @Override
  public Object invoke() {
    clearError();
    return Unit.INSTANCE;
  }

  final View rootView;
}
