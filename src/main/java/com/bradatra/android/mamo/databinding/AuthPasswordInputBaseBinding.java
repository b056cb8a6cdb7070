/*
 * Abstract holder for the password input row, with public final fields for the edit text, the text
 * input layout and the icon. Unlike the email and name bases, it has no container field.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.bradatra.android.mamo.ui.views.AuthEditText;
import com.bradatra.android.mamo.ui.views.AuthTextInputLayout;

public abstract class AuthPasswordInputBaseBinding extends ViewDataBinding {
  public final AuthEditText inputEditText;

  public final AuthTextInputLayout inputLayout;

  public final ImageView inputIcon;

  /**
   * Calls ViewDataBinding's constructor first and then assigns the three views as given.
   */
  protected AuthPasswordInputBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AuthEditText inputEditText, AuthTextInputLayout inputLayout,  ImageView inputIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.inputIcon = inputIcon;
  }
}
