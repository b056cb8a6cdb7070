/*
 * Binds an episode list layout with a season picker, tinting a logo image and coloring the title
 * from the same theme resource. The constructor maps a five-slot array and hands the recycler
 * view, picker layout and title to EpisodeListBaseBinding. It keeps the root and logo image
 * privately and calls invalidateAll. executeBindings applies both values when bit 0x1 was set.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;

public class SeasonPickerBinding extends EpisodeListBaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The picker layout (slot 3) and recycler view (slot 4) are found by ID; the root, title and
     * logo take slots 0 to 2 through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.seasonPickerLayout, 3);
        sViewsWithIds.put(R.id.episodeRv, 4);
    }
    
    private long mDirtyFlags = -1L;
    /**
     * Kept private because only executeBindings in this class uses it, for the image tint.
     */
    private final ImageView logoView;
    private final LinearLayout rootLayout;
    
    public SeasonPickerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SeasonPickerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logoView = (android.widget.ImageView) bindings[2];
        this.logoView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared together under the lock, so an invalidation
            // during the pass triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {
            
                // Both calls read R.string.secondary_color, so the logo tint and the title color
                // always match.
                ThemeColorBinder.setImageTint(this.logoView, this.logoView.getResources().getString(R.string.secondary_color));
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
            if (mDirtyFlags != 0) {
                // True from construction until the first pass, since the flags start at -1.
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
