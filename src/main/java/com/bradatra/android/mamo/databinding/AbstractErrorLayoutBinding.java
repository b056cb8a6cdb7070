/*
 * Base binding type that exposes the views of an error screen: a retry button, an icon, title and
 * message texts, a progress bar, and the scroll and content containers. Subclasses find these
 * views in the inflated layout and pass them up through the constructor, which stores each one as
 * a public final field.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

abstract public class AbstractErrorLayoutBinding extends ViewDataBinding {

    public final Button retryButton;
    public final LinearLayout contentLayout;
    public final ImageView errorIcon;
    public final NestedScrollView scrollView;
    public final TextView errorTitle;
    public final TextView errorMessage;
    public final ProgressBar progressBar;

    protected AbstractErrorLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button retryButton, LinearLayout contentLayout, ImageView errorIcon, NestedScrollView scrollView, TextView errorTitle, TextView errorMessage, ProgressBar progressBar) {
        // ViewDataBinding receives the component, the root and the observable-field count before
        // any view reference is stored.
        super(bindingComponent, root, localFieldCount);
        this.retryButton = retryButton;
        this.contentLayout = contentLayout;
        this.errorIcon = errorIcon;
        this.scrollView = scrollView;
        this.errorTitle = errorTitle;
        this.errorMessage = errorMessage;
        this.progressBar = progressBar;
    }
}
