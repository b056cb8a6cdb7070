/*
 * Binds a header made of a LinearLayout and two TextViews. All three are located by binding tags
 * because sViewsWithIds is null. Construction maps the views, clears their tags, marks the root
 * and calls invalidateAll, which sets the dirty flag and schedules a rebind. executeBindings
 * consumes the flag and, while bit 0x1 is set, passes a label key to each text view and the accent
 * color string to the tab title. No variables or observed fields exist, so setVariable and
 * onFieldChange always return false.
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

public class ChannelPickerHeaderBinding extends BaseViewBinding  {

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
	 * Dirty bits are -1 until invalidateAll sets them to 1, and 0 once executeBindings has
	 * consumed them.
	 */
	private long mDirtyFlags = -1;

	public ChannelPickerHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// All three slots come from tags: 0 is the root layout, 1 the header title and 2 the tab
		// title.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private ChannelPickerHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			);
		this.headerLayout = (android.widget.LinearLayout) bindings[0];
		this.headerLayout.setTag(null);
		this.headerTitleText = (android.widget.TextView) bindings[1];
		this.headerTitleText.setTag(null);
		this.tabTitleText = (android.widget.TextView) bindings[2];
		this.tabTitleText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		// Checked under the lock so it sees the value executeBindings or invalidateAll last wrote.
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
			// Label keys are passed as literal strings rather than R.string ids, so a renamed key
			// is not caught at compile time.
			com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.headerTitleText, "channel_picker_dialog_header_text");
			com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.tabTitleText, "your_channels_tab_title");
			// Only the tab title is given a color here; the header title receives a label but no
			// color call.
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
