/*
 * Binds an item list layout and applies text labels, text colors and background colors taken from
 * theme values. The constructor maps an eight-slot array, passes seven views to the base class,
 * keeps the root LinearLayout and calls invalidateAll to set bit 0x1 and request a rebind.
 * executeBindings takes and clears the flags under a lock. If the bit was set, it makes seven
 * ThemeColorBinder calls: two pass literal key strings as labels, and the rest pass strings read
 * from R.string resources.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;

public class ItemListBinding extends ItemListBaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The swipe-refresh layout, recycler view and RequestView are found by ID into slots 5 to 7.
     * Slots 0 to 4 hold the root, toolbar, select-all text, header title and empty text, found
     * through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.itemListSwipeToRefreshLayout, 5);
        sViewsWithIds.put(R.id.itemListRecyclerView, 6);
        sViewsWithIds.put(R.id.itemListRequestView, 7);
    }
    
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    
    public ItemListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is one more than the highest slot index, 7, that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (com.bradatra.android.mamo.ui.views.RequestView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.support.v7.widget.Toolbar) bindings[1]
            );
        this.emptyView.setTag(null);
        this.selectAllView.setTag(null);
        this.headerTitle.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The toolbar's tag is cleared too because it was found by binding tag, unlike the three
        // views mapped by ID.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {
            
                // The label is given as a literal key string rather than an R.string ID, so
                // ThemeColorBinder receives the key name itself.
                ThemeColorBinder.setTextLabel(this.emptyView, "watchlist_empty_message");
                ThemeColorBinder.setTextColor(this.emptyView, this.emptyView.getResources().getString(R.string.primary_tint_0_theme_color));
                ThemeColorBinder.setTextLabel(this.selectAllView, "action_select_all");
                ThemeColorBinder.setTextColor(this.selectAllView, this.selectAllView.getResources().getString(R.string.secondary_tint_0_theme_color));
                ThemeColorBinder.setTextColor(this.headerTitle, this.headerTitle.getResources().getString(R.string.toolbar_tint_theme_color));
                // The cast makes Java match the call against a View parameter rather than the
                // declared LinearLayout type.
                ThemeColorBinder.setBackgroundColor((View) this.rootLayout, this.rootLayout.getResources().getString(R.string.secondary_tint_0_theme_color));
                // The toolbar background reads a different resource from the root's, so the two
                // can be themed separately.
                ThemeColorBinder.setBackgroundColor(this.toolbar, this.toolbar.getResources().getString(R.string.toolbar_background_theme_color));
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
                // Any nonzero value counts, including the initial -1 set before the constructor's
                // invalidateAll.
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
