/*
 * Binds the picker dialog layout: a LinearLayout root, a title TextView, and an icon and
 * RecyclerView located by id. It then colors the title and the root background from resource
 * strings. The public constructor gathers four views with mapBindings, and the private one hands
 * three of them to DialogPickerBaseBinding before keeping the root locally. invalidateAll sets
 * dirty bit 0x1 and requests a rebind, and executeBindings consumes the bits and applies both
 * colors in one pass.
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

public class DialogPickerBinding extends DialogPickerBaseBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Slots 2 and 3 are found by id, while slots 0 and 1 come from binding tags, which is why
		// only the title and root have their tags cleared.
		sViewsWithIds.put(R.id.dialogPickerIv, 2);
		sViewsWithIds.put(R.id.dialogPickerRecyclerView, 3);
	}
	// views
	@NonNull
	private final LinearLayout rootLayout;

	private long mDirtyFlags = -1;

	public DialogPickerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Four slots: 0 root, 1 title, 2 icon, 3 list.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private DialogPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The arguments follow the base constructor order rather than slot order: the icon is slot
		// 2, the list slot 3 and the title slot 1.
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[2]
		
			, (android.support.v7.widget.RecyclerView) bindings[3]
		
			, (android.widget.TextView) bindings[1]
		);
		// dialogTitle can be used here because the super constructor has already assigned it.
		this.dialogTitle.setTag(null);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// dirty comparison
		if ((dirtyFlags & 0x1L) != 0) { 
			com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.dialogTitle, this.dialogTitle.getResources().getString(R.string.primary_tint_0_theme_color));
			// The root background is set in the same branch as the title color, so each rebind
			// reapplies both together.
			com.bradatra.android.mamo.common.config.ThemeColorBinder.setLayoutBackgroundColor(this.rootLayout, this.rootLayout.getResources().getString(R.string.secondary_tint_0_theme_color));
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
