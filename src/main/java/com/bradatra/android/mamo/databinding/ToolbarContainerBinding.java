package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;

/**
 * Two slots: the container is the root in slot 0, and the toolbar include fills slot 1. Only the
 * background color is bound.
 */
public class ToolbarContainerBinding extends ContentBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"},
                new int[]{1}, new int[]{R.layout.layout_toolbar});
        // No id table, because both slots come from the root and the include.
        sViewsWithIds = null;
    }
    
    private final LinearLayout toolbarContainer;
    private final ToolbarBinding toolbarBinding;
    // Bit 0 set means a full rebind is pending.
    private long dirtyFlags = -1L;

    public ToolbarContainerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ToolbarContainerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes no views up; the container is kept as a private field instead.
        super(bindingComponent, root, 0
        );
        this.toolbarContainer = (LinearLayout) bindings[0];
        this.toolbarContainer.setTag(null);
        this.toolbarBinding = (ToolbarBinding) bindings[1];
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock keeps an invalidateAll() that lands after the snapshot pending.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The background is set only on the first pass or after invalidateAll().
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorBinder.setBackgroundColor((View) this.toolbarContainer, this.toolbarContainer.getResources().getString(R.string.secondary_tint_0_theme_color));
        }
        // The toolbar binding is passed to executeBindingsOn() on every pass, regardless of bit 0.
        executeBindingsOn(this.toolbarBinding);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        // Marks the toolbar binding too, so one invalidateAll() covers both levels.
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
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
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
