/*
 * Abstract binding for a layout with a coordinator, a container, a signup prompt, tabs and a pager
 * that cannot be swiped. It exposes each view as a public final field once a subclass supplies
 * them.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;

import com.bradatra.android.mamo.ui.views.NotScrollableViewPager;
import com.bradatra.android.mamo.ui.views.SignupOverlayPromptLayout;

public abstract class ViewPagerLayoutBinding extends ViewDataBinding {

  public final CoordinatorLayout coordinatorLayout;

  public final RelativeLayout container;

  public final SignupOverlayPromptLayout signupPrompt;

  public final TabLayout tabs;

  public final NotScrollableViewPager viewPager;

  /**
   * Views arrive in the order the fields are declared; a subclass must match that order, since any
   * two parameters of the same type could otherwise be swapped without a compile error.
   */
  protected ViewPagerLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      CoordinatorLayout coordinatorLayout, RelativeLayout container,
      SignupOverlayPromptLayout signupPrompt, TabLayout tabs, NotScrollableViewPager viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.container = container;
    this.signupPrompt = signupPrompt;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }
}
