package com.bradatra.android.mamo.ui.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import c.t;

import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.api.model.ViewableInterface;

/**
 * Binds the title and the click handler. Subclasses call super.bind before binding their own
 * views.
 */
public class ResultViewHolder extends RecyclerView.w {

    private final c.f.a.b_2<ViewableInterface, t> onItemClick;
    private final TextView titleView;

    public ResultViewHolder(View itemView, c.f.a.b_2<? super ViewableInterface, t> onItemClick) {
        super(itemView);
        c.f.b.j.b(itemView, "itemView");
        this.onItemClick = (c.f.a.b_2<ViewableInterface, t>) onItemClick;
        View v = itemView.findViewById(ViewIds.searchResultTitleTv);
        c.f.b.j.a(v, "itemView.searchResultTitleTv");
        titleView = (TextView)v;
    }

    public void bind(final ViewableInterface viewable) {
        c.f.b.j.b(viewable, "viewable");
        titleView.setText(viewable.getTitle());
        // The click handler is replaced on every bind so that a recycled row reports the viewable
        // it currently shows.
        a.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                c.f.a.b_2<ViewableInterface, t> listener = ResultViewHolder.this.onItemClick;
                // onItemClick may be null; clicks then do nothing.
                if(listener != null){
                    listener.a(viewable);
                }

            }
        }));
    }
}
