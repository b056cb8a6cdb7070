/*
 * Abstract holder for the name input row's views: the edit text, its container, the text input
 * layout and the icon, kept as public final fields that are set once by the subclass constructor.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradatra.android.mamo.ui.views.AuthEditText;
import com.bradatra.android.mamo.ui.views.AuthTextInputLayout;

public abstract class AuthNameInputBaseBinding extends ViewDataBinding {
  public final AuthEditText inputEditText;

  public final RelativeLayout inputContainer;

  public final AuthTextInputLayout inputLayout;

  public final ImageView inputIcon;

  /**
   * Hands the component, root and field count to ViewDataBinding before storing the four views;
   * nothing here checks them for null.
   */
  protected AuthNameInputBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AuthEditText inputEditText, RelativeLayout inputContainer, AuthTextInputLayout inputLayout,
       ImageView inputIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEditText = inputEditText;
    this.inputContainer = inputContainer;
    this.inputLayout = inputLayout;
    this.inputIcon = inputIcon;
  }
}
