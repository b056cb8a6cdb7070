/*
 * Maps a layout of two image buttons into AbstractImageViewsBinding and does no binding of its
 * own. The constructor finds both buttons by id in a three-slot array and clears the root's tag.
 * executeBindings only consumes the dirty flags, so invalidateAll and hasPendingBindings track
 * state that changes nothing on screen.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradatra.aliceoid.R;

public class QualityButtonsBinding extends AbstractImageViewsBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Slot 1 holds the qualityBtn view, slot 2 the audioSubtitleBtn view, and slot 0 is the
        // root.
        viewsWithIds.put(R.id.qualityBtn, 1);
        viewsWithIds.put(R.id.audioSubtitleBtn, 2);
    }
    // views
    private final LinearLayout rootLayout;
    // status bit map
    private long mDirtyFlags = -1L;

    public QualityButtonsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private QualityButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // primaryImage gets slot 2 (audioSubtitleBtn) and secondaryImage gets slot 1 (qualityBtn).
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the whole pass. No view reads them, and hasPendingBindings
            // returns false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
