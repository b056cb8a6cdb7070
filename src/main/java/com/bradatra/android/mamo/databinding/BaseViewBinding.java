/*
 * Abstract base that declares no views or state of its own. A subclass forwards the binding
 * component, root view and local field count unchanged to ViewDataBinding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class BaseViewBinding extends ViewDataBinding {

	protected BaseViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}

}
