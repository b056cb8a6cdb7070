/*
 * Binds the module error layout, which has more than one root view, and nests the retry_layout
 * include as a child binding. The constructor maps four slots, registers the include with
 * setContainedBinding, and then calls invalidateAll, which marks both this binding and the child
 * dirty. executeBindings sets a text label and color on the title and then runs the child's
 * pending bindings; hasPendingBindings reports true if either binding still has work.
 */
package com.bradatra.android.mamo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;

public class ModuleErrorBinding extends ModuleErrorBaseBinding {

    private static final IncludedLayouts includes = new IncludedLayouts(4);
    private static final SparseIntArray viewsWithIds;
    static {
        // Declares that the view in slot 1 (the container) holds an include tagged retry_layout,
        // inflated from R.layout.retry_layout, whose binding goes into slot 3.
        includes.setIncludes(1, new String[] {"retry_layout"}, new int[] {3}, new int[] {R.layout.retry_layout});
        viewsWithIds = null;
    }
    // views
    private final com.bradatra.android.mamo.databinding.EmptyBaseBinding retryLayout;

    public ModuleErrorBinding(android.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // Uses the View[] form of mapBindings because the layout has more than one root; roots[0]
        // becomes the base binding's root.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, includes, viewsWithIds));
    }
    private ModuleErrorBinding(android.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.title.setTag(null);
        this.divider.setTag(null);
        this.retryLayout = (com.bradatra.android.mamo.databinding.EmptyBaseBinding) bindings[3];
        // Makes this binding the retry layout's parent, so rebind requests from the child go
        // through this binding.
        setContainedBinding(this.retryLayout);
        this.container.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Passes a literal key string rather than a resource id; ThemeColorBinder receives the
            // key exactly as written.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.title, "start_page_module_error_message");
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.title, this.title.getResources().getString(R.string.primary_tint_0_theme_color));

        }
        // Runs outside the flag check, so the child's own pending changes are applied even when
        // this binding's bit is clear.
        executeBindingsOn(this.retryLayout);
    }
    // dirty flag
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Passes the invalidation on, so a full rebind also applies the child's bindings again.
        retryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the child is dirty, for example after the child alone was
        // invalidated.
        if (retryLayout.hasPendingBindings()) {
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
