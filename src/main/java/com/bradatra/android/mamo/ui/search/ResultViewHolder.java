/*
 * Base holder for one search result row. It finds the title view once at construction; on each
 * bind it shows the title and routes taps to the item-click callback with the bound item.
 */
package com.bradatra.android.mamo.ui.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.api.model.ViewableInterface;

public class ResultViewHolder extends RecyclerView.ViewHolder {

    private final Function1<ViewableInterface, Unit> onItemClick;
    private final TextView titleView;

    public ResultViewHolder(View itemView, Function1<? super ViewableInterface, Unit> onItemClick) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        // The callback may be null, and taps are then ignored.
        this.onItemClick = (Function1<ViewableInterface, Unit>) onItemClick;
        View v = itemView.findViewById(ViewIds.searchResultTitleTv);
        Intrinsics.checkExpressionValueIsNotNull(v, "itemView.searchResultTitleTv");
        titleView = (TextView)v;
    }

    public void bind(final ViewableInterface viewable) {
        Intrinsics.checkParameterIsNotNull(viewable, "viewable");
        titleView.setText(viewable.getTitle());
        // The click listener is replaced on every bind, so a recycled row reports the item it
        // currently shows and not an earlier one.
        itemView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                Function1<ViewableInterface, Unit> listener = ResultViewHolder.this.onItemClick;
                if(listener != null){
                    listener.invoke(viewable);
                }

            }
        }));
    }
}
