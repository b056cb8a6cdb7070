/*
 * Abstract parent for genre section header bindings, with static inflate methods for the header
 * row. The three-argument inflate takes DataBindingUtil's default component and delegates to the
 * four-argument one. That one inflates row_genre_section_header and casts the binding that
 * DataBindingUtil returns.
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
 * A genre browse section header, with inflate helpers for its layout.
 */
public abstract class GenreSectionHeaderBaseBinding extends ViewDataBinding {
    protected GenreSectionHeaderBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static GenreSectionHeaderBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root may be null when attachToRoot is false. In that case the view comes back without layout
     * parameters from a parent, as LayoutInflater does.
     */
    public static GenreSectionHeaderBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds while row_genre_section_header yields a binding of this type.
        return (GenreSectionHeaderBaseBinding) DataBindingUtil.inflate(inflater, R.layout.row_genre_section_header, root, attachToRoot, bindingComponent);
    }
}
