/*
 * Binds a LinearLayout holding a title, a subtitle and a Flexbox container, and gives both texts
 * the same theme color. The constructor maps a four-slot array, passes slots 1, 3 and 2 to the
 * base class, keeps the root and calls invalidateAll. When bit 0x1 is set, executeBindings reads
 * one color string resource and passes it with each text view to ThemeColorBinder.setTextColor.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;

public class ExtraInfoHolderBinding extends ExtraInfoBaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the Flexbox container is found by ID, into slot 3; the root, title and subtitle take
     * slots 0 to 2 through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.extraInfoHolder, 3);
    }
    
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    
    public ExtraInfoHolderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ExtraInfoHolderBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.google.android.flexbox.FlexboxLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Only views that carried a binding tag are cleared; the Flexbox container was found by ID
        // and has none to clear.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags before the colors are applied means a later invalidateAll is not
            // lost, even if it arrives while this pass is running.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {
            
                // Title and subtitle read the same resource string, so changing it recolors both
                // together.
                ThemeColorBinder.setTextColor(this.titleView, this.titleView.getResources().getString(R.string.primary_tint_1_theme_color));
                ThemeColorBinder.setTextColor(this.subtitleView, this.subtitleView.getResources().getString(R.string.primary_tint_1_theme_color));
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
            // True from construction until the first executeBindings, because the flags start at
            // -1 and invalidateAll sets 0x1.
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
