/*
 * Binds a layout whose root LinearLayout includes layout_toolbar. mapBindings fills two slots: the
 * root and the ToolbarBinding. invalidateAll() dirties both levels and requests a rebind.
 * executeBindings() then sets the root background from the secondary_tint_0_theme_color string
 * before running the toolbar binding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;

public class ToolbarHolderBinding extends ToolbarBaseBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Two slots: the root in 0, which includes layout_toolbar, and that include's binding in
        // 1. sViewsWithIds stays null because no view is found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"},
                new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = null;
    }
    
    private final LinearLayout toolbarHolder;
    private final ToolbarBinding toolbarBinding;
    // Bit 0 set means a full rebind is pending.
    private long dirtyFlags = -1L;

    public ToolbarHolderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ToolbarHolderBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.toolbarHolder = (LinearLayout) bindings[0];
        // Clears the binding tag mapBindings used to find the root.
        this.toolbarHolder.setTag(null);
        this.toolbarBinding = (ToolbarBinding) bindings[1];
        // Registers the toolbar binding as contained by this one.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Cleared under the lock so an invalidateAll() made after the read is not lost.
            this.dirtyFlags = 0;
        }
        // The background is set on the first pass (flags start at -1) and after each invalidateAll().
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorBinder.setBackgroundColor((View) this.toolbarHolder, this.toolbarHolder.getResources().getString(R.string.secondary_tint_0_theme_color));
        }
        // Runs on every pass, even when bit 0 is clear, so the toolbar binding's own pending
        // changes are still applied.
        executeBindingsOn(this.toolbarBinding);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar binding also counts here.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
