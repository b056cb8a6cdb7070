/*
 * Binds a tab item. The container is found through a binding tag, while the icon and title are
 * found by id, and the only bound behavior is the container's background color. invalidateAll sets
 * bit 0x1 and schedules a pass; executeBindings then reads the theme color string and passes it to
 * ThemeColorBinder.setBackgroundColor.
 */
package com.bradatra.android.mamo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;

public class TabItemBinding extends TabItemBaseBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Views found by id come after the tagged root: the icon takes slot 1 and the title slot
        // 2, which gives the three slots passed to mapBindings.
        viewsWithIds.put(R.id.tabIconIv, 1);
        viewsWithIds.put(R.id.tabTitleTv, 2);
    }
    // views
    private final android.widget.LinearLayout container;

    public TabItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private TabItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        // Only the container's tag is cleared, because the icon and title were found by id.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the same lock that invalidateAll uses means an
            // invalidateAll arriving after this point sets the bit again and schedules another
            // pass, so it is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor(this.container, this.container.getResources().getString(R.string.secondary_tint_0_theme_color));
        }
    }
    // dirty flag
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
