/*
 * Base binding type for the General settings section, exposing a title text, a checkbox and a
 * sign-out text as public fields. The subclass fills them from mapped slots 4, 2 and 5.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public abstract class SettingsGeneralBinding extends ViewDataBinding {
    public final TextView titleText;
    /**
     * Public so callers can attach listeners and read its checked state; binding only sets its
     * label and colour.
     */
    public final CheckBox checkBox;
    public final TextView signOutTitle;

    protected SettingsGeneralBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , CheckBox checkBox
            , TextView signOutTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.checkBox = checkBox;
        this.signOutTitle = signOutTitle;
    }

}
