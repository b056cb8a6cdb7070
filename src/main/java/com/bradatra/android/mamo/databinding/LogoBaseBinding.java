/*
 * Abstract binding parent that holds public references to a background ImageView and a logo
 * ImageView. The constructor forwards the framework arguments, then stores the two views in
 * parameter order, which LogoBackgroundBinding fills from slots 1 and 2.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class LogoBaseBinding extends ViewDataBinding {

	// views
	@NonNull
	public final ImageView logoBackgroundIv;
	@NonNull
	public final ImageView logoIv;

	protected LogoBaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount
		, ImageView logoBackgroundIv
	
		, ImageView logoIv
	) {
		super(bindingComponent, root, localFieldCount);
		this.logoBackgroundIv = logoBackgroundIv;
		this.logoIv = logoIv;
	}

}
