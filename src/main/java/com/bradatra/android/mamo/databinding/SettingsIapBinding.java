/*
 * Base binding type for the in-app purchase settings section, exposing nine views as public
 * fields: icons, a failure text, a label, a progress bar, placeholder and package layouts, and the
 * section root. The subclass assigns them from mapped slots, with the root coming from slot 0.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class SettingsIapBinding extends ViewDataBinding {
    /**
     * Found by id in slot 7, so it keeps its view tag and receives no theming from the bind pass.
     */
    public final LinearLayout inAppPurchasePackagesLayout;
    public final ImageView settingsIapIcon;
    public final TextView iapFailedText;
    public final ProgressBar iapProgress;
    public final ImageView iapIconTwo;
    public final RelativeLayout managePackagesLayout;
    public final TextView iapLabel;
    public final ImageView placeholderIcon;
    public final LinearLayout iapRootLayout;

    /**
     * Parameter order is fixed by the subclass call, which passes slots 7, 2, 5, 6, 4, 8, 3, 9 and
     * 0 in this order.
     */
    protected SettingsIapBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , LinearLayout inAppPurchasePackagesLayout
            , ImageView settingsIapIcon
            , TextView iapFailedText
            , ProgressBar iapProgress
            , ImageView iapIconTwo
            , RelativeLayout managePackagesLayout
            , TextView iapLabel
            , ImageView placeholderIcon
            , LinearLayout iapRootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inAppPurchasePackagesLayout = inAppPurchasePackagesLayout;
        this.settingsIapIcon = settingsIapIcon;
        this.iapFailedText = iapFailedText;
        this.iapProgress = iapProgress;
        this.iapIconTwo = iapIconTwo;
        this.managePackagesLayout = managePackagesLayout;
        this.iapLabel = iapLabel;
        this.placeholderIcon = placeholderIcon;
        this.iapRootLayout = iapRootLayout;
    }

}
