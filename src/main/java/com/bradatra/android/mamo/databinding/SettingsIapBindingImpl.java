/*
 * Binds the in-app purchase settings section. The constructor maps ten slots: binding tags fill
 * slots 0 to 5, and four views are found by id into slots 6 to 9. Nine of them go to the base
 * type, and the header stays private. Only the tagged views have their tags cleared, and they are
 * the only ones the bind pass touches. After invalidateAll, executeBindings clears the flags under
 * the lock and applies header and failure-text labels, primary_tint_0 text and image tints, and a
 * secondary background on the root.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.bradatra.aliceoid.R;

public class SettingsIapBindingImpl extends SettingsIapBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ids put the loading bar, package layout, manage-packages layout and placeholder icon
        // in slots 6 to 9, after the six tagged views.
        sViewsWithIds.put(R.id.settingsIapLoadingPb, 6);
        sViewsWithIds.put(R.id.inAppPurchasePackagesLayout, 7);
        sViewsWithIds.put(R.id.settingsIapManagePackagesLayout, 8);
        sViewsWithIds.put(R.id.settingsIapPlaceholderIv, 9);
    }
    // views
    private final TextView headerText;
    /**
     * All bits set at first; the constructor's invalidateAll call reduces this to 0x1 before the
     * first pass.
     */
    private long dirtyFlags = -1L;

    public SettingsIapBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots hold indices 0 to 9, the highest coming from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SettingsIapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the layout root, is passed to the base type as iapRootLayout rather than kept
        // privately as in the other sections.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ProgressBar) bindings[6]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[0]
        );
        // The header is the one tagged view not exposed publicly; it only receives a label and
        // colour.
        this.headerText = (android.widget.TextView) bindings[1];
        this.headerText.setTag(null);
        // Tags are cleared only on fields set from tagged slots 0 to 5; the id-found views in
        // slots 6 to 9 keep theirs.
        this.settingsIapIcon.setTag(null);
        this.iapFailedText.setTag(null);
        this.iapIconTwo.setTag(null);
        this.iapLabel.setTag(null);
        this.iapRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Everything below depends on bit 0x1, so any invalidation reapplies all eight calls.
        if ((dirtyFlags & 0x1L) != 0) {
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.headerText,
                    this.headerText.getResources().getString(R.string.primary_tint_0_theme_color)
            );
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.headerText, "settings_header_iap");
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setImageTint(this.settingsIapIcon,
                    this.settingsIapIcon.getResources().getString(R.string.primary_tint_0_theme_color)
            );
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.iapFailedText,
                    this.iapFailedText.getResources().getString(R.string.primary_tint_0_theme_color)
            );
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.iapFailedText, "settings_iap_failed");
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setImageTint(this.iapIconTwo,
                    this.iapIconTwo.getResources().getString(R.string.primary_tint_0_theme_color)
            );
            // iapLabel gets a colour but no label key in this pass.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.iapLabel,
                    this.iapLabel.getResources().getString(R.string.primary_tint_0_theme_color)
            );
            // The root background uses secondary_tint_0, matching the other settings sections.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor(this.iapRootLayout,
                    this.iapRootLayout.getResources().getString(R.string.secondary_tint_0_theme_color)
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
