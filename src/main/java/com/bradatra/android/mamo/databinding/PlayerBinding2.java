/*
 * Binds a player layout whose root RelativeLayout is exposed as errorLayout. mapBindings fills
 * five slots, including an included view_player_error binding, and the constructor passes four
 * views to PlayerBaseBinding. invalidateAll() dirties this binding and the included one and
 * requests a rebind. executeBindings() then colors the progress bar from the primary_color string
 * and runs the included binding. Nothing else triggers a rebind, since no variables or observed
 * fields exist.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;
import com.bradatra.android.mamo.ui.views.RequestView;

public class PlayerBinding2 extends PlayerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The view_player_error layout is included into slot 0, the root, and its binding is
        // stored in slot 2; slots 3 and 4 come from view ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"view_player_error"},
                new int[]{2}, new int[]{R.layout.view_player_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playerHolder, 3);
        sViewsWithIds.put(R.id.playerRequestView, 4);
    }

    private final TitleBlockBaseBinding playerErrorBinding;

    // Bit 0 set means a full rebind is pending.
    private long dirtyFlags = -1L;

    public PlayerBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PlayerBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[1]
                , (RelativeLayout) bindings[0]
                , (FrameLayout) bindings[3]
                , (RequestView) bindings[4]
        );
        // Registered as contained so this binding can run and invalidate it as a child.
        this.playerErrorBinding = (TitleBlockBaseBinding) bindings[2];
        setContainedBinding(this.playerErrorBinding);
        // Only the progress bar and root have binding tags to clear; slots 3 and 4 were found by
        // id.
        this.progressBar.setTag(null);
        this.errorLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a concurrent invalidateAll() is kept for the following pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0 is set by the initial -1 or by invalidateAll(). Only then is the progress color applied.
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorBinder.setProgressColor(this.progressBar, this.progressBar.getResources().getString(R.string.primary_color));
        }
        executeBindingsOn(this.playerErrorBinding);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        this.playerErrorBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included error binding counts as pending here too.
        if (this.playerErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, since this layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so this never requests a
        // rebind.
        return false;
    }
}
