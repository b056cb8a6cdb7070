/*
 * Binds a layout whose root is an array of views, with a TextView in slot 0 and an UnderlineButton
 * in slot 1, and colors both from resource strings. The array form of mapBindings is used, and
 * root[0] is what the super constructor receives as the binding root. Both views are stored by
 * SecondaryButtonBase and have their tags cleared. setRootTag then marks each root view before
 * invalidateAll schedules the first rebind.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;

public class UnderlineButtonBinding extends SecondaryButtonBase  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;

	/**
	 * Nonzero at creation; cleared by executeBindings and set to 1 by invalidateAll.
	 */
	private long mDirtyFlags = -1;

	public UnderlineButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] root) {
		// Two slots, both found by binding tags because sViewsWithIds is null.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}
	private UnderlineButtonBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
		// The array must hold at least one view, since root[0] is read here.
		super(bindingComponent, root[0], 0
			, (com.bradatra.android.mamo.ui.views.UnderlineButton) bindings[1]
			, (android.widget.TextView) bindings[0]
			);
		// Both fields were assigned by the super constructor, so their tags can be cleared now.
		this.secondaryButton.setTag(null);
		this.secondaryLabel.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// dirty comparison
		if ((dirtyFlags & 0x1L) != 0) { 
			// The button and the label take their colors through different ThemeColorBinder calls,
			// each with a string read from its own view's resources.
			com.bradatra.android.mamo.common.config.ThemeColorBinder.setButtonTextColor(this.secondaryButton, this.secondaryButton.getResources().getString(R.string.tertiary_color));
			com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.secondaryLabel, this.secondaryLabel.getResources().getString(R.string.primary_tint_0_theme_color));
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
