/*
 * Abstract binding parent that holds three public view references: an icon ImageView, a
 * RecyclerView and a title TextView. The constructor only forwards the framework arguments to
 * ViewDataBinding and stores the views it receives. DialogPickerBinding decides which mapped slot
 * feeds each parameter, so the parameter order here must match that call.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class DialogPickerBaseBinding extends ViewDataBinding {

	// views
	@NonNull
	public final ImageView dialogPickerIv;
	@NonNull
	public final RecyclerView dialogPickerRecyclerView;
	@NonNull
	public final TextView dialogTitle;

	protected DialogPickerBaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount
		, ImageView dialogPickerIv
	
		, RecyclerView dialogPickerRecyclerView
	
		, TextView dialogTitle
	) {
		super(bindingComponent, root, localFieldCount);
		this.dialogPickerIv = dialogPickerIv;
		this.dialogPickerRecyclerView = dialogPickerRecyclerView;
		this.dialogTitle = dialogTitle;
	}

}
