/*
 * Abstract binding base exposing two LinearLayouts: the outer providers container and the
 * providers list. Both share a type, so a subclass that passes them in swapped order compiles and
 * casts without error but stores each view in the other's field.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

public abstract class SignInProvidersBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout providersContainer;
    @NonNull
    public final LinearLayout providersList;
    
    protected SignInProvidersBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout providersContainer
        , LinearLayout providersList
        ) {
        super(bindingComponent, root, localFieldCount);
        this.providersContainer = providersContainer;
        this.providersList = providersList;
    }
}
