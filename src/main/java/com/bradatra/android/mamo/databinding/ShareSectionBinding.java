/*
 * Concrete binding for the share section layout. It fills AbstractShareSectionBinding's icon and
 * label from a three-slot array and applies theme styling. On the first rebind after construction,
 * and after each invalidateAll, executeBindings tints the icon's background and image with the
 * primary_color string. It gives the label the viewable_share_action text key and the same color.
 * The layout has no variables, observables or includes.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;

public class ShareSectionBinding extends AbstractShareSectionBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;
    // status bit map
    private long mDirtyFlags = -1L;

    public ShareSectionBinding(DataBindingComponent bindingComponent, View root) {
        // No includes or id lookups are used, so all three slots come from tagged views: 0 root, 1
        // icon, 2 label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ShareSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // This call sets the 0x1 bit that executeBindings tests, replacing the -1L the field
        // started with.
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
            // The icon receives the same color value twice, once as a background tint and once as
            // an image tint.
            ThemeColorBinder.setBackgroundTint(this.icon, this.icon.getResources().getString(R.string.primary_color));
            ThemeColorBinder.setImageTint(this.icon, this.icon.getResources().getString(R.string.primary_color));
            ThemeColorBinder.setTextLabel(this.label, "viewable_share_action");
            ThemeColorBinder.setTextColor(this.label, this.label.getResources().getString(R.string.primary_color));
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
