/*
 * Shows the available result-type filters as checkboxes, with at most one checked. setFilters
 * supplies the list and the current selection, and each row is labeled from its filter string.
 * Toggling a box goes through FilterCheckedListener, which writes selectedFilter back here, calls
 * the listener set by setOnFilterSelectedListener and refreshes all rows. selectedFilter is the
 * state shared by this adapter, its rows and that listener.
 */
package com.bradatra.android.mamo.ui.search;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.api.model.Movie;
import com.bradatra.android.mamo.api.model.Show;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.databinding.AbstractCheckBoxBinding;

import java.util.List;

public final class SearchFilterAdapter extends RecyclerView.Adapter {

  public final class FilterViewHolder extends RecyclerView.ViewHolder {

    /**
     * One checkbox per row; its text and checked state are rewritten on every bind.
     */
    private final CheckBox checkBox;

    public FilterViewHolder(View itemView) {
      super(itemView);
      AppCompatCheckBox breadcrumb = (AppCompatCheckBox) itemView.findViewById(ViewIds.searchFilterBreadcrumb);
      Intrinsics.checkExpressionValueIsNotNull(breadcrumb, "itemView.searchFilterBreadcrumb");
      this.checkBox = (CheckBox) breadcrumb;
    }

    public final CheckBox getCheckBox() {
      return this.checkBox;
    }
  }

  private Function1<? super String, Unit> filterListener;
  /**
   * Starts empty, so getItemCount returns 0 until setFilters runs.
   */
  private List<String> filters = CollectionsKt.emptyList();
  /**
   * Null means no filter is selected. A row is checked only when its filter string equals this
   * value.
   */
  private String selectedFilter;

  public final String getSelectedFilter() {
    return this.selectedFilter;
  }

  public final void setSelectedFilter(String selectedFilter) {
    this.selectedFilter = selectedFilter;
  }

  /**
   * Maps a filter string to a label by comparing it with simple class names. "Movie", "Show" and
   * "Channel" each get their own label, and any other string, including an unknown one, falls
   * through to the programs label.
   */
  private final String getFilterLabel(String filterType, Context context) {
    int labelRes;
    if (Intrinsics.areEqual((Object) filterType, (Object) Movie.class.getSimpleName())) {
      labelRes = com.bradatra.aliceoid.R.string.search_filter_movies;
    } else if (Intrinsics.areEqual((Object) filterType, (Object) Show.class.getSimpleName())) {
      labelRes = com.bradatra.aliceoid.R.string.search_filter_shows;
    } else if (Intrinsics.areEqual((Object) filterType, (Object) Channel.class.getSimpleName())) {
      labelRes = com.bradatra.aliceoid.R.string.search_filter_channels;
    } else {
      labelRes = com.bradatra.aliceoid.R.string.search_filter_programs;
    }

    return StringResourcesKt.getString(context, labelRes, new Object[0]);
  }

  @Override
  public int getItemCount() {
    return this.filters.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    this.bindFilterHolder((FilterViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return (RecyclerView.ViewHolder) this.createFilterHolder(parent, viewType);
  }

  public void bindFilterHolder(FilterViewHolder holder, int position) {
    Intrinsics.checkParameterIsNotNull(holder, "holder");
    CheckBox checkBox = holder.getCheckBox();
    final String filter = this.filters.get(position);
    // The old listener is detached first. Otherwise the setChecked call below would fire it, which
    // would change the selection, call the filter listener and request a full refresh in the
    // middle of binding.
    checkBox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
    checkBox.setChecked(Intrinsics.areEqual((Object) this.selectedFilter, (Object) filter));
    Context context = holder.getCheckBox().getContext();
    Intrinsics.checkExpressionValueIsNotNull(context, "holder.checkbox.context");
    checkBox.setText(this.getFilterLabel(filter, context));
    // A new listener is built on each bind so that it captures this row's filter.
    checkBox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) (new FilterCheckedListener(filter, this, position, holder)));
  }

  public FilterViewHolder createFilterHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkParameterIsNotNull(parent, "parent");
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // attachToRoot is false because the RecyclerView adds the row itself. viewType is not used,
    // since every row shares this layout.
    ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.view_search_filter_breadcrumb, parent, false);
    Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate<\u2026readcrumb, parent, false)");
    View root = ((AbstractCheckBoxBinding) binding).getRoot();
    Intrinsics.checkExpressionValueIsNotNull(root, "DataBindingUtil.inflate<\u2026rumb, parent, false).root");
    return new FilterViewHolder(root);
  }

  public final Function1<String, Unit> getOnFilterSelectedListener() {
    return (Function1<String, Unit>) this.filterListener;
  }

  /**
   * Replaces the list and the selection together, then redraws; the filter listener is not called.
   */
  public final void setFilters(List<String> allFilters, String selectedFilter) {
    Intrinsics.checkParameterIsNotNull(allFilters, "allFilters");
    this.filters = allFilters;
    this.selectedFilter = selectedFilter;
    this.notifyDataSetChanged();
  }

  public final void setOnFilterSelectedListener(Function1<? super String, Unit> listener) {
    this.filterListener = listener;
  }

  /**
   * Unchecks every row without notifying the filter listener.
   */
  public final void clearFilter() {
    this.selectedFilter = null;
    this.notifyDataSetChanged();
  }
}
