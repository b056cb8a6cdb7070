/*
 * Base binding type for a trailer section with an icon and a label. Its static factories inflate
 * R.layout.viewable_action_trailer_section through DataBindingUtil and hand back the result as
 * this type.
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

abstract public class AbstractTrailerSectionBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView label;

    protected AbstractTrailerSectionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView icon, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.label = label;
    }
    /**
     * Convenience overload that forwards to the four-argument inflate with DataBindingUtil's
     * default DataBindingComponent.
     */
    public static AbstractTrailerSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil.inflate chooses the binding class registered for the trailer layout. The
     * cast throws ClassCastException unless that class extends this one.
     */
    public static AbstractTrailerSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AbstractTrailerSectionBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.viewable_action_trailer_section,
                    root, attachToRoot, bindingComponent);
    }

}
