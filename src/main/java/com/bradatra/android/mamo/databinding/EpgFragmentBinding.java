/*
 * Holds direct references to the views of the Epg screen layout so fragment code can reach them
 * without lookups. A subclass finds each view in the inflated hierarchy and hands it to the
 * protected constructor. The constructor stores each view in a public final field, so the
 * references never change after construction.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradatra.android.mamo.ui.epg.EpgView;
import com.bradatra.android.mamo.ui.views.RequestView;
import com.bradatra.android.mamo.ui.views.TouchInterceptingLayout;
import com.bradatra.android.mamo.ui.views.actionsmenu.FloatingActionsMenu;

public abstract class EpgFragmentBinding extends ViewDataBinding {
    public final EpgView epgView;
    public final FloatingActionsMenu epgFloatingActionsMenu;
    public final FrameLayout epgHolderLayout;
    public final ProgressBar epgLoadingToastPb;
    public final RequestView epgRequestView;
    public final LinearLayout epgToast;
    public final TextView epgErrorRetry;
    public final TextView epgErrorMessage;
    public final TouchInterceptingLayout epgTouchLayout;
    /**
     * ViewDataBinding receives bindingComponent, root and localFieldCount, where localFieldCount
     * is the number of observable fields the binding watches; the subclass passes 0. The remaining
     * arguments are stored as given, so a null view stays null in its field.
     */
    protected EpgFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EpgView epgView, FloatingActionsMenu epgFloatingActionsMenu, FrameLayout epgHolderLayout, ProgressBar epgLoadingToastPb, RequestView epgRequestView, LinearLayout epgToast, TextView epgErrorRetry, TextView epgErrorMessage, TouchInterceptingLayout epgTouchLayout) {
        super(bindingComponent, root, localFieldCount);
        this.epgView = epgView;
        this.epgFloatingActionsMenu = epgFloatingActionsMenu;
        this.epgHolderLayout = epgHolderLayout;
        this.epgLoadingToastPb = epgLoadingToastPb;
        this.epgRequestView = epgRequestView;
        this.epgToast = epgToast;
        this.epgErrorRetry = epgErrorRetry;
        this.epgErrorMessage = epgErrorMessage;
        this.epgTouchLayout = epgTouchLayout;
    }
}
