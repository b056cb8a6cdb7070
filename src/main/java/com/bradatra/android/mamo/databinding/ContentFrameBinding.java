/*
 * Binds a layout whose root is a RelativeLayout with a title, a toolbar and a content frame, and
 * gives the title a theme text color. The constructor maps views into a four-slot array, hands
 * three of them to the base class and calls invalidateAll, which sets a dirty bit and requests a
 * rebind. executeBindings later takes and clears the flags under a lock. If the bit was set, it
 * reads a color string resource and passes it with the title view to
 * ThemeColorBinder.setTextColor.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;

public class ContentFrameBinding extends ContentFrameBaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots in the array that mapBindings fills: the toolbar goes to slot 2 and
     * content_frame to slot 3. Slots 0 and 1, the root and the title, are found by their binding
     * tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.content_frame, 3);
    }
    
    /**
     * Starts with every bit set, so the binding counts as pending from construction; invalidateAll
     * then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    
    public ContentFrameBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the size of the view array; the private constructor indexes it as 0 root, 1 title,
        // 2 toolbar and 3 content frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContentFrameBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.support.v7.widget.Toolbar) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing these tags removes the markers that mapBindings used to locate the root and
        // title.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and zeroing the flags inside the lock means an invalidateAll that
            // arrives during this pass sets bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {
            
                ThemeColorBinder.setTextColor(this.titleView, this.titleView.getResources().getString(R.string.primary_tint_0_theme_color));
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
