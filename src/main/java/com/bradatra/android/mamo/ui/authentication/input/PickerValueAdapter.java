/*
 * Binds PickerValue items into PickerAdapter rows: each row shows the item's localized value, and
 * a click reports the item to onSelected and then runs the adapter's item-click callback if one is
 * set.
 */
package com.bradatra.android.mamo.ui.authentication.input;

import android.view.View;

import com.bradatra.android.mamo.api.model.PickerValue;
import com.bradatra.android.mamo.ui.views.PickerAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PickerValueAdapter extends PickerAdapter<PickerValue> {
    /**
     * Holds the same list given to the superclass, and getItems returns this one.
     */
    private final List<PickerValue> items2;
    private final Function1<PickerValue, Unit> onSelected;

    public PickerValueAdapter(List<PickerValue> items, Function1<? super PickerValue, Unit> onSelected) {
        super(items);
        Intrinsics.checkParameterIsNotNull(items, "items");
        Intrinsics.checkParameterIsNotNull(onSelected, "onSelected");
        this.items2 = items;
        this.onSelected = (Function1<PickerValue, Unit>) onSelected;
    }

    @Override
    public void onBindViewHolder(PickerAdapter.PickerViewHolder holder, final int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.getStartTextView().setText(((PickerValue) getItems().get(position)).getLocalizedValue());
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Uses the position captured at bind time; onSelected runs before the optional
                // item-click callback.
                PickerValueAdapter.this.getOnSelected().invoke(PickerValueAdapter.this.getItems().get(position));
                Function0<Unit> itemClickCallback = PickerValueAdapter.this.getItemClickCallback();
                if (itemClickCallback != null) {
                    itemClickCallback.invoke();
                }
            }
        });
    }

    @Override
    public List<PickerValue> getItems() {
        return this.items2;
    }

    public final Function1<PickerValue, Unit> getOnSelected() {
        return this.onSelected;
    }
}
