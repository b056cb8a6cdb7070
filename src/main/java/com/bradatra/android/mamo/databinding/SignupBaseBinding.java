/*
 * Abstract base for a signup layout binding holding its coordinator layout, fragment container,
 * toolbar container and signup overlay as public final fields, set once in the constructor.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bradatra.android.mamo.ui.views.SignupOverlayPromptLayout;

public abstract class SignupBaseBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout fragmentContainer;
    public final LinearLayout toolbarContainer;
    public final SignupOverlayPromptLayout signUpOverlay;
    /**
     * localFieldCount goes straight to ViewDataBinding; the four views arrive already cast by the
     * subclass.
     */
    protected SignupBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , CoordinatorLayout coordinatorLayout
        , FrameLayout fragmentContainer
        , LinearLayout toolbarContainer
        , SignupOverlayPromptLayout signUpOverlay
    ) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.fragmentContainer = fragmentContainer;
        this.toolbarContainer = toolbarContainer;
        this.signUpOverlay = signUpOverlay;
    }
}
