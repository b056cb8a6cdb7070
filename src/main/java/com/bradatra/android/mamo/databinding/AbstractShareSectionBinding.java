/*
 * Base binding type for a share section with an icon and a label. Its static factories inflate
 * R.layout.viewable_action_share_section through DataBindingUtil and return the binding typed as
 * this class.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.aliceoid.R;

abstract public class AbstractShareSectionBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView label;

    protected AbstractShareSectionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView icon, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.label = label;
    }
    /**
     * Convenience overload that forwards to the four-argument inflate with DataBindingUtil's
     * default DataBindingComponent.
     */
    public static AbstractShareSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil.inflate chooses the binding class registered for the layout. The cast throws
     * ClassCastException if that class does not extend this one.
     */
    public static AbstractShareSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AbstractShareSectionBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.viewable_action_share_section,
                    root, attachToRoot, bindingComponent);
    }

}
