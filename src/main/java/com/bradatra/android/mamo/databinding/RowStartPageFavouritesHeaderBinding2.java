/*
 * Binds the favourites header of the start page: it sets the root layout's background from a
 * string resource and rebinds the included header content as a child. The constructor maps two
 * slots, gives the root relative layout to RelativeBaseBinding, and keeps the content binding
 * private. Bit 0x1 of dirtyFlags, guarded by this object's lock, is the only state that
 * invalidateAll, hasPendingBindings and executeBindings share.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.bradatra.aliceoid.R;

public class RowStartPageFavouritesHeaderBinding2 extends RelativeBaseBinding {

    /**
     * Two slots: the root in slot 0 declares the include, and its ImageTextBaseBinding fills slot
     * 1.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(2);
    private static final SparseIntArray viewsWithIds;

    static {
        includes.setIncludes(0, new String[] {"row_start_page_item_favourites_header_content"},
                new int[] {1}, new int[] {R.layout.row_start_page_item_favourites_header_content});
        // With no id table, every view is reached through tags or the include.
        viewsWithIds = null;
    }

    private long dirtyFlags;
    private final ImageTextBaseBinding headerContent;

    public RowStartPageFavouritesHeaderBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private RowStartPageFavouritesHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                );
        // -1L marks every bit dirty; invalidateAll at the end of the constructor then sets exactly
        // bit 0x1.
        this.dirtyFlags = -1L;
        this.headerContent = (ImageTextBaseBinding) bindings[1];
        setContainedBinding(this.headerContent);
        // layout is the root view that the superclass received from slot 0; its lookup tag is
        // cleared once it has been found.
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset atomically, so a concurrent invalidateAll is kept for the
        // following pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The background is recolored only when bit 0x1 is set.
        if ((dirtyFlags & 0x1L) != 0) {
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor(this.layout, this.layout.getResources().getString(R.string.secondary_tint_0_theme_color));
        }
        // The included header content is flushed after the background, whether or not this binding
        // had anything dirty.
        executeBindingsOn(this.headerContent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        // The invalidation is passed to the header content so it is refreshed together with the
        // background.
        this.headerContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included content makes the whole header report pending.
        if (this.headerContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change report causes a rebind.
        return false;
    }
}
