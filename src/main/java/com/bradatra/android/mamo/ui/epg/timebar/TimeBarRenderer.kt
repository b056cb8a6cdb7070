/*
 * Draws the EPG time bar. One part is a strip to the right of the channel column, with time labels
 * at slot boundaries and tick marks that subdivide each slot. The other is a box above the channel
 * column showing the weekday and day/month of timeLowerBoundary. Both are placed from
 * scrollX/scrollY, so they stay pinned to the top while the grid scrolls. draw overwrites the
 * Rects and Paints the caller passes in. It clips the strip first, then draws the date box after
 * restoring the canvas, so the box is unclipped. The date text briefly grows whenever the weekday
 * shown changes.
 */
package com.bradatra.android.mamo.ui.epg.timebar

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import com.bradatra.aliceoid.R
import com.bradatra.android.mamo.common.config.DateTimeUtils
import com.bradatra.android.mamo.common.config.ThemeHelper
import com.bradatra.android.mamo.common.extensions.getAnimatedFloat
import com.bradatra.android.mamo.common.extensions.getDimensionFloat
import com.bradatra.android.mamo.ui.epg.EpgView
import java.util.concurrent.TimeUnit

class TimeBarRenderer(private val epgView: EpgView) {

    private val subdivisions = 6
    /**
     * Integer division: a slotDuration of 1800 would give ticks every 300 units.
     */
    private val segmentWidth = EpgView.Companion.slotDuration / subdivisions

    private val largeIndicatorTopMargin by lazy { epgView.getDimensionFloat(R.dimen.epg_time_bar_indicator_top_margin) }
    private val indicatorBottomMargin by lazy { epgView.getDimensionFloat(R.dimen.epg_time_bar_indicator_bottom_margin) }
    private val largeIndicatorWidth by lazy { epgView.getDimensionFloat(R.dimen.epg_time_bar_indicator_width) }
    /**
     * Minor ticks start twice as far below the label and are half as thick as the major tick.
     */
    private val smallIndicatorTopMargin by lazy { largeIndicatorTopMargin * 2 }
    private val smallIndicatorWidth by lazy { largeIndicatorWidth / 2 }
    private val textSize by lazy { epgView.getDimensionFloat(R.dimen.epg_time_bar_text) }
    private val indicatorTextTopMargin by lazy { epgView.getDimensionFloat(R.dimen.epg_time_bar_indicator_text_top_margin) }
    private val dateTextTopMargin by lazy { epgView.getDimensionFloat(R.dimen.epg_time_bar_date_text_top_margin) }

    private val textColor by lazy { ThemeHelper.getTheme(epgView.context).getTextColor() }
    private val indicatorColor by lazy { ThemeHelper.getTheme(epgView.context).getIndicatorColor() }
    private val backgroundColor by lazy { ThemeHelper.getTheme(epgView.context).getBackgroundColor() }

    /**
     * Scales the date text size from 1 to 1.5 and back over 500 ms; each frame invalidates the
     * view so drawDate repaints with the new factor.
     */
    private val dateAnimator = ValueAnimator().apply {
        setFloatValues(1f, 1.5f, 1f)
        duration = 500L
        addUpdateListener { epgView.invalidate() }
    }

    /**
     * Empty until the first drawDate, which lets the first weekday be recorded without triggering
     * a pulse.
     */
    private var currentDate = ""

    /**
     * The strip starts after the channel column plus margin, and its right edge extends a full
     * view width past that; the clip in draw limits it to the canvas.
     */
    fun calculateBounds(rect: Rect) {
        rect.apply {
            left = epgView.scrollX + epgView.channelLayoutWidth + epgView.baseMarginSize
            top = epgView.scrollY
            right = left + epgView.width
            bottom = top + epgView.timeBarHeight
        }
    }

