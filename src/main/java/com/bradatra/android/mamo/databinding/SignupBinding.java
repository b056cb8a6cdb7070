/*
 * Binds a signup screen whose root is the LinearLayout exposed as toolbarContainer. mapBindings
 * fills five slots: the coordinator layout includes layout_toolbar as a ToolbarBinding, and the
 * fragment container and overlay are found by id. invalidateAll() dirties this binding and the
 * toolbar binding and requests a rebind. executeBindings() then sets the root's background from
 * the app_background_theme_color string and runs the toolbar binding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;
import com.bradatra.android.mamo.ui.views.SignupOverlayPromptLayout;

public class SignupBinding extends SignupBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1, the coordinator layout, includes layout_toolbar, with its binding placed in slot
        // 2; slots 3 and 4 are located by view id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"layout_toolbar"},
                new int[]{2}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragmentContainerLayout, 3);
        sViewsWithIds.put(R.id.signUpOverlay, 4);
    }
    
    private final ToolbarBinding toolbarBinding;
    // Bit 0 set means a full rebind is pending.
    private long dirtyFlags = -1L;

    public SignupBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SignupBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CoordinatorLayout) bindings[1]
                , (FrameLayout) bindings[3]
                , (LinearLayout) bindings[0]
                , (SignupOverlayPromptLayout) bindings[4]
        );
        // Clears the binding tags on the two tagged views; the id-located ones are left alone.
        this.coordinatorLayout.setTag(null);
        this.toolbarBinding = (ToolbarBinding) bindings[2];
        setContainedBinding(this.toolbarBinding);
        this.toolbarContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a concurrent invalidateAll() stays pending for the following
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Applied only when bit 0 is dirty, that is on the first pass and after each
        // invalidateAll().
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorBinder.setBackgroundColor((View) this.toolbarContainer, this.toolbarContainer.getResources().getString(R.string.app_background_theme_color));
        }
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
        // A dirty toolbar binding keeps this binding reporting pending work.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables declared, any variable id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so changes never trigger a
        // rebind.
        return false;
    }
}
