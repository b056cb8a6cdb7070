/*
 * Text view that caps its line count to as many lines as fit in its current height, and recomputes
 * the cap after every size change.
 */
package com.bradatra.android.mamo.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.HashMap;

public final class EllipsizingTextView extends AppCompatTextView {
    private HashMap _$_findViewCache;

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    // Limits the line count to what fits into the new height.
    @Override
    protected void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted to run later on the view's message queue rather than inside the size callback.
        // The cap is the height divided by the line height, rounded down. For example, a 100px
        // view with 24px lines allows 4 lines.
        this.post((Runnable) (new Runnable() {
            public final void run() {
                EllipsizingTextView.this.setMaxLines(h / EllipsizingTextView.this.getLineHeight());
            }
        }));
    }

}
