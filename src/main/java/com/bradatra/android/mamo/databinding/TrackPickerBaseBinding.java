/*
 * Abstract binding parent for a track picker built around a TabHost. It exposes the tab widget,
 * the tab content frame, three ScrollViews and three RadioGroups named for subtitle, audio and
 * quality, and a done TextView. The constructor forwards the component, root and local field count
 * to ViewDataBinding, then stores all ten views in parameter order. TrackPickerBinding supplies
 * them from mapped slots that are not in that order, so a new parameter must be added at the same
 * position in both constructors.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

public abstract class TrackPickerBaseBinding extends ViewDataBinding {

	// views
	@NonNull
	public final FrameLayout tabContent;
	@NonNull
	public final TabWidget tabWidget;
	@NonNull
	public final RadioGroup audioRadioGroup;
	@NonNull
	public final TextView doneTitle;
	@NonNull
	public final RadioGroup qualityRadioGroup;
	@NonNull
	public final RadioGroup subtitleRadioGroup;
	@NonNull
	public final ScrollView audioScrollView;
	@NonNull
	public final TabHost tabHost;
	@NonNull
	public final ScrollView qualityScrollView;
	@NonNull
	public final ScrollView subtitleScrollView;

	protected TrackPickerBaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount
		, FrameLayout tabContent
	
		, TabWidget tabWidget
	
		, RadioGroup audioRadioGroup
	
		, TextView doneTitle
	
		, RadioGroup qualityRadioGroup
	
		, RadioGroup subtitleRadioGroup
	
		, ScrollView audioScrollView
	
		, TabHost tabHost
	
		, ScrollView qualityScrollView
	
		, ScrollView subtitleScrollView
	) {
		super(bindingComponent, root, localFieldCount);
		this.tabContent = tabContent;
		this.tabWidget = tabWidget;
		this.audioRadioGroup = audioRadioGroup;
		this.doneTitle = doneTitle;
		this.qualityRadioGroup = qualityRadioGroup;
		this.subtitleRadioGroup = subtitleRadioGroup;
		this.audioScrollView = audioScrollView;
		this.tabHost = tabHost;
		this.qualityScrollView = qualityScrollView;
		this.subtitleScrollView = subtitleScrollView;
	}

}
