/*
 * Abstract binding parent that exposes the four views of a promo banner to callers: an AuthButton
 * for the action, a cancel TextView, and title and subtitle TextViews. Its constructor forwards
 * the component, root and local field count to ViewDataBinding, then stores the views in parameter
 * order. PromoBannerBinding chooses which mapped slot fills each parameter. Because three of them
 * share the TextView type, a reordering here would not be caught by the compiler.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.bradatra.android.mamo.common.views.AuthButton;

public abstract class PromoBannerBaseBinding extends ViewDataBinding {

	// views
	@NonNull
	public final AuthButton promoBannerActionButton;
	@NonNull
	public final TextView promoBannerCancelText;
	@NonNull
	public final TextView promoBannerTitleText;
	@NonNull
	public final TextView promoBannerSubtitleText;

	protected PromoBannerBaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount
		, AuthButton promoBannerActionButton
	
		, TextView promoBannerCancelText
	
		, TextView promoBannerTitleText
	
		, TextView promoBannerSubtitleText
	) {
		super(bindingComponent, root, localFieldCount);
		this.promoBannerActionButton = promoBannerActionButton;
		this.promoBannerCancelText = promoBannerCancelText;
		this.promoBannerTitleText = promoBannerTitleText;
		this.promoBannerSubtitleText = promoBannerSubtitleText;
	}

}
