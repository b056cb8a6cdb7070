/*
 * Base RecyclerView adapter for picker lists. It holds the item list, counts rows from getItems(),
 * and inflates each row from dialog_picker_row into a PickerViewHolder that looks up its start and
 * end TextViews once. Subclasses bind the data. A no-argument click callback can be stored so a
 * host such as PickerDialog can react when a row is picked.
 */
package com.bradatra.android.mamo.ui.views;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.databinding.TextPairBaseBinding;

import java.util.List;

public abstract class PickerAdapter<T>
    extends RecyclerView.Adapter<PickerAdapter.PickerViewHolder> {

    private final List<T> items;
    private Function0<Unit> itemClickCallback;

    /**
     * Replaces any earlier callback. PickerDialog sets this in its constructor, so a callback set
     * before the dialog is built is overwritten.
     */
    public final void setItemClickCallback(Function0<Unit> callback) {
        this.itemClickCallback = callback;
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row itself. The cast to
     * TextPairBaseBinding fails with ClassCastException if the row layout generates a different
     * binding class.
     */
    public PickerViewHolder createItemViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.dialog_picker_row, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate<\u2026icker_row, parent, false)");
        View root = ((TextPairBaseBinding) binding).getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root, "DataBindingUtil.inflate<\u2026_row, parent, false).root");
        return new PickerViewHolder(root);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Goes through getItems() instead of the field, so a subclass that overrides getItems()
        // also changes the row count.
        return getItems().size();
    }

    public List<T> getItems() {
        return this.items;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public PickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    public final Function0<Unit> getItemClickCallback() {
        return this.itemClickCallback;
    }

    public PickerAdapter(List<? extends T> list) {
        Intrinsics.checkParameterIsNotNull(list, "items");
        // Keeps the caller's list reference without copying it. Later changes to that list change
        // getItemCount(), but the adapter only redraws after a notify call.
        this.items = (List<T>) list;
    }

    /**
     * Holds the row view and its two TextViews, found once per holder so binding does not search
     * the view tree for every item.
     */
    public static final class PickerViewHolder
        extends RecyclerView.ViewHolder {

        private final View itemView;

        public final TextView getEndTextView() {
            return this.endTextView;
        }

        public final View getItemView() {
            return this.itemView;
        }

        public final TextView getStartTextView() {
            return this.startTextView;
        }

        private final TextView endTextView;
        private final TextView startTextView;

        public PickerViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "itemView");
            this.itemView = view;
            // The checks throw if the row layout lacks pickerStartTv or pickerEndTv, so both ids
            // must stay in the row layout.
            TextView textView = (TextView) this.itemView.findViewById(com.bradatra.android.mamo.R.id.pickerStartTv);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.pickerStartTv");
            this.startTextView = textView;
            TextView textView2 = (TextView) this.itemView.findViewById(com.bradatra.android.mamo.R.id.pickerEndTv);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "itemView.pickerEndTv");
            this.endTextView = textView2;
        }
    }
}
