/*
 * Abstract binding parent that exposes one ImageView to callers. ChannelLogoBinding takes that
 * view from its mapped bindings array and passes it up through this constructor, which stores it
 * after the framework setup.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class ChannelLogoBaseBinding extends ViewDataBinding {

	// views
	@NonNull
	public final ImageView channelLogoIv;

	protected ChannelLogoBaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount
		, ImageView channelLogoIv
	) {
		super(bindingComponent, root, localFieldCount);
		this.channelLogoIv = channelLogoIv;
	}

}
