/*
 * Binds a schedule list row. Six mapped slots supply the container plus the five views for the
 * base class, and executeBindings styles two of them. After each invalidateAll it sets the status
 * text color and the progress bar color from string resources; this class does not touch the time,
 * title and description views.
 */
package com.bradatra.android.mamo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;

public class ScheduleItemBinding extends ScheduleBaseBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // Time, title and description are found by id and take slots 3, 4 and 5, after the tagged
        // container (0), status text (1) and progress bar (2).
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tvScheduleTimeTv, 3);
        viewsWithIds.put(R.id.tvScheduleTitleTv, 4);
        viewsWithIds.put(R.id.tvScheduleDescriptionTv, 5);
    }
    // views
    private final android.widget.LinearLayout container;

    public ScheduleItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the total slot count: three tagged views plus three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private ScheduleItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.bradatra.android.mamo.ui.views.BroadcastProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        // Only the tagged views have their tags cleared; time, title and description were found by
        // id and keep theirs.
        this.statusText.setTag(null);
        this.progressBar.setTag(null);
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
        // Both color calls sit under bit 0x1, so they are always applied together and neither can
        // be applied again on its own.
        if ((dirtyFlags & 0x1L) != 0) {

            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.statusText, this.statusText.getResources().getString(R.string.secondary_tint_0_color));
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setProgressColor(this.progressBar, this.progressBar.getResources().getString(R.string.primary_color));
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
