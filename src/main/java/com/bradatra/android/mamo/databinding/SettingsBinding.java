/*
 * Exposes the settings screen's holder LinearLayout as a public final field, set once through the
 * protected constructor; the other three arguments go to ViewDataBinding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

public abstract class SettingsBinding extends ViewDataBinding {
    public final LinearLayout settingsHolderLayout;
    protected SettingsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout settingsHolderLayout) {
        super(bindingComponent, root, localFieldCount);
        this.settingsHolderLayout = settingsHolderLayout;
    }
}
