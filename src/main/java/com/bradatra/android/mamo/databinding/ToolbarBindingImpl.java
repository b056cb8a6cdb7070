/*
 * Binds the toolbar layout. The app bar and toolbar come from binding tags in slots 0 and 1, and
 * the brand logo and navigation icon are found by id in slots 2 and 3. All four go to the base
 * type, so this class keeps no view fields of its own. invalidateAll sets bit 0x1 and requests a
 * rebind. executeBindings then clears the flags under the lock and passes the toolbar and its
 * background colour resource string to ThemeColorBinder.setBackgroundColor. No variables or
 * observed fields are declared.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;

public class ToolbarBindingImpl extends ToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarBrandLogo, 2);
        // Slots 2 and 3 follow the two tagged views, so the mapped array needs four entries.
        sViewsWithIds.put(R.id.toolbarNavigationIcon, 3);
    }
    /**
     * No private view fields are needed here because every mapped view is held by the base type.
     */
    private long dirtyFlags = -1L;

    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.support.design.widget.AppBarLayout) bindings[0]
                , (android.support.v7.widget.Toolbar) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
        );
        // Only the two tagged views have their tags cleared; the id-found logo and icon keep
        // theirs.
        this.appBarLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The toolbar background is the only binding in this layout, applied whenever bit 0x1
            // was set.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor(this.toolbar,
                    this.toolbar.getResources().getString(R.string.toolbar_background_theme_color)
            );
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
