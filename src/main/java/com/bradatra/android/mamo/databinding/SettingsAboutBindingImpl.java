/*
 * Binds the About settings section. The constructor maps eleven slots: tagged views fill slots 0
 * to 9, and the environment container is found by id into slot 10. Five tagged text views and the
 * container go to the base type, and the root, header, three labels and a version text stay
 * private. After invalidateAll sets bit 0x1 and requests a rebind, executeBindings clears the
 * flags under the lock. It then applies a secondary background to the root, primary_tint_0 colours
 * with label keys to the header and labels, and primary_tint_1 colours to the four public text
 * views. No variables or observed fields are declared.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;

public class SettingsAboutBindingImpl extends SettingsAboutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 10 is the only view located by id; all lower slots come from binding tags.
        sViewsWithIds.put(R.id.settingsEnvironmentLayout, 10);
    }
    // views
    private final LinearLayout rootLayout;
    private final TextView aboutHeader;
    private final TextView appVersionLabel;
    private final TextView androidVersionLabel;
    private final TextView modelLabel;
    private final TextView versionText;
    /**
     * Set to all bits at first and narrowed to 0x1 by the constructor's invalidateAll call.
     */
    private long dirtyFlags = -1L;

    public SettingsAboutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots cover indices 0 to 10, with 10 being the id-mapped container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SettingsAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots interleave label and value: 2 and 3, 4 and 5, 6 and 7, 8 and 9 sit together, so
        // firstText is slot 5 and secondText is slot 3, not 1 and 2.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.aboutHeader = (android.widget.TextView) bindings[1];
        this.aboutHeader.setTag(null);
        this.appVersionLabel = (android.widget.TextView) bindings[2];
        this.appVersionLabel.setTag(null);
        this.androidVersionLabel = (android.widget.TextView) bindings[4];
        this.androidVersionLabel.setTag(null);
        this.modelLabel = (android.widget.TextView) bindings[6];
        this.modelLabel.setTag(null);
        this.versionText = (android.widget.TextView) bindings[8];
        this.versionText.setTag(null);
        // Fields assigned by the base constructor are cleared after super(...) returns; the
        // id-found container is left alone because it carries no binding tag.
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting under the lock lets invalidateAll on another thread re-set the bit for a
        // later pass instead of being cleared by this one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // All fourteen calls below depend on the one bit, so any invalidation reapplies the whole
        // section.
        if ((dirtyFlags & 0x1L) != 0) {
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor(this.rootLayout,
                    this.rootLayout.getResources().getString(R.string.secondary_tint_0_theme_color)
            );
            // Each label gets its colour before its key; the calls touch different properties of
            // the same view, so swapping them within a pair should not change the result.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.aboutHeader,
                    this.aboutHeader.getResources().getString(R.string.primary_tint_0_theme_color)
            );
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.aboutHeader, "settings_header_about");
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.appVersionLabel,
                    this.appVersionLabel.getResources().getString(R.string.primary_tint_0_theme_color)
            );
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.appVersionLabel, "settings_label_app_version");
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.androidVersionLabel,
                    this.androidVersionLabel.getResources().getString(R.string.primary_tint_0_theme_color)
            );
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.androidVersionLabel, "settings_label_android_version");
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.modelLabel,
                    this.modelLabel.getResources().getString(R.string.primary_tint_0_theme_color)
            );
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.modelLabel, "settings_label_model");
            // versionText gets a colour but no label key, unlike the other private text views.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.versionText,
                    this.versionText.getResources().getString(R.string.primary_tint_0_theme_color)
            );
            // The four public text views use the primary_tint_1 colour, while the header and
            // labels above use primary_tint_0.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.firstText,
                    this.firstText.getResources().getString(R.string.primary_tint_1_theme_color)
            );
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.secondText,
                    this.secondText.getResources().getString(R.string.primary_tint_1_theme_color)
            );
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.thirdText,
                    this.thirdText.getResources().getString(R.string.primary_tint_1_theme_color)
            );
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.fourthText,
                    this.fourthText.getResources().getString(R.string.primary_tint_1_theme_color)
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
