/*
 * Abstract binding for the welcome screen that exposes its login and register buttons, their
 * container, and the welcome text and icon as public fields.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.android.mamo.common.views.AuthButton;

public abstract class WelcomeLayoutBinding extends ViewDataBinding {

  public final AuthButton loginButton;

  public final AuthButton registerButton;

  public final LinearLayout buttonContainer;

  public final TextView welcomeText;

  public final ImageView welcomeIcon;

  /**
   * The subclass passes the views in this order; mixing up the two AuthButton parameters would
   * compile but swap login and register.
   */
  protected WelcomeLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      AuthButton loginButton, AuthButton registerButton, LinearLayout buttonContainer,
      TextView welcomeText, ImageView welcomeIcon) {
    super(bindingComponent, root, localFieldCount);
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.buttonContainer = buttonContainer;
    this.welcomeText = welcomeText;
    this.welcomeIcon = welcomeIcon;
  }
}
