/*
 * Abstract binding parent that exposes three public TextViews to callers: a primary line, a
 * secondary line and a live indicator label. The constructor passes the component, root and local
 * field count to ViewDataBinding, then stores the views in the order given.
 * PlayerLiveIndicatorBinding fills them from slots 1, 2 and 3.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class LiveIndicatorBaseBinding extends ViewDataBinding {

	// views
	@NonNull
	public final TextView primaryText;
	@NonNull
	public final TextView secondaryText;
	@NonNull
	public final TextView liveIndicatorTextView;

	protected LiveIndicatorBaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount
		, TextView primaryText
	
		, TextView secondaryText
	
		, TextView liveIndicatorTextView
	) {
		super(bindingComponent, root, localFieldCount);
		this.primaryText = primaryText;
		this.secondaryText = secondaryText;
		this.liveIndicatorTextView = liveIndicatorTextView;
	}

}
