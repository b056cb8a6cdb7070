/*
 * Binds the Help settings section. The constructor maps three slots: the root layout and header
 * from binding tags in slots 0 and 1, and the container by id into slot 2, which goes to the base
 * type. invalidateAll sets bit 0x1 and requests a rebind. executeBindings then clears the flags
 * under the lock and, if the bit was set, applies a secondary background colour to the root and a
 * label key and primary colour to the header. No variables or observed fields are declared.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;

public class SettingsHelpBindingImpl extends SettingsHelpBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps this id to slot 2, directly after the two tagged views.
        sViewsWithIds.put(R.id.settingsSectionHelpContainer, 2);
    }
    // views
    private final LinearLayout rootLayout;
    private final TextView helpHeader;
    private long dirtyFlags = -1L;

    public SettingsHelpBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots are enough: index 2 is the highest, from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SettingsHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container is the only view handed to the base type; the root and header remain
        // private to this class.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.helpHeader = (android.widget.TextView) bindings[1];
        this.helpHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed while holding the lock, so an invalidation during the
        // pass stays set for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor(this.rootLayout,
                    this.rootLayout.getResources().getString(R.string.secondary_tint_0_theme_color)
            );
            // The header's label key and its colour are both refreshed whenever bit 0x1 is set.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.helpHeader, "settings_header_help");
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.helpHeader,
                    this.helpHeader.getResources().getString(R.string.primary_tint_0_theme_color)
            );
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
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
