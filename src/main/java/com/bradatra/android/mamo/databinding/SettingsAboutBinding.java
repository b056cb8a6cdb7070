/*
 * Base binding type for the About settings section, exposing four text views and an environment
 * container as public fields. The subclass assigns these from specific slots of the mapped view
 * array.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class SettingsAboutBinding extends ViewDataBinding {
    public final TextView firstText;
    public final TextView secondText;
    public final LinearLayout container;
    public final TextView thirdText;
    public final TextView fourthText;

    /**
     * Parameter order is fixed by the subclass call, which passes slots 5, 3, 10, 9 and 7 in this
     * order, so the field names do not follow slot order.
     */
    protected SettingsAboutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView firstText
            , TextView secondText
            , LinearLayout container
            , TextView thirdText
            , TextView fourthText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.container = container;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

}
