/*
 * Binds a tab header of a LinearLayout with a header title TextView and a tab title TextView, all
 * three located by binding tags since no id map is given. The constructor chain maps three slots,
 * clears each tag, marks the root and invalidates. The rebind that follows runs executeBindings,
 * which swaps the dirty bits to 0 and, for bit 0x1, sets both labels from literal keys and colors
 * the tab title with the accent color string. setVariable and onFieldChange always return false
 * because nothing is observed.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;

public class ChannelPickerTabHeaderBinding extends BaseViewBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	// views
	@NonNull
	private final LinearLayout headerLayout;
	@NonNull
	private final TextView headerTitleText;
	@NonNull
	private final TextView tabTitleText;

	/**
	 * Nonzero from creation, so the binding counts as pending until its first executeBindings.
	 */
	private long mDirtyFlags = -1;

	public ChannelPickerTabHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Slot 0 is the root layout, slot 1 the header title and slot 2 the tab title, matching
		// the casts in the private constructor.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private ChannelPickerTabHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			);
		this.headerLayout = (android.widget.LinearLayout) bindings[0];
		this.headerLayout.setTag(null);
		this.headerTitleText = (android.widget.TextView) bindings[1];
		this.headerTitleText.setTag(null);
		this.tabTitleText = (android.widget.TextView) bindings[2];
		this.tabTitleText.setTag(null);
		setRootTag(root);
		// Runs last so that every field is assigned before a rebind can be scheduled.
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
		// The flags are read and reset together under the lock, so an invalidateAll racing with
		// this pass is not lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// dirty comparison
		if ((dirtyFlags & 0x1L) != 0) { 
			// The keys are string literals, not resource ids, so a typo in them only shows at run
			// time.
			com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.headerTitleText, "channel_picker_dialog_header_text");
			com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.tabTitleText, "your_channels_tab_title");
			// The color is fetched through tabTitleText's own resources each time the branch runs.
			com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.tabTitleText, this.tabTitleText.getResources().getString(R.string.accent_theme_color));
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