    /**
     * Reuses the caller's rect, overwriting the strip bounds with the channel-column box.
     */
    private fun drawDate(canvas: Canvas, rect: Rect, paint: Paint, textPaint: TextPaint) {
        rect.apply {
            left = epgView.scrollX
            top = epgView.scrollY
            right = left + epgView.channelLayoutWidth
            bottom = top + epgView.timeBarHeight
        }

        paint.color = backgroundColor
        canvas.drawRect(rect, paint)

        textPaint.apply {
            color = textColor
            textSize = this@TimeBarRenderer.textSize * dateAnimator.getAnimatedFloat()
            textAlign = Paint.Align.CENTER
        }

        val weekday = DateTimeUtils.getWeekday(TimeUnit.SECONDS.toMillis(epgView.timeLowerBoundary)).toUpperCase()
        val date = DateTimeUtils.getDayAndMonth(TimeUnit.SECONDS.toMillis(epgView.timeLowerBoundary)).toUpperCase()

        // Pulse the date text whenever the displayed weekday changes
        if (currentDate.isEmpty()) {
            currentDate = weekday
        } else if (currentDate != weekday) {
            currentDate = weekday
            // Cancelling first restarts a pulse that is still running from scale 1.
            dateAnimator.cancel()
            dateAnimator.start()
        }

        val weekdayCenterY = rect.top + dateTextTopMargin
        // The day/month line sits one more margin below the weekday line.
        val dateCenterY = rect.top + (dateTextTopMargin * 2)
        canvas.drawText(weekday, rect.exactCenterX(), weekdayCenterY, textPaint)
        canvas.drawText(date, rect.exactCenterX(), dateCenterY, textPaint)
    }

    fun draw(canvas: Canvas, drawingRect: Rect, clipRect: Rect, measuringRect: Rect, paint: Paint, textPaint: TextPaint) {
        calculateBounds(drawingRect)
        calculateBounds(clipRect)

        // The clip keeps labels and ticks scrolled left from painting over the date box; restore
        // happens before drawDate.
        canvas.save()
        canvas.clipRect(clipRect)

        paint.color = backgroundColor
        canvas.drawRect(drawingRect, paint)
        paint.color = indicatorColor
        textPaint.textAlign = Paint.Align.CENTER
        // Reset every frame because drawDate leaves the shared textPaint scaled by the animator.
        textPaint.textSize = textSize
        textPaint.color = textColor

        // Starting one slot before the lower boundary draws the label and ticks of the slot partly
        // visible at the left edge.
        val sectionsBeforeLower = -1
        val sectionsAfterUpper = EpgView.Companion.visibleDuration / EpgView.Companion.slotDuration

        // Worked example with lower 1000 and slot 1800: index 0 gives (1000+0+900)/1800 = 1, so
        // 1800; index -1 gives (1000-1800+900)/1800 = 0, so 0.
        for (indicatorIndex in sectionsBeforeLower..sectionsAfterUpper) {
            // Rounded to the nearest section boundary
            val centerTimestamp = EpgView.Companion.slotDuration *
                    (
                            (
                                    epgView.timeLowerBoundary +
                                            (indicatorIndex * EpgView.Companion.slotDuration) +
                                            EpgView.Companion.slotDuration / 2
                                    ) / EpgView.Companion.slotDuration
                            )
            val indicatorTitle = DateTimeUtils.getTime(centerTimestamp)

            textPaint.getTextBounds(indicatorTitle, 0, indicatorTitle.length, measuringRect)
            val indicatorTitleX = epgView.toX(centerTimestamp).toFloat()
            // Label baseline is the text height plus a margin below the strip top; ticks begin
            // below it.
            val indicatorTitleY = drawingRect.top + measuringRect.height() + indicatorTextTopMargin
            canvas.drawText(indicatorTitle, indicatorTitleX, indicatorTitleY, textPaint)

            // The inclusive range draws seven ticks; the seventh lands on the next slot boundary,
            // where the next iteration draws a major tick.
            for (subdivisionIndex in 0..subdivisions) {
                val timestamp = centerTimestamp + subdivisionIndex * segmentWidth
                val lineX = epgView.toX(timestamp).toFloat()
                val topMargin: Float
                val indicatorWidth: Float

                // Only the tick at the labelled timestamp is major.
                if (subdivisionIndex == 0) {
                    topMargin = largeIndicatorTopMargin
                    indicatorWidth = largeIndicatorWidth
                } else {
                    topMargin = smallIndicatorTopMargin
                    indicatorWidth = smallIndicatorWidth
                }

                paint.strokeWidth = indicatorWidth
                canvas.drawLine(
                        lineX,
                        indicatorTitleY + topMargin,
                        lineX,
                        drawingRect.bottom - indicatorBottomMargin,
                        paint
                )
            }
        }

        canvas.restore()
        // Called after restore, so the date box is drawn outside the strip's clip.
        drawDate(canvas, drawingRect, paint, textPaint)
    }

}
