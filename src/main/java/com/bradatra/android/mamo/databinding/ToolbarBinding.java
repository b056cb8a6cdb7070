/*
 * Base binding type for the toolbar layout, exposing the app bar, toolbar, brand logo and
 * navigation icon as public fields. The subclass fills them from mapped slots 0 to 3 in that
 * order.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

public abstract class ToolbarBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final Toolbar toolbar;
    public final ImageView brandLogo;
    public final ImageView navigationIcon;

    /**
     * The argument order follows the slot order directly, with the app bar in slot 0 and the
     * navigation icon in slot 3.
     */
    protected ToolbarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBarLayout
            , Toolbar toolbar
            , ImageView brandLogo
            , ImageView navigationIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.brandLogo = brandLogo;
        this.navigationIcon = navigationIcon;
    }

}
