// Stands in for com.l4digital.fastscroll:fastscroll (FastScrollRecyclerView), which no registry serves:
// a plain RecyclerView without the drag handle and section bubble.
package com.l4digital.fastscroll;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class FastScrollRecyclerView extends RecyclerView {

    public FastScrollRecyclerView(Context context) {
        super(context);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
