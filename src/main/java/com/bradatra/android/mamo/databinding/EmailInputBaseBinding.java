/*
 * Abstract binding parent that keeps public references to an AuthEditText and an
 * AuthTextInputLayout, so callers can reach the email field directly. Its constructor forwards the
 * framework arguments, then stores both views in parameter order. EmailDialogBinding fills them
 * from mapped slots 4 and 3.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.bradatra.android.mamo.ui.views.AuthEditText;
import com.bradatra.android.mamo.ui.views.AuthTextInputLayout;

public abstract class EmailInputBaseBinding extends ViewDataBinding {

	// views
	@NonNull
	public final AuthEditText emailEditText;
	@NonNull
	public final AuthTextInputLayout emailInputLayout;

	protected EmailInputBaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount
		, AuthEditText emailEditText
	
		, AuthTextInputLayout emailInputLayout
	) {
		super(bindingComponent, root, localFieldCount);
		this.emailEditText = emailEditText;
		this.emailInputLayout = emailInputLayout;
	}

}
