/*
 * Binds a player error layout onto the title, subtitle and time text fields of
 * TitleBlockBaseBinding, and carries a nested retry_layout binding. The constructor maps five
 * slots, passes three text views up, keeps the root and the child binding, and clears the views'
 * tags. One dirty bit drives the text colors and the time view's label, applied once per
 * invalidateAll, and the child binding runs after them. Invalidation and pending checks cover the
 * child as well.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;

public class PlayerErrorBinding extends TitleBlockBaseBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // Five slots. The root LinearLayout at slot 0 is itself the parent of the retry_layout
        // include, which becomes the binding in slot 4.
        includes = new IncludedLayouts(5);
        includes.setIncludes(0, new String[] {"retry_layout"},
            new int[] {4}, new int[] {R.layout.retry_layout});
        // No views are looked up by id, so slots 1 to 3 come only from tagged views.
        viewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;
    private final EmptyBaseBinding retryLayout;
    // status bit map
    private long mDirtyFlags = -1L;

    public PlayerErrorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private PlayerErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 2 and 1 go to the superclass in that order. Which field each one fills is fixed
        // by the superclass constructor's parameter order.
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.retryLayout = (EmptyBaseBinding) bindings[4];
        setContainedBinding(this.retryLayout);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorBinder.setTextColor(this.title, this.title.getResources().getString(R.string.secondary_tint_1_color));
            ThemeColorBinder.setTextColor(this.subtitle, this.subtitle.getResources().getString(R.string.secondary_tint_1_color));
            // The time view receives the player_error_title text key. All three texts share the
            // secondary_tint_1_color string.
            ThemeColorBinder.setTextLabel(this.time, "player_error_title");
            ThemeColorBinder.setTextColor(this.time, this.time.getResources().getString(R.string.secondary_tint_1_color));
        }
        // The retry layout binds after this binding's own views on every pass, whether or not the
        // 0x1 bit was set.
        executeBindingsOn(this.retryLayout);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        this.retryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
