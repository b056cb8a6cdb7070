/*
 * Binds a viewable screen rooted at a TouchInterceptingLayout. mapBindings fills eight slots: the
 * coordinator includes viewable_content and the collapsing toolbar includes viewable_toolbar, each
 * giving a child binding. The private constructor hands six views to ViewableBaseBinding and
 * registers both children. invalidateAll() dirties this binding and both children and requests a
 * rebind. executeBindings() then colors the coordinator background and progress bar from theme
 * strings and runs the toolbar binding, then the content binding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;
import com.bradatra.android.mamo.ui.views.TouchInterceptingLayout;

public class ViewableBinding extends ViewableBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: viewable_content is included in slot 1 with its binding in 5, and
        // viewable_toolbar in slot 2 with its binding in 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2, new String[]{"viewable_toolbar"},
                new int[]{4}, new int[]{R.layout.viewable_toolbar});
        sIncludes.setIncludes(1, new String[]{"viewable_content"},
                new int[]{5}, new int[]{R.layout.viewable_content});
        // The app bar (slot 6) and header container (slot 7) are found by view id, not by binding
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewableAppBarLayout, 6);
        sViewsWithIds.put(R.id.viewableHeaderContainer, 7);
    }
    
    private final ViewableRequestBaseBinding viewableContentBinding;
    private final ToolbarBaseBinding viewableToolbarBinding;
    // Bit 0 set means a full rebind is pending.
    private long dirtyFlags = -1L;

    public ViewableBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewableBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[6]
                , (CollapsingToolbarLayout) bindings[2]
                , (CoordinatorLayout) bindings[1]
                , (AspectRatioFrameLayout) bindings[7]
                , (ProgressBar) bindings[3]
                , (TouchInterceptingLayout) bindings[0]
        );
        // Each included binding is registered as contained by this one.
        this.viewableContentBinding = (ViewableRequestBaseBinding) bindings[5];
        setContainedBinding(this.viewableContentBinding);
        this.viewableToolbarBinding = (ToolbarBaseBinding) bindings[4];
        setContainedBinding(this.viewableToolbarBinding);
        // Clears the binding tags on the views in slots 0 to 3; the id-located slots 6 and 7 are
        // left as they are.
        this.collapsingToolbar.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.progressBar.setTag(null);
        this.touchInterceptingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear under the lock, so an invalidateAll() landing after the snapshot is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both colors depend only on bit 0, which is set initially and by invalidateAll().
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorBinder.setBackgroundColor(this.coordinatorLayout, this.coordinatorLayout.getResources().getString(R.string.secondary_tint_0_theme_color));
            ThemeColorBinder.setProgressColor(this.progressBar, this.progressBar.getResources().getString(R.string.primary_color));
        }
        // The toolbar binding goes to executeBindingsOn() before the content binding, the same order invalidateAll() and hasPendingBindings()
        // use.
        executeBindingsOn(this.viewableToolbarBinding);
        executeBindingsOn(this.viewableContentBinding);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        // Marks both included bindings, so one invalidateAll() rebinds the whole tree.
        this.viewableToolbarBinding.invalidateAll();
        this.viewableContentBinding.invalidateAll();
        // requestRebind() comes after all three bindings are marked, so the scheduled pass sees
        // every flag.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Either child being dirty makes this binding report pending work, even when its own flags
        // are 0.
        if (this.viewableToolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.viewableContentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can request a rebind.
        return false;
    }
}
