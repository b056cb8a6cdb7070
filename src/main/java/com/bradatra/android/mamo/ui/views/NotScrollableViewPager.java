/*
 * ViewPager that ignores all touch input. Both touch handlers return false, so swiping cannot
 * change the page.
 */
package com.bradatra.android.mamo.ui.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.HashMap;

public final class NotScrollableViewPager extends ViewPager {
    private HashMap _$_findViewCache;

    public NotScrollableViewPager(Context context, AttributeSet attrb) {
        super(context, attrb);
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Returning false here also leaves touches to the pages' own views.
     */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

}
