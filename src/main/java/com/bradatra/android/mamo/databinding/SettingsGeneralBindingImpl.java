/*
 * Binds the General settings section. All six views come from binding tags with no id table: slots
 * 4, 2 and 5 go to the base type, and the root, header and email header stay private.
 * invalidateAll sets bit 0x1 and requests a rebind. executeBindings snapshots and clears the flags
 * under the lock, then applies a secondary background to the root and label keys and colours to
 * each text view. The sign-out text takes the accent colour, while the others use primary tints 0,
 * 1 and 2. No variables or observed fields are declared.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;

public class SettingsGeneralBindingImpl extends SettingsGeneralBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view in this layout is located by id; the six-slot array is filled by
     * binding tags alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView headerText;
    private final TextView emailHeader;
    private long dirtyFlags = -1L;

    public SettingsGeneralBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 6 covers slots 0 to 5, every one of which is used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SettingsGeneralBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken out of order, 4, 2 and 5, to match the base constructor's parameter
        // order of title, checkbox and sign-out text.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.TextView) bindings[5]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerText = (android.widget.TextView) bindings[1];
        this.headerText.setTag(null);
        this.emailHeader = (android.widget.TextView) bindings[3];
        this.emailHeader.setTag(null);
        this.titleText.setTag(null);
        this.checkBox.setTag(null);
        this.signOutTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Same snapshot-and-clear pattern as in invalidateAll and hasPendingBindings, all guarded
        // by this instance's monitor.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor(this.rootLayout,
                    this.rootLayout.getResources().getString(R.string.secondary_tint_0_theme_color)
            );
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.headerText,
                    this.headerText.getResources().getString(R.string.primary_tint_0_theme_color)
            );
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.headerText, "settings_header_general");
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.emailHeader, "settings_email_header");
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.emailHeader,
                    this.emailHeader.getResources().getString(R.string.primary_tint_0_theme_color)
            );
            // titleText gets a colour from primary_tint_2 but no label key in this pass.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.titleText,
                    this.titleText.getResources().getString(R.string.primary_tint_2_theme_color)
            );
            // CheckBox extends TextView, and the explicit cast picks the TextView overload of
            // setTextLabel for its label key.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel((android.widget.TextView) this.checkBox, "settings_check_newsletters");
            // The checkbox colour goes through its own setter rather than setTextColor and uses
            // primary_tint_1.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setCheckBoxTextColor(this.checkBox,
                    this.checkBox.getResources().getString(R.string.primary_tint_1_theme_color)
            );
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.signOutTitle, "signout_title");
            // The sign-out text uses the accent theme colour, the only accent colour in this
            // section.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.signOutTitle,
                    this.signOutTitle.getResources().getString(R.string.accent_theme_color)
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
