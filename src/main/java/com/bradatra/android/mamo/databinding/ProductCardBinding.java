/*
 * Exposes a product card's views as final fields: the CardView, title, subtitle and price
 * TextViews, two Buttons, and two LinearLayouts named container and uspLayout. A subclass resolves
 * the views and passes them in the constructor's fixed order, and the assignments below copy each
 * one to its field.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ProductCardBinding extends ViewDataBinding {
  public final TextView title;

  public final LinearLayout container;

  public final CardView card;

  public final TextView subtitle;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final TextView price;

  public final LinearLayout uspLayout;

  /**
   * The argument order must match the subclass's casts. Two TextViews or two Buttons in swapped
   * places would still compile but land in the wrong fields.
   */
  protected ProductCardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView title, LinearLayout container, CardView card, TextView subtitle,
      Button primaryButton, Button secondaryButton, TextView price, LinearLayout uspLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.container = container;
    this.card = card;
    this.subtitle = subtitle;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.price = price;
    this.uspLayout = uspLayout;
  }
}
