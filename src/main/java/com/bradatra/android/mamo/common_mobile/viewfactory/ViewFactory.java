/*
 * Contract for building a View from a Context; DefaultImpls.isEnabled returns true for any factory
 * passed to it.
 */
package com.bradatra.android.mamo.common_mobile.viewfactory;

import android.content.Context;
import android.view.View;

public interface ViewFactory {

  boolean isEnabled();

  View createView(Context context);

  final class DefaultImpls {

    public static boolean isEnabled(ViewFactory viewFactory) {
      return true;
    }
  }
}
