/*
 * Reacts to a filter checkbox toggle by updating the adapter's single selection, telling the
 * adapter's listener, then rebinding every row.
 */
package com.bradatra.android.mamo.ui.search;

import android.widget.CompoundButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class FilterCheckedListener implements CompoundButton.OnCheckedChangeListener {

   final SearchFilterAdapter.FilterViewHolder holder;
   final int position;
   final SearchFilterAdapter adapter;
   final String filter;

   FilterCheckedListener(String filter, SearchFilterAdapter adapter, int position, SearchFilterAdapter.FilterViewHolder holder) {
      this.filter = filter;
      this.adapter = adapter;
      this.position = position;
      this.holder = holder;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // Unchecking clears the selection to null rather than picking another filter, so the
      // selection is one filter or none.
      adapter.setSelectedFilter(isChecked ? filter : null);
      Function1<String, Unit> listener = adapter.getOnFilterSelectedListener();
      if(listener != null){
         // The listener gets the new selection, null when unchecked, before adapter.notifyDataSetChanged() runs.
         listener.invoke(adapter.getSelectedFilter());
      }

      // Rebinding unchecks any other row that was checked before this toggle.
      adapter.notifyDataSetChanged();
   }
}
