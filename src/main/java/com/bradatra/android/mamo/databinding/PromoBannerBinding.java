/*
 * Binds a promo banner layout made of a LinearLayout root, subtitle, title and cancel TextViews
 * reached by binding tags, and an action AuthButton reached by id. Construction maps five slots
 * and hands four views to PromoBannerBaseBinding in reverse slot order. It then clears the tags on
 * the tagged views and calls invalidateAll to schedule the first rebind. executeBindings consumes
 * the dirty bits and, for bit 0x1, colors the cancel, title and subtitle texts and sets the cancel
 * label from a literal key. The action button is not touched here.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.bradatra.aliceoid.R;

public class PromoBannerBinding extends PromoBannerBaseBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Slot 4 is the only id lookup, so the button's tag is never cleared.
		sViewsWithIds.put(R.id.promoBannerActionButton, 4);
	}
	// views
	@NonNull
	private final LinearLayout rootLayout;

	/**
	 * All bits are set at creation, and each executeBindings resets them to 0.
	 */
	private long mDirtyFlags = -1;

	public PromoBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Slots: 0 root, 1 subtitle, 2 title, 3 cancel, 4 action button.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private PromoBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The parameters run button, cancel, title, subtitle, so the slots passed are 4, 3, 2, 1;
		// swapping two TextView slots would store the wrong view without a compile error.
		super(bindingComponent, root, 0
			, (com.bradatra.android.mamo.common.views.AuthButton) bindings[4]
		
			, (android.widget.TextView) bindings[3]
		
			, (android.widget.TextView) bindings[2]
		
			, (android.widget.TextView) bindings[1]
		);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.promoBannerCancelText.setTag(null);
		this.promoBannerTitleText.setTag(null);
		this.promoBannerSubtitleText.setTag(null);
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
			com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.promoBannerCancelText, this.promoBannerCancelText.getResources().getString(R.string.primary_tint_0_theme_color));
			// The cancel text is the only one that also receives a label key; the title and
			// subtitle only receive colors.
			com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.promoBannerCancelText, "promo_banner_action_cancel");
			com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.promoBannerTitleText, this.promoBannerTitleText.getResources().getString(R.string.primary_tint_0_theme_color));
			com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.promoBannerSubtitleText, this.promoBannerSubtitleText.getResources().getString(R.string.primary_color));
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
