/*
 * Binds the error screen layout, which nests a retry_layout include, and colors its views from
 * string resources. The constructor maps nine slots, passes seven views to
 * AbstractErrorLayoutBinding, and keeps the root and the included EmptyBaseBinding. It also
 * registers that child, so the child's rebinds run through this binding. executeBindings applies
 * the theme and the message label once per invalidateAll, then lets the child run its own
 * bindings. invalidateAll and hasPendingBindings also cover the child.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;

public class ErrorLayoutBinding extends AbstractErrorLayoutBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // Nine slots, 0 to 8. Inside the view at slot 1 (contentLayout), the include named
        // retry_layout becomes a nested binding in slot 7.
        includes = new IncludedLayouts(9);
        includes.setIncludes(1, new String[] {"retry_layout"},
            new int[] {7}, new int[] {R.layout.retry_layout});
        viewsWithIds = new SparseIntArray();
        // The scroll view is found by its errorLayout id and placed in slot 8.
        viewsWithIds.put(R.id.errorLayout, 8);
    }
    // views
    private final RelativeLayout rootLayout;
    private final EmptyBaseBinding retryLayoutBinding;
    // status bit map
    private long mDirtyFlags = -1L;

    public ErrorLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private ErrorLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 5 retry button, 1 content layout, 3 icon, 8 scroll view, 4 title, 2 message
        // and 6 progress bar. Each cast must match the view the layout puts in that slot.
        super(bindingComponent, root, 0, (Button) bindings[5], (LinearLayout) bindings[1], (ImageView) bindings[3]
            , (NestedScrollView) bindings[8], (TextView) bindings[4], (TextView) bindings[2]
            , (ProgressBar) bindings[6]);
        this.retryButton.setTag(null);
        this.contentLayout.setTag(null);
        this.errorIcon.setTag(null);
        this.errorTitle.setTag(null);
        this.errorMessage.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.retryLayoutBinding = (EmptyBaseBinding) bindings[7];
        // Registering the child makes its rebind requests go to this binding instead of being
        // scheduled on their own.
        setContainedBinding(this.retryLayoutBinding);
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
        // This is the only bit in use. invalidateAll sets it and the block above clears it, so
        // these calls run once per invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorBinder.setButtonTextColor(this.retryButton, this.retryButton.getResources().getString(R.string.secondary_tint_0_color));
            ThemeColorBinder.setBackgroundTint(this.retryButton, this.retryButton.getResources().getString(R.string.primary_color));
            ThemeColorBinder.setImageTint(this.errorIcon, this.errorIcon.getResources().getString(R.string.primary_tint_0_theme_color));
            ThemeColorBinder.setTextColor(this.errorTitle, this.errorTitle.getResources().getString(R.string.primary_tint_0_theme_color));
            // The message gets a text key passed to ThemeColorBinder, not a resource string.
            ThemeColorBinder.setTextLabel(this.errorMessage, "error_message_general");
            ThemeColorBinder.setTextColor(this.errorMessage, this.errorMessage.getResources().getString(R.string.primary_tint_0_theme_color));
            ThemeColorBinder.setProgressColor(this.progressBar, this.progressBar.getResources().getString(R.string.primary_color));
        }
        // This call sits outside the flag check, so the included layout binds whenever it has
        // pending work of its own.
        executeBindingsOn(this.retryLayoutBinding);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child's flags are set before the shared rebind request is made.
        this.retryLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the included retry layout has unflushed
        // bindings.
        if (retryLayoutBinding.hasPendingBindings()) {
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
