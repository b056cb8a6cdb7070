/*
 * Binds a RelativeLayout that holds a title and a subtitle TextView, and gives both the same theme
 * color string on each rebind. Since sViewsWithIds is null, all three views are found by binding
 * tags, and each tag is cleared after the fields are set. invalidateAll marks bit 0x1 and requests
 * a rebind, after which executeBindings consumes the bits and applies the two colors.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.bradatra.aliceoid.R;

public class TextPairBinding extends TextPairBaseBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	// views
	@NonNull
	private final RelativeLayout rootLayout;

	/**
	 * Starts at -1, meaning pending; invalidateAll replaces it with 1 and executeBindings with 0.
	 */
	private long mDirtyFlags = -1;

	public TextPairBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Slot 0 is the root, 1 the subtitle and 2 the title, which is why the super call passes 2
		// before 1.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private TextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.TextView) bindings[2]
		
			, (android.widget.TextView) bindings[1]
		);
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		// titleText and subtitleText are already assigned by the super constructor at this point.
		this.titleText.setTag(null);
		this.subtitleText.setTag(null);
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
		// Reading and zeroing together under the lock keeps an invalidation made during this pass
		// pending for the next one.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// dirty comparison
		if ((dirtyFlags & 0x1L) != 0) { 
			com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.titleText, this.titleText.getResources().getString(R.string.primary_tint_0_theme_color));
			com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.subtitleText, this.subtitleText.getResources().getString(R.string.primary_tint_0_theme_color));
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
