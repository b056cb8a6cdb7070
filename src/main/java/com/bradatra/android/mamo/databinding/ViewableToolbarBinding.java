/*
 * Binds a layout whose root is the toolbar itself, holding a title and a play image, and applies
 * no values to them. The constructor maps a three-slot array and passes the toolbar (slot 0), play
 * image (slot 2) and title (slot 1) to ToolbarBaseBinding. It then clears the root's tag and calls
 * invalidateAll. executeBindings only takes and clears the dirty flags.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;

public class ViewableToolbarBinding extends ToolbarBaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The title and play image are found by ID into slots 1 and 2; only the root toolbar is
     * located by its tag, which is why it alone has setTag(null).
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewableToolbarTitleTv, 1);
        sViewsWithIds.put(R.id.viewableToolbarPlayBtn, 2);
    }
    
    private long mDirtyFlags = -1L;
    
    public ViewableToolbarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewableToolbarBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.Toolbar) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is all a pass does here, and it lets hasPendingBindings return
            // false afterwards.
            mDirtyFlags = 0;
        }
        // batch finished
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports that this layout accepts no variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
