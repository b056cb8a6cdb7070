/*
 * Click handler for one history row. It keeps the row's text and the owning layout, and on click
 * it passes that text to whatever item callback the layout holds at that moment. When no callback
 * is set, the click does nothing.
 */
package com.bradatra.android.mamo.ui.search;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class HistoryItemClickListener implements View.OnClickListener {
    final String $item;
    final SearchHistoryLayout this$0;

    HistoryItemClickListener(String str, SearchHistoryLayout searchHistoryLayout) {
        this.$item = str;
        this.this$0 = searchHistoryLayout;
    }

    @Override
    public final void onClick(View view) {
        Function1<String, Unit> onItemClick = this.this$0.getOnItemClick();
        if (onItemClick != null) {
            onItemClick.invoke(this.$item);
        }
    }
}
