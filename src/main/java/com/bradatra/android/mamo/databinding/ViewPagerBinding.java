/*
 * Wraps a layout holding one ViewPager, kept as a public final field set by the protected
 * constructor; the other three arguments go to ViewDataBinding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class ViewPagerBinding extends ViewDataBinding {
    public final ViewPager viewPager;
    protected ViewPagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
    }
}
