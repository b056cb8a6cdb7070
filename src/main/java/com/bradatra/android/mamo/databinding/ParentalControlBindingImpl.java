/*
 * Binds the parental-control settings section. The constructor maps six views: the root layout, a
 * header, two action texts and an arrow icon come from binding tags in slots 0 to 4, and the
 * container frame comes by id into slot 5 and goes to the base type. Each bind pass, triggered by
 * invalidateAll through requestRebind, snapshots and clears dirtyFlags under the lock. If bit 0x1
 * was set, it applies a background colour, text label keys and tint colours through
 * ThemeColorBinder. setVariable and onFieldChange always return false, so nothing but
 * invalidateAll marks the binding dirty.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;

public class ParentalControlBindingImpl extends ParentalControlBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The value 5 is the array slot this id fills, one past the five tagged views in slots 0
        // to 4.
        sViewsWithIds.put(R.id.parentalControlLayout, 5);
    }
    // views
    private final LinearLayout rootLayout;
    private final TextView parentalControlHeader;
    private final TextView faqText;
    private final ImageView arrowIcon;
    private final TextView manageText;
    /**
     * All bits are set at first, but invalidateAll in the constructor replaces that with 0x1
     * before any bind pass runs.
     */
    private long dirtyFlags = -1L;

    public ParentalControlBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The mapping runs inside the this(...) argument because Java needs the delegating call
        // first, and the size 6 must cover the highest slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ParentalControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[5]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker the mapping used, so the view's tag is free
        // for app code; the id-found container keeps its tag.
        this.rootLayout.setTag(null);
        this.parentalControlHeader = (android.widget.TextView) bindings[1];
        this.parentalControlHeader.setTag(null);
        this.faqText = (android.widget.TextView) bindings[2];
        this.faqText.setTag(null);
        this.arrowIcon = (android.widget.ImageView) bindings[3];
        this.arrowIcon.setTag(null);
        this.manageText = (android.widget.TextView) bindings[4];
        this.manageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the instance lock pairs with invalidateAll and
        // hasPendingBindings, which take the same lock, so a flag set during the pass survives for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x1 exists, so every pass that sees any invalidation reapplies all six calls
        // below in the same order.
        if ((dirtyFlags & 0x1L) != 0) {
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor(this.rootLayout,
                    this.rootLayout.getResources().getString(R.string.secondary_tint_0_theme_color)
            );
            // The second argument is a plain string key handed to ThemeColorBinder; no resource
            // lookup happens here.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.parentalControlHeader, "settings_header_paretnal_control");
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.parentalControlHeader,
                    this.parentalControlHeader.getResources().getString(R.string.primary_tint_0_theme_color)
            );
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.faqText, "settings_action_pc_faq");
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.faqText,
                    this.faqText.getResources().getString(R.string.primary_tint_0_theme_color)
            );
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setImageTint(this.arrowIcon,
                    this.arrowIcon.getResources().getString(R.string.primary_tint_0_theme_color)
            );
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.manageText, "settings_action_pc_manage");
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.manageText,
                    this.manageText.getResources().getString(R.string.primary_tint_0_theme_color)
            );
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind is called outside the lock, so the rebind request does not run while this
        // binding's monitor is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
