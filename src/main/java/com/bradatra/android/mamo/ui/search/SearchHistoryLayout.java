/*
 * Frame layout that inflates the search history panel, shows one clickable row per history string,
 * and forwards row clicks and the clear action to callbacks set by its owner. Both kinds of
 * listener read the callback at click time, so the owner can set callbacks after the rows are
 * built; a null callback makes its click do nothing. Child views are fetched through a lazily
 * built id cache.
 */
package com.bradatra.android.mamo.ui.search;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.databinding.SearchHistoryBinding;
import com.bradatra.android.mamo.databinding.TitleTextBinding2;

import java.util.HashMap;
import java.util.List;

public final class SearchHistoryLayout extends FrameLayout {
    private Function0<Unit> onDeleteClick;
    private Function1<? super String, Unit> onItemClick;
    private HashMap viewCache;

    public SearchHistoryLayout(Context context, AttributeSet attributeSet) {
        // Uses style attribute 0; mask 4 tells the next constructor to ignore the passed style.
        this(context, attributeSet, 0, 4, null);
    }

    public SearchHistoryLayout(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker marker) {
        // When bit 4 of i2 is set, the style becomes 0 whatever i holds. For example, i2 = 4 with
        // i = 7 still gives 0.
        this(context, attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public final Function1<String, Unit> getOnItemClick() {
        return (Function1<String, Unit>) this.onItemClick;
    }

    public final void setOnItemClick(Function1<? super String, Unit> cVar) {
        this.onItemClick = cVar;
    }

    public final Function0<Unit> getOnDeleteClick() {
        return this.onDeleteClick;
    }

    public final void setOnDeleteClick(Function0<Unit> aVar) {
        this.onDeleteClick = aVar;
    }

    public SearchHistoryLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Attached to this layout, so the inflated views become children that findViewById can
        // reach.
        SearchHistoryBinding searchHistoryBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_search_history, this, true);
        Intrinsics.checkExpressionValueIsNotNull(searchHistoryBinding, "DataBindingUtil.inflate<…arch_history, this, true)");
        searchHistoryBinding.getRoot();
        ((TextView) findCachedView(ViewIds.id.searchHistoryClearTv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Function0<Unit> onDeleteClick = SearchHistoryLayout.this.getOnDeleteClick();
                if (onDeleteClick != null) {
                    onDeleteClick.invoke();
                }
            }
        });
    }

    public final void setHistoryItems(List<String> list) {
        Intrinsics.checkParameterIsNotNull(list, "historyItems");
        ((LinearLayout) findCachedView(ViewIds.id.searchHistoryList)).removeAllViews();
        for (String str : list) {
            // Inflated with the list as parent but attachToRoot false; the row is added to the
            // list at the end of the loop.
            TitleTextBinding2 searchHistoryItemBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), (int) R.layout.row_search_history_item, (LinearLayout) findCachedView(ViewIds.id.searchHistoryList), false);
            Intrinsics.checkExpressionValueIsNotNull(searchHistoryItemBinding, "DataBindingUtil.inflate<… searchHistoryList,false)");
            View e = searchHistoryItemBinding.getRoot();
            Intrinsics.checkExpressionValueIsNotNull(e, "DataBindingUtil.inflate<…chHistoryList,false).root");
            TextView textView = (TextView) e.findViewById(R.id.searchHistoryItemText);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView");
            textView.setText(str);
            // Each row gets its own listener holding its own string, so duplicate entries become
            // separate rows that report the same text.
            textView.setOnClickListener(new HistoryItemClickListener(str, this));
            ((LinearLayout) findCachedView(ViewIds.id.searchHistoryList)).addView(e);
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // The cache also stores null for an id that is not found, and that id is looked up again
        // on the next call.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
