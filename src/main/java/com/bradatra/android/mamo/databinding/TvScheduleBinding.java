/*
 * Binds a schedule layout with a title and a recycler view, coloring the title from a theme string
 * resource. The constructor maps a three-slot array, passes the recycler view (slot 2) and title
 * (slot 1) to ScheduleBaseBinding2, keeps the root and calls invalidateAll to set bit 0x1 and
 * request a rebind. executeBindings later reads the resource and passes it with the title to
 * ThemeColorBinder.setTextColor.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;

public class TvScheduleBinding extends ScheduleBaseBinding2 {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the recycler view is found by ID; the root and title take slots 0 and 1 through
        // their binding tags.
        sViewsWithIds.put(R.id.tvScheduleRv, 2);
    }
    
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    
    public TvScheduleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TvScheduleBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags to zero inside the lock lets an invalidateAll from another thread
            // mark a fresh pass without racing this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {
            
                ThemeColorBinder.setTextColor(this.titleView, this.titleView.getResources().getString(R.string.secondary_color));
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the initial -1 that sets every bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
