/*
 * Concrete binding for the floating action item. mapBindings fills a three-slot array, the
 * constructor hands the holder and label to the base class, and executeBindings sets the label's
 * text color from a string resource. Nothing can be bound from outside, so the color pass runs
 * only after invalidateAll.
 */
package com.bradatra.android.mamo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;

public class FloatingActionItemBinding extends FloatingActionItemBaseBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Views found by id take the slots after the tagged ones: the container takes slot 0, the
     * label slot 1, and the holder slot 2.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.floatingActionItemHolder, 2);
    }
    // views
    private final android.widget.LinearLayout container;

    public FloatingActionItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is the number of slots: container, label and holder.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private FloatingActionItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        // Only views located through binding tags have their tag cleared; the holder was found by
        // id, so its tag is left alone.
        this.label.setTag(null);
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
        // The color pass runs only while bit 0x1 is set, and invalidateAll is the only place that
        // sets it.
        if ((dirtyFlags & 0x1L) != 0) {

            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.label, this.label.getResources().getString(R.string.primary_tint_1_color));
        }
    }
    // dirty flag
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // requestRebind schedules a later executeBindings pass instead of running it now, so
        // several invalidations before that pass result in a single pass.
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
