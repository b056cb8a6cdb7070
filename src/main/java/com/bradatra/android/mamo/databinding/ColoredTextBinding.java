/*
 * Binds a layout that holds a single TextView and gives it a fixed background tint from a string
 * resource. The constructor locates the view through mapBindings, and executeBindings applies the
 * tint once per invalidation. There are no variables or observable fields, so only invalidateAll
 * ever marks work, and requestRebind schedules the executeBindings pass that clears it.
 */
package com.bradatra.android.mamo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;

public class ColoredTextBinding extends EmptyBaseBinding2 {

    /**
     * There are no included layouts and no views found by id, so mapBindings finds the single text
     * view by its binding tag at slot 0.
     */
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final android.widget.TextView text;

    public ColoredTextBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private ColoredTextBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.text = (android.widget.TextView) bindings[0];
        // Clears the binding tag once the view has been mapped, so the view's tag is free again.
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 is the only flag invalidateAll sets; when it is clear, for example after a pass
        // has already run, the tint is not applied again.
        if ((dirtyFlags & 0x1L) != 0) {

            com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundTint(this.text, this.text.getResources().getString(R.string.primary_color));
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
