/*
 * Abstract holder for the terms screen's title text and accept button, plus static inflate helpers
 * that create a binding by inflating the terms layout through DataBindingUtil.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ui.views.UnderlineButton;

public abstract class OnboardingTermsBaseBinding extends ViewDataBinding {
  public final TextView titleText;

  public final UnderlineButton acceptButton;

  protected OnboardingTermsBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, UnderlineButton acceptButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.acceptButton = acceptButton;
  }
  /**
   * Uses the app-wide default DataBindingComponent, which is null unless one has been set.
   */
  public static OnboardingTermsBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * The cast assumes DataBindingUtil returns a subclass of this type for this layout; with
   * attachToRoot false, adding the view to a parent is left to the caller.
   */
  public static OnboardingTermsBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (OnboardingTermsBaseBinding)DataBindingUtil.inflate(inflater, R.layout.onboarding_terms_and_condition, root, attachToRoot, bindingComponent);
  }
}
