/*
 * Binds an email prompt dialog made of a LinearLayout root, title and message TextViews, and the
 * input layout and edit text inherited from EmailInputBaseBinding. Construction maps five views
 * and passes the edit text (slot 4, found by id) and the input layout (slot 3) up. It then clears
 * the binding tags of the tagged views and calls invalidateAll. On the next rebind,
 * executeBindings clears the dirty bits and, for bit 0x1, sets the input hint and both labels from
 * literal keys and colors the two texts from resource strings.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;

public class EmailDialogBinding extends EmailInputBaseBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Only the edit text is looked up by id, so it is the one mapped view whose tag is never
		// cleared below.
		sViewsWithIds.put(R.id.dialogEmailInput, 4);
	}
	// views
	@NonNull
	private final LinearLayout rootLayout;
	@NonNull
	private final TextView titleText;
	@NonNull
	private final TextView messageText;

	/**
	 * Nonzero from the start; executeBindings resets it to 0 and invalidateAll sets it back to 1.
	 */
	private long mDirtyFlags = -1;

	public EmailDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Five slots: 0 root, 1 title, 2 message, 3 input layout, 4 edit text.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private EmailDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (com.bradatra.android.mamo.ui.views.AuthEditText) bindings[4]
		
			, (com.bradatra.android.mamo.ui.views.AuthTextInputLayout) bindings[3]
		);
		// emailInputLayout was assigned by the super constructor, so its tag can be cleared before
		// the local fields are set.
		this.emailInputLayout.setTag(null);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.titleText = (android.widget.TextView) bindings[1];
		this.titleText.setTag(null);
		this.messageText = (android.widget.TextView) bindings[2];
		this.messageText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Taking and zeroing the bits under one lock keeps a concurrent invalidateAll from
			// being swallowed.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// dirty comparison
		if ((dirtyFlags & 0x1L) != 0) { 
			// The hint goes to the input layout, not to emailEditText, which this binding does not
			// touch after construction.
			com.bradatra.android.mamo.common.config.ThemeColorBinder.setHintLabel(this.emailInputLayout, "auth_hint_email");
			com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.titleText, "auth_email_dialog_title");
			com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.titleText, this.titleText.getResources().getString(R.string.primary_tint_0_theme_color));
			// Title and message receive different color strings, each read through that view's own
			// resources.
			com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.messageText, "auth_email_dialog_message");
			com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.messageText, this.messageText.getResources().getString(R.string.primary_tint_1_theme_color));
		}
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
