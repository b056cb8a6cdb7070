/*
 * Binds a RelativeLayout that holds primary and secondary TextViews and a live indicator TextView
 * found by id, then colors the two text lines from resource strings. The public constructor maps
 * four slots. The private one passes slots 1 to 3 to LiveIndicatorBaseBinding, clears the tags of
 * the tagged views and invalidates. executeBindings consumes the dirty bits and runs its single
 * branch when bit 0x1 is set. The layout has no variables, so setVariable always returns false.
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

public class PlayerLiveIndicatorBinding extends LiveIndicatorBaseBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Slot 3 is found by the id playerLiveIndicatorTextView, so the indicator view has no tag
		// to clear and receives no color in executeBindings.
		sViewsWithIds.put(R.id.playerLiveIndicatorTextView, 3);
	}
	// views
	@NonNull
	private final RelativeLayout rootLayout;

	private long mDirtyFlags = -1;

	public PlayerLiveIndicatorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Four slots: 0 root, 1 primary text, 2 secondary text, 3 indicator.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private PlayerLiveIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.TextView) bindings[1]
		
			, (android.widget.TextView) bindings[2]
		
			, (android.widget.TextView) bindings[3]
		);
		// The inherited fields are already set by the super constructor, so their tags can be
		// cleared here.
		this.primaryText.setTag(null);
		this.secondaryText.setTag(null);
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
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
		// The bits are swapped to 0 under the lock, so a rebind requested during this pass sets
		// them again and is not lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// dirty comparison
		if ((dirtyFlags & 0x1L) != 0) { 
			// Each color string is looked up through the target view's resources every time the
			// branch runs.
			com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.primaryText, this.primaryText.getResources().getString(R.string.secondary_tint_0_color));
			com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.secondaryText, this.secondaryText.getResources().getString(R.string.secondary_tint_1_color));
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
