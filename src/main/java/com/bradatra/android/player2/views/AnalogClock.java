/*
 * Draws a white circular clock face with hour and minute hands, sized to the smaller side of the
 * view. onSizeChanged fixes that size, setClock stores the hour and minute of a millisecond
 * timestamp and schedules a redraw, and onDraw turns both values into rotations about the centre.
 */
package com.bradatra.android.player2.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bradatra.android.player2.AppResources;

import java.util.Date;

public final class AnalogClock extends View {

    private final Paint outlinePaint;
    private final Paint handPaint;
    /**
     * Field initializers run after the View constructor, so resources are available here, and the
     * value is set before the constructor body gives it to both paints.
     */
    private final int thickness = getResources().getDimensionPixelSize(AppResources.Dimens.player_clock_thickness);
    private int clockSize;
    private float hours;
    private float minutes;

    public AnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs);

        Paint outlinePaint = new Paint();
        outlinePaint.setStrokeWidth(thickness);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setAntiAlias(true);
        this.outlinePaint = outlinePaint;

        Paint handPaint = new Paint();
        handPaint.setStrokeWidth(thickness);
        handPaint.setStyle(Paint.Style.FILL);
        handPaint.setColor(Color.WHITE);
        handPaint.setAntiAlias(true);
        this.handPaint = handPaint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float outlineRadius = clockSize / 2;
        canvas.drawCircle(outlineRadius, outlineRadius, outlineRadius - thickness, outlinePaint);

        // Hours
        canvas.save();
        // The minute fraction moves the hour hand between marks: 3:30 gives (3 + 0.5) / 12 * 360 =
        // 105 degrees, and 15:30 gives 465, the same angle.
        canvas.rotate((hours + minutes / 60.0f) / 12.0f * 360.0f, outlineRadius, outlineRadius);
        // Hands start slightly below the centre and point straight up before rotation; this tip
        // stops three thicknesses from the top and the minute tip two, so the minute hand is the
        // longer one.
        canvas.drawLine(outlineRadius, outlineRadius + thickness / 2, outlineRadius, thickness * 3.0f, handPaint);
        canvas.restore();

        // Minutes
        canvas.save();
        canvas.rotate(minutes / 60.0f * 360.0f, outlineRadius, outlineRadius);
        canvas.drawLine(outlineRadius, outlineRadius + thickness / 2, outlineRadius, thickness * 2.0f, handPaint);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        if (w >= h) {
            clockSize = h;
        } else {
            clockSize = w;
        }
    }

    public final void setClock(long timestamp) {
        Date date = new Date(timestamp);
        hours = date.getHours();
        minutes = date.getMinutes();
        postInvalidate();
    }
}
