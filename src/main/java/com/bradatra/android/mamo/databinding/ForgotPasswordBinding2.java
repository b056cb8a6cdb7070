/*
 * Binds the forgot-password screen: it themes the close button, the background, and the title and
 * body text, then rebinds the included email input layout. The constructor maps the view tree into
 * eight slots, passes the auth button, close button and error text to AuthButtonBinding, and keeps
 * the remaining views private. It then calls invalidateAll so the theme is applied on the first
 * frame. Color values come from string resources handed to ThemeColorBinder, while the text views
 * get their labels from fixed keys. dirtyFlags is the only state shared by invalidateAll,
 * hasPendingBindings and executeBindings, and it is always accessed under this object's lock.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.views.AuthButton;

public class ForgotPasswordBinding2 extends AuthButtonBinding {

    /**
     * Eight slots match the count passed to mapBindings. The include is declared on slot 1, the
     * linear layout, and the email input binding lands in slot 5.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray viewsWithIds;

    static {
        includes.setIncludes(1, new String[] {"mamo_input_email_layout"},
                new int[] {5}, new int[] {R.layout.mamo_input_email_layout});
        viewsWithIds = new SparseIntArray();
        // The error text and the auth button are found by id and placed in slots 6 and 7;
        // executeBindings never themes them.
        viewsWithIds.put(R.id.errorMessageTextView, 6);
        viewsWithIds.put(R.id.authButton, 7);
    }

    private long dirtyFlags;
    private final FrameLayout frameLayout;
    private final LinearLayout linearLayout;
    private final AuthEmailInputBaseBinding emailLayout;
    private final TextView titleTextView;
    private final TextView bodyTextView;

    public ForgotPasswordBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private ForgotPasswordBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange ignores
        // every report.
        super(bindingComponent, root, 0
                , (AuthButton) bindings[7]
                , (ImageButton) bindings[4]
                , (TextView) bindings[6]
                );
        this.dirtyFlags = -1L;
        // Clearing the tag removes the marker that mapBindings used to find this view; the same
        // step is repeated for each view found that way.
        this.closeButton.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        // mapBindings created this binding for the include, and registering it as contained makes
        // it a child that this class rebinds.
        this.emailLayout = (AuthEmailInputBaseBinding) bindings[5];
        setContainedBinding(this.emailLayout);
        this.titleTextView = (TextView) bindings[2];
        this.titleTextView.setTag(null);
        this.bodyTextView = (TextView) bindings[3];
        this.bodyTextView.setTag(null);
        // Storing this binding on the root view lets the data binding library find it again from
        // the inflated view.
        setRootTag(root);
        // Scheduling the first bind here means the theme is applied on the next frame without any
        // action from the caller.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // All six calls depend on bit 0x1 alone, so any invalidation reapplies every color and
        // label together.
        if ((dirtyFlags & 0x1L) != 0) {
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setImageTint(this.closeButton, this.closeButton.getResources().getString(R.string.primary_tint_0_theme_color));
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor(this.frameLayout, this.frameLayout.getResources().getString(R.string.secondary_tint_0_theme_color));
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.titleTextView, "forgot_password_title");
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.titleTextView, this.titleTextView.getResources().getString(R.string.accent_theme_color));
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.bodyTextView, this.bodyTextView.getResources().getString(R.string.primary_tint_0_theme_color));
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.bodyTextView, "forgot_password_body");
        }
        // Runs after this screen's own theming so that pending work in the email layout is flushed
        // in the same pass.
        executeBindingsOn(this.emailLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        // The email layout is invalidated as well, so a full refresh reaches the nested input
        // views too.
        this.emailLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included email layout counts as pending for the whole screen.
        if (this.emailLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }
}
