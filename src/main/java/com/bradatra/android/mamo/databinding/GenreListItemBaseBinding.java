/*
 * Abstract parent for genre collection row bindings, and the entry point for inflating that row.
 * The short inflate overload passes DataBindingUtil's default component to the full one, which
 * inflates row_genre_list_item and casts the resulting binding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bradatra.aliceoid.R;

/**
 * A genre collection row, with inflate helpers for its layout.
 */
public abstract class GenreListItemBaseBinding extends ViewDataBinding {
    protected GenreListItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static GenreListItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the inflated view is added to root. With false, root is used only
     * for layout parameters, as with LayoutInflater.
     */
    public static GenreListItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds while row_genre_list_item yields a binding of this type.
        return (GenreListItemBaseBinding) DataBindingUtil.inflate(inflater, R.layout.row_genre_list_item, root, attachToRoot, bindingComponent);
    }
}
