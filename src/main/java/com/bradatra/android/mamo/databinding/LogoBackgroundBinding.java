/*
 * Binds a ConstraintLayout root that holds a background image and a logo image, both located by
 * view id and handed to LogoBaseBinding. It applies no values: executeBindings only takes and
 * clears the dirty flags. After the first rebind, hasPendingBindings therefore returns false until
 * invalidateAll runs again. Construction maps three slots, clears the root's tag, marks the root
 * and invalidates.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;

public class LogoBackgroundBinding extends LogoBaseBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Slots 1 and 2 come from ids, so only the root at slot 0 carries a binding tag to clear.
		sViewsWithIds.put(R.id.logoBackgroundIv, 1);
		sViewsWithIds.put(R.id.logoIv, 2);
	}
	// views
	@NonNull
	private final ConstraintLayout rootLayout;

	/**
	 * A value of -1 sets every bit, so the binding is reported as pending from the moment it is
	 * created.
	 */
	private long mDirtyFlags = -1;

	public LogoBackgroundBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private LogoBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[1]
		
			, (android.widget.ImageView) bindings[2]
		);
		this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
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
		// No branch reads the copied flags; resetting mDirtyFlags to 0 is the only effect of this
		// method.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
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
