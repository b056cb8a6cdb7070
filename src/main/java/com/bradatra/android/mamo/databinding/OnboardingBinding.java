/*
 * Binds an onboarding screen laid out around a root ConstraintLayout. The public constructor has
 * mapBindings collect seven slots of views plus one included terms binding. The private
 * constructor hands five of those views to RowBaseBinding and keeps the root and the included
 * binding itself. invalidateAll() marks this binding and the terms binding dirty and requests a
 * rebind. executeBindings() then colors both text views and the root background from theme color
 * strings, and runs the terms binding. No variables or observed fields exist, so only invalidation
 * triggers work.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;

public class OnboardingBinding extends RowBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots match the count passed to mapBindings; slot 3 includes
        // onboarding_terms_and_condition, whose binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(3, new String[]{"onboarding_terms_and_condition"},
                new int[]{4}, new int[]{R.layout.onboarding_terms_and_condition});
        // Slots 5 and 6 are located by view id rather than by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inputLinearLayout, 5);
        sViewsWithIds.put(R.id.bottomLinearLayout, 6);
    }
    
    private final ConstraintLayout rootLayout;
    private final OnboardingTermsBaseBinding termsBinding;
    // Bit 0 set means a full rebind is pending.
    private long dirtyFlags = -1L;

    public OnboardingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OnboardingBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[5]
        );
        // Clears the binding tags that mapBindings used to locate these views.
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.leadingLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included terms binding as contained by this one.
        this.termsBinding = (OnboardingTermsBaseBinding) bindings[4];
        setContainedBinding(this.termsBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. An invalidateAll() arriving after the snapshot then leaves
        // bit 0 set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The flags start at -1 and invalidateAll() sets them to 1, so the first pass after construction
        // always colors the views.
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorBinder.setTextColor(this.primaryText, this.primaryText.getResources().getString(R.string.primary_tint_0_theme_color));
            ThemeColorBinder.setTextColor(this.secondaryText, this.secondaryText.getResources().getString(R.string.primary_tint_0_theme_color));
            ThemeColorBinder.setBackgroundColor(this.rootLayout, this.rootLayout.getResources().getString(R.string.secondary_tint_0_theme_color));
        }
        executeBindingsOn(this.termsBinding);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        // Propagating to the terms binding keeps it dirty alongside this one; requestRebind() then
        // schedules executeBindings().
        this.termsBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the included terms binding is dirty.
        if (this.termsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected with false, since this layout has no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field change can trigger a rebind.
        return false;
    }
}
