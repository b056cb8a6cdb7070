/*
 * Binds a layout whose only mapped view is the poster image. The constructor maps one slot, clears
 * that view's tag and tags the root with this binding. No expressions, variables or observable
 * fields are bound, so each executeBindings pass only resets the dirty flags.
 */
package com.bradatra.android.mamo.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class PosterBinding extends PosterBaseBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    public PosterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // A single slot, and slot 0 is the poster.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private PosterBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[0]
            );
        this.poster.setTag(null);
        setRootTag(root);
        // Sets the flag, so hasPendingBindings reports true until the scheduled pass clears it,
        // even though that pass applies nothing.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed under the lock so that the pending state resets; nothing
        // else depends on the value read.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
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
