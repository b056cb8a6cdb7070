/*
 * Abstract binding parent that exposes a title TextView and a subtitle TextView to callers. The
 * constructor forwards the framework arguments, then stores the two views in parameter order,
 * which TextPairBinding fills from slots 2 and 1 respectively.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class TextPairBaseBinding extends ViewDataBinding {

	// views
	@NonNull
	public final TextView titleText;
	@NonNull
	public final TextView subtitleText;

	protected TextPairBaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount
		, TextView titleText
	
		, TextView subtitleText
	) {
		super(bindingComponent, root, localFieldCount);
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

}
