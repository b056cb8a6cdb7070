/*
 * Round toggle view that draws a filled circle in the theme's fill color. While checked, it also
 * draws a highlight-colored ring inside that circle. The ring width is read once from the view's
 * styled attributes in the constructor, and onDraw reads the stored checked flag.
 */
package com.bradatra.android.mamo.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.common.config.ThemeHelper;

import java.util.HashMap;

public final class CircleToggleButton extends View {
    private boolean checked;
    private final Paint fillPaint;
    private final Paint strokePaint;
    private final float strokeWidth;
    private HashMap _$_findViewCache;

    public CircleToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        fillPaint = new Paint();
        fillPaint.setColor(ThemeHelper.getColors(context).getFillColor());
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        // Index 0 is the first attribute of the CircleToggleButton styleable, and a missing value
        // gives a zero-width stroke. The array is recycled right after the read.
        TypedArray array = context.obtainStyledAttributes(attrs, ViewIds.Styleable.CircleToggleButton, 0, 0);
        strokeWidth = array.getDimension(0, 0.0F);
        array.recycle();

        strokePaint = new Paint();
        strokePaint.setColor(ThemeHelper.getColors(context).getHighlightColor());
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    public final boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle fits the shorter side and is centered. For example, a 100x60 view gets radius
        // 30 at (50, 30).
        float radius = (float) Math.min(getWidth(), getHeight()) / 2.0F;
        canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), radius, fillPaint);
        if (checked) {
            // The ring radius is pulled in by half the stroke width so the stroke stays inside the
            // fill. For example, radius 30 with a stroke of 4 is drawn at 28 and covers 26 to 30.
            canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), radius - strokeWidth / 2.0F, strokePaint);
        }

    }

    /**
     * Only stores the flag; onDraw reads it the next time the view is drawn.
     */
    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

}
