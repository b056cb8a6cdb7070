/*
 * Binds a layout made of a PercentRelativeLayout root, a background ImageView and the inherited
 * logo ImageView, and applies one tint to the background. The public constructor collects the
 * views with mapBindings. The private one stores them, clears their binding tags, marks the root
 * and calls invalidateAll, which sets dirty bit 0x1 and requests a rebind. executeBindings later
 * takes and clears the flags under the lock and runs its single branch while that bit is set.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.bradatra.aliceoid.R;

public class ChannelLogoBinding extends ChannelLogoBaseBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Slot 2 is located by view id rather than by a binding tag, so channelLogoIv is not among
		// the views whose tag is cleared below.
		sViewsWithIds.put(R.id.channelLogoIv, 2);
	}
	// views
	@NonNull
	private final PercentRelativeLayout rootLayout;
	@NonNull
	private final ImageView channelBackgroundIv;

	/**
	 * Starts at -1, every bit set, so hasPendingBindings reports true even before invalidateAll
	 * runs.
	 */
	private long mDirtyFlags = -1;

	public ChannelLogoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings fills a three-slot array: 0 is the root layout, 1 the background image, and
		// 2 the logo image found by id.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private ChannelLogoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[2]
		);
		this.rootLayout = (android.support.percent.PercentRelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.channelBackgroundIv = (android.widget.ImageView) bindings[1];
		this.channelBackgroundIv.setTag(null);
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
		// Copying and zeroing under the same lock that invalidateAll takes means an invalidation
		// arriving during this pass sets the flag again and is handled on the next pass.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// dirty comparison
		if ((dirtyFlags & 0x1L) != 0) { 
			// The color string is read from the view's resources at bind time and handed, with the
			// background view, to ThemeColorBinder.setImageTint.
			com.bradatra.android.mamo.common.config.ThemeColorBinder.setImageTint(this.channelBackgroundIv, this.channelBackgroundIv.getResources().getString(R.string.secondary_tint_0_color));
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
