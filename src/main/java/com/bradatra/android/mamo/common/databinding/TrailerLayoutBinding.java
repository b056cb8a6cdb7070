/*
 * Holds the views that both trailer bindings share, so code can work with either layout through
 * one type. Subclasses find the views and pass them up in the constructor.
 */
package com.bradatra.android.mamo.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatra.android.mamo.common.trailer.VideoEnabledWebView;

/**
 * Base binding for the trailer layouts, holding their loading indicator,
 * label, video web view and the layouts around it.
 */
public abstract class TrailerLayoutBinding extends ViewDataBinding {

    /**
     * Null in the plain trailer binding, which has no label view.
     */
    public final TextView label;
    public final ProgressBar loadingProgressBar;
    public final RelativeLayout nonVideoLayout;
    public final RelativeLayout videoLayout;
    public final VideoEnabledWebView videoEnabledWebView;


    protected TrailerLayoutBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, ProgressBar loadingProgressBar, RelativeLayout nonVideoLayout, TextView label, VideoEnabledWebView videoEnabledWebView, RelativeLayout videoLayout) {
        // localFieldCount is 0 in both subclasses, since neither observes fields.
        super(bindingComponent, view, localFieldCount);
        this.loadingProgressBar = loadingProgressBar;
        this.nonVideoLayout = nonVideoLayout;
        this.label = label;
        this.videoEnabledWebView = videoEnabledWebView;
        this.videoLayout = videoLayout;
    }
}
