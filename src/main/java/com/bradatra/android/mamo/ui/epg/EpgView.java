/*
 * Draws a scrollable programme grid on one canvas. Time maps to x through a fixed
 * seconds-per-pixel scale, counted from an origin a set number of days back, and channel rows are
 * stacked under a time bar. Sizes and theme colours come from lazy delegates. onDraw clamps
 * scroll, moves the time boundaries, reports day changes through newDayInView, then paints loading
 * days, broadcasts, live line, channel column, time bar and live triangle, each over the last.
 * updateEpg must run once epgData is set and the view has a size, since it computes the scale and
 * scroll limits.
 */
package com.bradatra.android.mamo.ui.epg;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;
import kotlin.Unit;

import com.bradatra.android.mamo.api.model.Broadcast;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.api.model.UserChannelsConnection;
import com.bradatra.android.mamo.api.model.UserChannelsEdge;
import com.bradatra.android.mamo.common.config.DateTimeUtils;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.ui.epg.timebar.TimeBarRenderer;
import com.bradatra.android.mamo.ui.epg.touch.EpgClickListener;
import com.bradatra.android.mamo.ui.epg.touch.EpgTouchHandler;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class EpgView extends View {

    /**
     * Companion giving other code read access to the static visible and slot durations.
     */
    public static final Durations Companion = new Durations(null);
    /**
     * Descriptors for the 23 lazy getters, filled in the static block in the same index order the
     * getters read.
     */
    static final KProperty[] delegatedProperties;
    private static int slotDurationSec;
    /**
     * Seconds of schedule that span the screen width minus the channel column;
     * computeSecondsPerPixel divides by it, so it sets the horizontal scale.
     */
    private static int visibleDurationSec;
    private static long refreshDelayMs;
    private HashMap _$_findViewCache;
    /**
     * Days to keep before today, from an integer resource, converted to seconds by DateTimeUtils
     * on first access. Together with DAYS_FORWARD_SEC it fixes the horizontal extent of the grid.
     */
    private final Lazy DAYS_BACK_SEC$delegate = LazyKt.lazy((Function0<Integer>) new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            return DateTimeUtils.daysToSeconds(EpgView.this.getResources().getInteger(com.bradatra.aliceoid.R.integer.epg_load_days_back));
        }
    });
    private final Lazy DAYS_FORWARD_SEC$delegate = LazyKt.lazy((Function0<Integer>) new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            return DateTimeUtils.daysToSeconds(EpgView.this.getResources().getInteger(com.bradatra.aliceoid.R.integer.epg_load_days_forward));
        }
    });
    private final Lazy channelLayoutMargin$delegate = LazyKt.lazy((Function0<Integer>) new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            return EpgView.this.getResources().getDimensionPixelSize(com.bradatra.aliceoid.R.dimen.epg_channel_layout_margin);
        }
    });
    private final Lazy channelLayoutPadding$delegate = LazyKt.lazy((Function0<Integer>) new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            return EpgView.this.getResources().getDimensionPixelSize(com.bradatra.aliceoid.R.dimen.epg_channel_layout_padding);
        }
    });
    private final Lazy channelLayoutHeight$delegate = LazyKt.lazy((Function0<Integer>) new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            return EpgView.this.getResources().getDimensionPixelSize(com.bradatra.aliceoid.R.dimen.epg_channel_layout_height);
        }
    });
    private final Lazy channelLayoutWidth$delegate = LazyKt.lazy((Function0<Integer>) new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            return EpgView.this.getResources().getDimensionPixelSize(com.bradatra.aliceoid.R.dimen.epg_channel_layout_width);
        }
    });
    private final Lazy timeBarHeight$delegate = LazyKt.lazy((Function0<Integer>) new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            return EpgView.this.getResources().getDimensionPixelSize(com.bradatra.aliceoid.R.dimen.epg_time_bar_height);
        }
    });
    private final Lazy baseMarginSize$delegate = LazyKt.lazy((Function0<Integer>) new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            return EpgView.this.getResources().getDimensionPixelSize(com.bradatra.aliceoid.R.dimen.epg_base_margin_size);
        }
    });
    /**
     * Derived from baseMarginSize, so its first read also triggers that resource lookup;
     * setBroadcastBounds subtracts it to inset a block at both top and bottom.
     */
    private final Lazy doubleBaseMarginSize$delegate = LazyKt.lazy((Function0<Integer>) new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            return EpgView.this.getBaseMarginSize() * 2;
        }
    });
    private final Lazy broadcastLayoutPadding$delegate = LazyKt.lazy((Function0<Integer>) new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            return EpgView.this.getResources().getDimensionPixelSize(com.bradatra.aliceoid.R.dimen.epg_broadcast_layout_padding);
        }
    });
    private final Lazy broadcastTextTopMargin$delegate = LazyKt.lazy((Function0<Float>) new Function0<Float>() {
        @Override
        public final Float invoke() {
            return ViewUtilsKt.getDimensionFloat(EpgView.this, com.bradatra.aliceoid.R.dimen.epg_broadcast_text_top_margin);
        }
    });
    private final Lazy broadcastTitleTextSize$delegate = LazyKt.lazy((Function0<Integer>) new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            return EpgView.this.getResources().getDimensionPixelSize(com.bradatra.aliceoid.R.dimen.epg_broadcast_title_text_size);
        }
    });
    private final Lazy liveLineWidth$delegate = LazyKt.lazy((Function0<Integer>) new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            return EpgView.this.getResources().getDimensionPixelSize(com.bradatra.aliceoid.R.dimen.epg_live_line_width);
        }
    });
    /**
     * Integer half of the live line width, for example 5 becomes 2; drawLiveTriangle uses it to
     * centre the triangle on the line.
     */
    private final Lazy liveLineHalfWidth$delegate = LazyKt.lazy((Function0<Integer>) new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            return EpgView.this.getLiveLineWidth() / 2;
        }
    });
    /**
     * Theme-dependent values, assigned in the constructor because their providers take the
     * constructor's context.
     */
    private final Lazy broadcastClippedPrefix$delegate;
    private final Lazy liveLineColor$delegate;
    private final Lazy loadingDayIndicatorColor$delegate;
    private final Lazy broadcastDisabledTitleTextColor$delegate;
    private final Lazy broadcastLayoutTextColorEnabled$delegate;
    private final Lazy channelLayoutBackground$delegate;
    private final Lazy broadcastLayoutBackgroundEnabled$delegate;
    private final Lazy broadcastLayoutBackgroundCurrent$delegate;
    private final Lazy broadcastLayoutBackgroundCurrentDarkOverlay$delegate;
    /**
     * Most title characters that must survive ellipsizing before a title is drawn; drawBroadcast
     * uses a smaller count for shorter titles.
     */
    private final int maxTitleLength;
    /**
     * Scratch rectangle shared by the drawing methods. Each one overwrites it before clipping, and
     * drawBroadcasts also passes it to drawBroadcast as the text clip bounds.
     */
    private final Rect clipRect;
    /**
     * Set to the scrolled viewport on each draw and then handed to the draw methods, which
     * overwrite it as scratch space for the rectangles they paint.
     */
    private final Rect visibleBounds;
    private final Rect dateRect;
    private final Paint paint;
    private final TextPaint textPaint;
    private final TimeBarRenderer timeBarRenderer;
    /**
     * Main-thread handler used only for the auto-refresh loop, so stopAutoRefresh can clear
     * everything queued on it.
     */
    private final Handler handler;
    private final EpgTouchHandler touchHandler;
    private int maxHorizontalScroll;
    private int maxVerticalScroll;
    private UserChannelsConnection epgData;
    private kotlin.jvm.functions.Function1<? super Long, Unit> newDayInView;
    /**
     * Horizontal scale and the time that maps to x equal to the channel column width.
     * updateBoundaries sets both, and toX and toTime depend on them.
     */
    private long secondsPerPixel;
    private long originTime;
    /**
     * Times at the left and right edges. updateBoundaries seeds them, and each onDraw moves them
     * with the scroll position.
     */
    private long lowerBoundary;
    private long upperBoundary;
    /**
     * Holds a boundary's old value while onDraw checks whether it crossed into another day.
     */
    private long previousBoundary;
    /**
     * Date string mapped to that day's start in seconds. Insertion order is kept, and every entry
     * draws a full-height band until it is removed.
     */
    private final Map<String, Long> loadingDays;
    private final EpgImageCache imageCache;
    /**
     * Reused by isDayChanged, so no Calendar is created on each frame.
     */
    private Calendar calendar1;
    private Calendar calendar2;
    /**
     * Broadcast id mapped to the window-space centre of its block. It is rebuilt on every
     * drawBroadcasts pass, so it only holds blocks drawn in the last frame; a repeated id keeps
     * the last position.
     */
    private final Map<String, int[]> broadcastTouchPoints;
    private BitmapDrawable tileBackground;
    /**
     * Rasterised once from a vector resource; it stays null if the vector cannot be created, and
     * drawLiveTriangle then draws nothing.
     */
    private final Bitmap liveTriangle;
    private final float liveTriangleHalfWidth;

    public EpgView(Context context, AttributeSet attrs) {
        // Mask bit 4 marks defStyle as not given, so the bridge constructor substitutes 0.
        this(context, attrs, 0, 4, null);
    }

    public EpgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.loadingDays = (Map) (new LinkedHashMap());
        this.imageCache = new EpgImageCache(this);
        this.clipRect = new Rect();
        this.visibleBounds = new Rect();
        this.dateRect = new Rect();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.timeBarRenderer = new TimeBarRenderer(this);
        this.handler = new Handler(Looper.getMainLooper());
        this.touchHandler = new EpgTouchHandler(this);
        this.broadcastClippedPrefix$delegate = LazyKt.lazy((Function0) (new ClippedTitlePrefixProvider(context)));
        this.liveLineColor$delegate = LazyKt.lazy((Function0) (new LiveLineColorProvider(context)));
        this.loadingDayIndicatorColor$delegate = LazyKt.lazy((Function0<Integer>) new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                return ViewUtilsKt.getColor(EpgView.this, com.bradatra.aliceoid.R.color.epg_loading_indicator_background);
            }
        });
        this.broadcastDisabledTitleTextColor$delegate = LazyKt.lazy((Function0) (new DisabledTitleTextColorProvider(context)));
        this.broadcastLayoutTextColorEnabled$delegate = LazyKt.lazy((Function0) (new BroadcastLayoutTextColorEnabledProvider(context)));
        this.channelLayoutBackground$delegate = LazyKt.lazy((Function0) (new ChannelLayoutBackgroundProvider(context)));
        this.broadcastLayoutBackgroundEnabled$delegate = LazyKt.lazy((Function0) (new BroadcastLayoutBackgroundEnabledProvider(context)));
        this.broadcastLayoutBackgroundCurrent$delegate = LazyKt.lazy((Function0) (new BroadcastLayoutBackgroundCurrentProvider(context)));
        this.broadcastLayoutBackgroundCurrentDarkOverlay$delegate = LazyKt
                .lazy((Function0) (new BroadcastLayoutBackgroundCurrentDarkOverlayProvider(context)));
        this.maxTitleLength = 3;
        this.calendar1 = Calendar.getInstance();
        this.calendar2 = Calendar.getInstance();
        this.broadcastTouchPoints = (Map) (new LinkedHashMap());
        // -1 means "not yet scrolled": getTimeFromCurrentPosition returns -1 while it holds, and
        // the first onDraw's clampScroll raises it to 0 or more.
        this.setScrollX(-1);
        // Clears the flag that lets a View skip onDraw, so the grid is painted.
        this.setWillNotDraw(false);
        // Width is still 0 here, so upperBoundary equals the origin until updateEpg runs from
        // onSizeChanged.
        this.updateBoundaries();
        int tileResId;
        // The tile bitmap follows the theme and repeats in both directions to fill blocks of
        // broadcasts outside the catch-up window.
        if (ThemeHelper.isDarkTheme(context)) {
            tileResId = com.bradatra.aliceoid.R.drawable.epg_broadcast_background_tile_dark;
        } else {
            tileResId = com.bradatra.aliceoid.R.drawable.epg_broadcast_background_tile;
        }

        this.tileBackground = new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(this.getResources(), tileResId));
        this.tileBackground.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        this.liveTriangle = this.loadVectorBitmap(com.bradatra.aliceoid.R.drawable.ic_live_triangle);
        Bitmap triangle = this.liveTriangle;
        // Integer-halved before conversion, so a 15 px wide triangle gives 7.0; 0 when there is no
        // bitmap.
        this.liveTriangleHalfWidth = triangle != null ? (float) (triangle.getWidth() / 2) : 0.0F;
        // Reads the fontFamily attribute from the BaseText style. Index 0 is that single requested
        // attribute, and a resource id of 0 leaves the default typeface in place.
        TypedArray styledAttributes = context.obtainStyledAttributes(com.bradatra.aliceoid.R.style.BaseText,
                new int[]{android.R.attr.fontFamily});
        int fontResId = styledAttributes.getResourceId(0, 0);
        if (fontResId != 0) {
            Typeface typeface = android.support.v4.content.res.ResourcesCompat.getFont(context, fontResId);
            if (typeface != null) {
                this.textPaint.setTypeface(typeface);
            }
        }

        // TypedArray instances must be recycled once read.
        styledAttributes.recycle();
    }

    public EpgView(Context context, AttributeSet attrs, int defStyle, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Kotlin default-argument bridge: when bit 4 of mask is set, defStyle is replaced by 0.
        this(context, attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    /**
     * Default-argument bridge for scrollToTime. Bit 2 makes verticalPos 0 and bit 4 makes center
     * true; time has no default.
     */
    public static void scrollToTime$default(EpgView view, long time, int verticalPos, boolean center, int mask, Object marker) {
        if ((mask & 2) != 0) {
            verticalPos = 0;
        }

        if ((mask & 4) != 0) {
            center = true;
        }

        view.scrollToTime(time, verticalPos, center);
    }

    /**
     * Each lazy getter reads its delegate, which computes the value on the first call and returns
     * the cached value afterwards. The descriptor fetched alongside it is not used.
     */
    private final int getDAYS_BACK_SEC() {
        Lazy delegate = this.DAYS_BACK_SEC$delegate;
        KProperty property = delegatedProperties[0];
        return ((Number) delegate.getValue()).intValue();
    }

    private final int getDAYS_FORWARD_SEC() {
        Lazy delegate = this.DAYS_FORWARD_SEC$delegate;
        KProperty property = delegatedProperties[1];
        return ((Number) delegate.getValue()).intValue();
    }

    public final int getChannelLayoutMargin() {
        Lazy delegate = this.channelLayoutMargin$delegate;
        KProperty property = delegatedProperties[2];
        return ((Number) delegate.getValue()).intValue();
    }

    private final int getChannelLayoutPadding() {
        Lazy delegate = this.channelLayoutPadding$delegate;
        KProperty property = delegatedProperties[3];
        return ((Number) delegate.getValue()).intValue();
    }

    public final int getChannelLayoutHeight() {
        Lazy delegate = this.channelLayoutHeight$delegate;
        KProperty property = delegatedProperties[4];
        return ((Number) delegate.getValue()).intValue();
    }

    public final int getChannelLayoutWidth() {
        Lazy delegate = this.channelLayoutWidth$delegate;
        KProperty property = delegatedProperties[5];
        return ((Number) delegate.getValue()).intValue();
    }

    public final int getTimeBarHeight() {
        Lazy delegate = this.timeBarHeight$delegate;
        KProperty property = delegatedProperties[6];
        return ((Number) delegate.getValue()).intValue();
    }

    public final int getBaseMarginSize() {
        Lazy delegate = this.baseMarginSize$delegate;
        KProperty property = delegatedProperties[7];
        return ((Number) delegate.getValue()).intValue();
    }

    private final int getDoubleBaseMarginSize() {
        Lazy delegate = this.doubleBaseMarginSize$delegate;
        KProperty property = delegatedProperties[8];
        return ((Number) delegate.getValue()).intValue();
    }

    private final int getBroadcastLayoutPadding() {
        Lazy delegate = this.broadcastLayoutPadding$delegate;
        KProperty property = delegatedProperties[9];
        return ((Number) delegate.getValue()).intValue();
    }

    private final float getBroadcastTextTopMargin() {
        Lazy delegate = this.broadcastTextTopMargin$delegate;
        KProperty property = delegatedProperties[10];
        return ((Number) delegate.getValue()).floatValue();
    }

    private final int getBroadcastTitleTextSize() {
        Lazy delegate = this.broadcastTitleTextSize$delegate;
        KProperty property = delegatedProperties[11];
        return ((Number) delegate.getValue()).intValue();
    }

    private final int getLiveLineWidth() {
        Lazy delegate = this.liveLineWidth$delegate;
        KProperty property = delegatedProperties[12];
        return ((Number) delegate.getValue()).intValue();
    }

    private final int getLiveLineHalfWidth() {
        Lazy delegate = this.liveLineHalfWidth$delegate;
        KProperty property = delegatedProperties[13];
        return ((Number) delegate.getValue()).intValue();
    }

    private final String getBroadcastClippedPrefix() {
        Lazy delegate = this.broadcastClippedPrefix$delegate;
        KProperty property = delegatedProperties[14];
        return (String) delegate.getValue();
    }

    private final int getLiveLineColor() {
        Lazy delegate = this.liveLineColor$delegate;
        KProperty property = delegatedProperties[15];
        return ((Number) delegate.getValue()).intValue();
    }

    private final int getLoadingDayIndicatorColor() {
        Lazy delegate = this.loadingDayIndicatorColor$delegate;
        KProperty property = delegatedProperties[16];
        return ((Number) delegate.getValue()).intValue();
    }

    private final int getBroadcastDisabledTitleTextColor() {
        Lazy delegate = this.broadcastDisabledTitleTextColor$delegate;
        KProperty property = delegatedProperties[17];
        return ((Number) delegate.getValue()).intValue();
    }

    private final int getBroadcastLayoutTextColorEnabled() {
        Lazy delegate = this.broadcastLayoutTextColorEnabled$delegate;
        KProperty property = delegatedProperties[18];
        return ((Number) delegate.getValue()).intValue();
    }

    private final int getChannelLayoutBackground() {
        Lazy delegate = this.channelLayoutBackground$delegate;
        KProperty property = delegatedProperties[19];
        return ((Number) delegate.getValue()).intValue();
    }

    private final int getBroadcastLayoutBackgroundEnabled() {
        Lazy delegate = this.broadcastLayoutBackgroundEnabled$delegate;
        KProperty property = delegatedProperties[20];
        return ((Number) delegate.getValue()).intValue();
    }

    private final int getBroadcastLayoutBackgroundCurrent() {
        Lazy delegate = this.broadcastLayoutBackgroundCurrent$delegate;
        KProperty property = delegatedProperties[21];
        return ((Number) delegate.getValue()).intValue();
    }

    private final int getBroadcastLayoutBackgroundCurrentDarkOverlay() {
        Lazy delegate = this.broadcastLayoutBackgroundCurrentDarkOverlay$delegate;
        KProperty property = delegatedProperties[22];
        return ((Number) delegate.getValue()).intValue();
    }

    public final kotlin.jvm.functions.Function1<Long, Unit> getNewDayInView() {
        return (kotlin.jvm.functions.Function1<Long, Unit>) this.newDayInView;
    }

    public final void setNewDayInView(kotlin.jvm.functions.Function1<? super Long, Unit> newDayInView) {
        this.newDayInView = newDayInView;
    }

    /**
     * x of now minus half the visible duration. For 5400 visible seconds that is 2700 seconds
     * before now; scrollToNow scrolls toward this position.
     */
    private final int getXPositionStart() {
        return this.toX(CommonUtilsKt.nowSeconds() - (long) (visibleDurationSec / 2));
    }

    /**
     * Subtracts the channel column width before toTime, undoing the offset toX adds. Returns -1
     * while scrollX still holds the constructor's sentinel.
     */
    public final long getTimeFromCurrentPosition() {
        return this.getScrollX() == -1 ? -1L : this.toTime(this.getScrollX() - this.getChannelLayoutWidth());
    }

    public final UserChannelsConnection getEpgData() {
        return this.epgData;
    }

    public final void setEpgData(UserChannelsConnection epgData) {
        this.epgData = epgData;
    }

    public final int getMaxHorizontalScroll() {
        return this.maxHorizontalScroll;
    }

    public final void setMaxHorizontalScroll(int maxHorizontalScroll) {
        this.maxHorizontalScroll = maxHorizontalScroll;
    }

    public final int getMaxVerticalScroll() {
        return this.maxVerticalScroll;
    }

    public final void setMaxVerticalScroll(int maxVerticalScroll) {
        this.maxVerticalScroll = maxVerticalScroll;
    }

    public final long getTimeLowerBoundary() {
        return this.lowerBoundary;
    }

    public final void setTimeLowerBoundary(long lowerBoundary) {
        this.lowerBoundary = lowerBoundary;
    }

    public final long getTimeUpperBoundary() {
        return this.upperBoundary;
    }

    public final void setTimeUpperBoundary(long upperBoundary) {
        this.upperBoundary = upperBoundary;
    }

    /**
     * Order matters: toTime reads secondsPerPixel and originTime, so both are computed first.
     * upperBoundary uses getWidth(), which is 0 before layout.
     */
    private final void updateBoundaries() {
        this.secondsPerPixel = this.computeSecondsPerPixel();
        this.originTime = this.computeOrigin();
        this.lowerBoundary = this.toTime(0);
        this.upperBoundary = this.toTime(this.getWidth());
    }

    /**
     * Content height is where a row after the last would start. With 10 rows of height 100, margin
     * 10 and a 50 px bar, that is 1000 + 110 + 50 = 1160, so a 600 px view may scroll 560; shorter
     * content gives 0.
     */
    private final void updateMaxVerticalScroll() {
        UserChannelsConnection epgData = this.epgData;
        int contentHeight;
        if (epgData != null) {
            contentHeight = this.channelTop(epgData.getEdges().size());
        } else {
            contentHeight = 0;
        }

        this.maxVerticalScroll = contentHeight >= this.getHeight() ? contentHeight - this.getHeight() : 0;
    }

    private final void updateMaxHorizontalScroll() {
        // secondsSinceMidnight cancels between the two offsets. With one day back, one day
        // forward, 5400 visible seconds and 6 s/px: (86400 + 172800 - 2700 - 5400) / 6 = 41850 px.
        this.maxHorizontalScroll = (int) ((this.getStartOffset() + this.getEndOffset() - (long) visibleDurationSec) / this.secondsPerPixel);
    }

    /**
     * The lower edge is inclusive; the upper edge counts only up to upperBoundary - 1.
     */
    private final boolean isTimeInBounds(long seconds) {
        return this.lowerBoundary <= seconds && this.upperBoundary - (long) 1 >= seconds;
    }

    /**
     * True when the start lies in the range, when the end lies in it, or when the broadcast spans
     * the whole range; all edges are inclusive.
     */
    private final boolean overlapsBounds(long start, long end) {
        return (this.lowerBoundary <= start && this.upperBoundary >= start)
                || (this.lowerBoundary <= end && this.upperBoundary >= end)
                || (start <= this.lowerBoundary && end >= this.upperBoundary);
    }

    /**
     * Widens the range by the bitmap's width on each side, with an exclusive upper end, so the
     * triangle is still drawn near the edges.
     */
    private final boolean isBitmapInBounds(long seconds, Bitmap bitmap) {
        long lowerLimit = this.lowerBoundary - (long) bitmap.getWidth();
        long upperLimit = this.upperBoundary + (long) bitmap.getWidth();
        return lowerLimit <= seconds && upperLimit > seconds;
    }

    /**
     * The origin is now minus the start offset, so every loaded second maps to a non-negative
     * pixel offset past the channel column.
     */
    private final long computeOrigin() {
        return CommonUtilsKt.nowSeconds() - this.getStartOffset();
    }

    // Seconds from the earliest loaded day up to now
    private final long getStartOffset() {
        return (long) this.getDAYS_BACK_SEC() + (long) DateTimeUtils.secondsSinceMidnight();
    }

    // Seconds from now up to the end of the last loaded day, less half of the visible range
    private final long getEndOffset() {
        long daysForward = (long) this.getDAYS_FORWARD_SEC();
        return daysForward + (long) 86400 - (long) DateTimeUtils.secondsSinceMidnight() - (long) (visibleDurationSec / 2);
    }

    /**
     * 0 means no earlier boundary exists yet (for example before the first draw after
     * construction), so no change is reported.
     */
    private final boolean isDayChanged(long previousSeconds, long newSeconds) {
        if (previousSeconds != 0L) {
            this.calendar1.setTimeInMillis(TimeUnit.SECONDS.toMillis(previousSeconds));
            this.calendar2.setTimeInMillis(TimeUnit.SECONDS.toMillis(newSeconds));
            return !DateTimeUtils.isSameDay(this.calendar1, this.calendar2);
        } else {
            return false;
        }
    }

    /**
     * Uses the display width, not the view width. Example: 5400 s over 1080 - 180 = 900 px gives 6
     * s/px. Integer division truncates, so 900 s over 1000 px would give 0.
     */
    private final long computeSecondsPerPixel() {
        long visibleDuration = (long) visibleDurationSec;
        Resources resources = this.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        return visibleDuration / (long) (resources.getDisplayMetrics().widthPixels - this.getChannelLayoutWidth());
    }

    /**
     * Example: with 6 s/px and a 180 px channel column, a time 600 s after the origin maps to 600
     * / 6 + 180 = 280.
     */
    public final int toX(long seconds) {
        return ((int) ((seconds - this.originTime) / this.secondsPerPixel)) + this.getChannelLayoutWidth();
    }

    /**
     * Inverse of toX without the channel column offset; x 0 maps to originTime. Callers that need
     * the offset subtract it first.
     */
    public final long toTime(int pixels) {
        return (long) pixels * this.secondsPerPixel + this.originTime;
    }

    /**
     * Each row has a margin above it, and the time bar sits above all rows. Row 2 with height 100,
     * margin 10 and bar 50 starts at 200 + 30 + 50 = 280.
     */
    private final int channelTop(int channelPosition) {
        return this.getChannelLayoutHeight() * channelPosition + this.getChannelLayoutMargin() * (channelPosition + 1) + this.getTimeBarHeight();
    }

    private final int getFirstVisibleChannelPosition() {
        // Example: scrollY 300, margin 10, bar 50, row height 100 gives (300 - 60) / 110 = 2.
        // Results below 0 are raised to 0.
        int position = (this.getScrollY() - this.getChannelLayoutMargin() - this.getTimeBarHeight()) / (this.getChannelLayoutHeight() + this.getChannelLayoutMargin());
        return position < 0 ? 0 : position;
    }

    private final int getLastVisibleChannelPosition() {
        UserChannelsConnection epgData = this.epgData;
        if (epgData != null) {
            int scrollY = this.getScrollY();

            int bottom = epgData.getEdges().size();

            int visibleBottom = scrollY + this.getHeight();

            // Example: scrollY 0, height 500, bar 50, margin 10, row 100 gives (500 + 50 - 10) /
            // 110 = 4, then capped at the last index.
            int lastVisible = (visibleBottom + this.getTimeBarHeight() - this.getChannelLayoutMargin()) / (this.getChannelLayoutHeight() + this.getChannelLayoutMargin());
            int maxInBounds = bottom - 1;

            if (lastVisible > maxInBounds) {
                lastVisible = maxInBounds;
            }

            // Adds one row when the visible bottom passes the rows counted so far. In the example,
            // 500 > 400 with 10 channels gives 5; the cap still holds.
            if (visibleBottom > this.getChannelLayoutHeight() * lastVisible && lastVisible < maxInBounds) {
                ++lastVisible;
            }

            return lastVisible;
        } else {
            return 0;
        }
    }

    private final void drawLiveLine(Canvas canvas, Rect rect) {
        // Skipped unless now lies between the left and right time boundaries.
        if (this.isTimeInBounds(CommonUtilsKt.nowSeconds())) {

            // Clips the line to the broadcast area, so it neither crosses the channel column nor
            // overlaps the time bar.
            this.setBroadcastsDrawingRectangle(this.clipRect);
            canvas.save();
            canvas.clipRect(this.clipRect);
            // The line's left edge sits at now and its width extends to the right; the line spans
            // the full view height.
            rect.left = this.toX(CommonUtilsKt.nowSeconds());
            rect.top = this.getScrollY();
            rect.right = rect.left + this.getLiveLineWidth();
            rect.bottom = rect.top + this.getHeight();
            this.paint.setColor(this.getLiveLineColor());
            canvas.drawRect(rect, this.paint);
            canvas.restore();
        }
    }

    private final void drawLiveTriangle(Canvas canvas) {
        if (this.liveTriangle != null) {

            if (this.isBitmapInBounds(CommonUtilsKt.nowSeconds(), this.liveTriangle)) {
                // Clips to the time bar's bounds, extended down by the base margin, so the
                // triangle can reach just below the bar.
                this.timeBarRenderer.calculateBounds(this.clipRect);
                this.clipRect.bottom = this.clipRect.bottom + this.getBaseMarginSize();
                canvas.save();
                canvas.clipRect(this.clipRect);
                // x centres the bitmap on the live line: the line's left edge plus half its width,
                // minus half the triangle width. y puts the triangle's bottom edge a base margin
                // below the time bar.
                canvas.drawBitmap(this.liveTriangle,
                        (float) this.toX(CommonUtilsKt.nowSeconds())
                                + (float) this.getLiveLineHalfWidth()
                                - this.liveTriangleHalfWidth,
                        (float) this.getScrollY()
                                + (float) this.getTimeBarHeight()
                                + (float) this.getBaseMarginSize()
                                - (float) this.liveTriangle.getHeight(),
                        this.paint);

                canvas.restore();
            }
        }
    }

    private final void drawLoadingDays(Canvas canvas, Rect rect) {
        // Clip starts under the time bar, so loading bands never cover it.
        this.clipRect.left = this.getScrollX();
        this.clipRect.top = this.getScrollY() + this.getTimeBarHeight();
        this.clipRect.right = this.getScrollX() + this.getWidth();
        this.clipRect.bottom = this.getScrollY() + this.getHeight();
        canvas.save();
        canvas.clipRect(this.clipRect);
        this.paint.setColor(this.getLoadingDayIndicatorColor());

        // One full-height band per loading day, from its start to 86400 seconds later.
        for (Map.Entry<String, Long> entry : this.loadingDays.entrySet()) {
            long dayStart = ((Number) entry.getValue()).longValue();
            rect.left = this.toX(dayStart);
            rect.top = this.getScrollY();
            rect.right = this.toX(dayStart + (long) 86400);
            rect.bottom = rect.top + this.getHeight();
            canvas.drawRect(rect, this.paint);
        }

        canvas.restore();
    }

    private final void drawBroadcasts(Canvas canvas, Rect bounds) {
        int firstChannel = this.getFirstVisibleChannelPosition();
        int lastChannel = this.getLastVisibleChannelPosition();
        this.setBroadcastsDrawingRectangle(this.clipRect);
        canvas.save();
        canvas.clipRect(this.clipRect);
        // Cleared first, so taps can only match blocks drawn in this frame.
        this.broadcastTouchPoints.clear();
        if (firstChannel <= lastChannel) {
            int channelPos = firstChannel;
            while (true) {
                // Narrows the shared clip to the current row's height. Left and right stay as
                // setBroadcastsDrawingRectangle set them, and drawBroadcast reads that left edge
                // for title placement.
                this.clipRect.top = this.channelTop(channelPos);
                this.clipRect.bottom = this.clipRect.top + this.getChannelLayoutHeight();
                canvas.save();
                canvas.clipRect(this.clipRect);
                boolean drawnBroadcast = false;
                UserChannelsConnection connection = this.epgData;
                if (connection != null) {
                    // getLastVisibleChannelPosition caps the position at size - 1, so this index
                    // is within the list.
                    UserChannelsEdge edge = (UserChannelsEdge) connection.getEdges().get(channelPos);
                    Intrinsics.checkExpressionValueIsNotNull(edge, "it.edges[pos]");
                    Channel node = edge.getNode();
                    Intrinsics.checkExpressionValueIsNotNull(node, "it.edges[pos].node");
                    // Stopping at the first miss after a hit relies on each channel's broadcasts
                    // being in time order.
                    for (Broadcast broadcast : node.getBroadcasts()) {
                        Intrinsics.checkExpressionValueIsNotNull(broadcast, "broadcast");
                        Long start = broadcast.getStart();
                        Intrinsics.checkExpressionValueIsNotNull(start, "broadcast.start");
                        long startSeconds = start;
                        Long stop = broadcast.getStop();
                        Intrinsics.checkExpressionValueIsNotNull(stop, "broadcast.stop");
                        // Only broadcasts overlapping the current time boundaries are drawn.
                        if (this.overlapsBounds(startSeconds, stop.longValue())) {
                            this.drawBroadcast(canvas, channelPos, broadcast, bounds, this.clipRect);
                            drawnBroadcast = true;
                        } else if (drawnBroadcast) {
                            // Past the visible range once drawing has started
                            break;
                        }
                    }

                    canvas.restore();
                }

                if (channelPos == lastChannel) {
                    break;
                }

                ++channelPos;
            }
        }

        canvas.restore();
    }

    private final void drawChannels(Canvas canvas, Rect bounds) {
        this.clipRect.left = this.getScrollX();
        this.clipRect.top = this.getScrollY() + this.getTimeBarHeight() + this.getBaseMarginSize();
        // Clip is the column width plus a quarter of the margin.
        this.clipRect.right = this.clipRect.left + this.getChannelLayoutWidth() + this.getChannelLayoutMargin() / 4;
        this.clipRect.bottom = this.getScrollY() + this.getHeight();
        canvas.save();
        canvas.clipRect(this.clipRect);
        int firstChannel = this.getFirstVisibleChannelPosition();
        int lastChannel = this.getLastVisibleChannelPosition();
        if (firstChannel <= lastChannel) {
            int channelPos = firstChannel;
            while (true) {
                // Logos are pinned at scrollX. onDraw calls this after drawBroadcasts, so the
                // column covers blocks scrolled beneath it.
                this.drawChannelLogo(canvas, channelPos, bounds);
                if (channelPos == lastChannel) {
                    break;
                }

                ++channelPos;
            }
        }

        canvas.restore();
    }

    private final void drawBroadcast(Canvas canvas, int channelPos, Broadcast broadcast, Rect rect, Rect textClipBounds) {
        Long start = broadcast.getStart();
        Intrinsics.checkExpressionValueIsNotNull(start, "broadcast.start");
        long startSeconds = start;
        Long stop = broadcast.getStop();
        Intrinsics.checkExpressionValueIsNotNull(stop, "broadcast.stop");
        // Overwrites rect, which is the caller's visibleBounds, with this block's area.
        this.setBroadcastBounds(channelPos, startSeconds, stop.longValue(), rect);

        // Three looks: live and available gets the current background, outside the catch-up window
        // gets the tiled background, and everything else gets the enabled background.
        if (ViewableExtensionsKt.isOnNow(broadcast) && broadcast.isLiveAvailable()) {
            canvas.drawRect(rect, this.paint);
            // Keeps the block edges, because rect is reshaped for the overlay below.
            int broadcastStart = rect.left;
            int broadcastEnd = rect.right;
            int nowX = this.toX(CommonUtilsKt.nowSeconds());
            rect.right = broadcastEnd;
            this.paint.setColor(this.getBroadcastLayoutBackgroundCurrent());
            canvas.drawRect(rect, this.paint);
            // The dark overlay covers only the part from the now position to the block's end.
            rect.left = nowX;
            rect.right = broadcastEnd;
            this.paint.setColor(this.getBroadcastLayoutBackgroundCurrentDarkOverlay());
            canvas.drawRect(rect, this.paint);
            // Restores the left edge, so the title and touch point use the whole block.
            rect.left = broadcastStart;
            this.textPaint.setColor(this.getBroadcastLayoutTextColorEnabled());
        } else if (!ViewableExtensionsKt.isInCatchupWindow(broadcast)) {
            this.tileBackground.setBounds(rect);
            this.tileBackground.draw(canvas);
            this.textPaint.setColor(this.getBroadcastDisabledTitleTextColor());
        } else {
            this.paint.setColor(this.getBroadcastLayoutBackgroundEnabled());
            canvas.drawRect(rect, this.paint);
            this.textPaint.setColor(this.getBroadcastLayoutTextColorEnabled());
        }

        // Insets both sides by the padding before measuring text room.
        rect.left += this.getBroadcastLayoutPadding();
        rect.right -= this.getBroadcastLayoutPadding();
        this.textPaint.setTextSize((float) this.getBroadcastTitleTextSize());
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        // Baseline example: top 100, text size 30 and top margin 8 give a baseline at 138.
        float textY = (float) rect.top + (float) this.getBroadcastTitleTextSize() + this.getBroadcastTextTopMargin();
        boolean clipped;
        // Clipped when the padded left edge lies left of the broadcast area's left edge (scrollX +
        // column width + base margin). The title is then pinned to that edge and gets the clipped
        // prefix.
        if (rect.left < textClipBounds.left) {
            clipped = true;
        } else {
            clipped = false;
        }

        float textX;
        if (clipped) {
            textX = (float) textClipBounds.left + (float) this.getBroadcastLayoutPadding();
        } else {
            textX = (float) rect.left;
        }

        String title;
        if (clipped) {
            title = this.getBroadcastClippedPrefix() + broadcast.getTitle();
        } else {
            title = broadcast.getTitle();
        }

        int fullLength = title.length();
        // Available width runs from the text start to the padded right edge; any overflow is cut
        // at the end.
        String ellipsized = TextUtils.ellipsize((CharSequence) title, this.textPaint, (float) rect.right - textX, TextUtils.TruncateAt.END).toString();
        // The title is only drawn when enough of it survives ellipsizing
        int minLength;
        // Example: "News" needs 3 characters and "AB" needs 2. A clipped title also needs the
        // prefix length, and an ellipsized one needs 1 more for the ellipsis.
        if (broadcast.getTitle().length() < this.maxTitleLength) {
            minLength = broadcast.getTitle().length();
        } else {
            minLength = this.maxTitleLength;
        }
        minLength = minLength + (clipped ? this.getBroadcastClippedPrefix().length() : 0);
        minLength = minLength + (fullLength > ellipsized.length() ? 1 : 0);

        // When too little survives, the block is drawn without a title.
        if (ellipsized.length() >= minLength) {
            canvas.drawText(ellipsized, textX, textY, (Paint) this.textPaint);
        }

        // Window coordinates: block centre minus scroll plus the view's window offset. A centre at
        // (500, 300), scroll (200, 100) and offset (0, 80) store (300, 280).
        int[] location = new int[]{0, 0};
        this.getLocationInWindow(location);
        Map<String, int[]> touchPoints = this.broadcastTouchPoints;
        String id = broadcast.getId();
        Intrinsics.checkExpressionValueIsNotNull((Object) id, "broadcast.id");
        touchPoints.put(id, new int[]{rect.centerX() - this.getScrollX() + location[0], rect.centerY() - this.getScrollY() + location[1]});
    }

    /**
     * Left sits at the start time. Right is pulled in by the base margin to leave a gap before the
     * next block, and top and bottom are each inset by one base margin.
     */
    private final void setBroadcastBounds(int channelPos, long start, long end, Rect rect) {
        rect.left = this.toX(start);
        rect.top = this.channelTop(channelPos) + this.getBaseMarginSize();
        rect.right = this.toX(end) - this.getBaseMarginSize();
        rect.bottom = rect.top + this.getChannelLayoutHeight() - this.getDoubleBaseMarginSize();
    }

    private final void drawChannelLogo(Canvas canvas, int channelPos, Rect rect) {
        UserChannelsConnection epgData = this.epgData;
        if (epgData != null) {

            // Cell pinned at scrollX so it stays put during horizontal scrolling.
            rect.left = this.getScrollX();
            rect.top = this.channelTop(channelPos);
            rect.right = rect.left + this.getChannelLayoutWidth();
            rect.bottom = rect.top + this.getChannelLayoutHeight();
            this.paint.setColor(this.getChannelLayoutBackground());
            canvas.drawRect(rect, this.paint);
            Context context = this.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            String logoUrl;
            // Dark theme uses the light logo and light theme the dark logo; a missing URL becomes
            // an empty string for the cache.
            if (ThemeHelper.isDarkTheme(context)) {
                UserChannelsEdge edge = (UserChannelsEdge) epgData.getEdges().get(channelPos);
                Intrinsics.checkExpressionValueIsNotNull(edge, "it.edges[position]");
                Channel node = edge.getNode();
                Intrinsics.checkExpressionValueIsNotNull(node, "it.edges[position].node");
                logoUrl = node.getLogoLight();
                if (logoUrl == null) {
                    logoUrl = "";
                }
            } else {
                UserChannelsEdge edge = (UserChannelsEdge) epgData.getEdges().get(channelPos);
                Intrinsics.checkExpressionValueIsNotNull(edge, "it.edges[position]");
                Channel node = edge.getNode();
                Intrinsics.checkExpressionValueIsNotNull(node, "it.edges[position].node");
                logoUrl = node.getLogoDark();
                if (logoUrl == null) {
                    logoUrl = "";
                }
            }

            // When the cache returns no bitmap, the row shows only its background; a bitmap is
            // scaled into the padded cell.
            Bitmap logo = this.imageCache.loadBitmap(logoUrl, this.getChannelLayoutWidth(), this.getChannelLayoutHeight());
            if (logo != null) {
                rect.left += this.getChannelLayoutPadding();
                rect.top += this.getChannelLayoutPadding();
                rect.right -= this.getChannelLayoutPadding();
                rect.bottom -= this.getChannelLayoutPadding();
                canvas.drawBitmap(logo, (Rect) null, rect, (Paint) null);
            }
        }
    }

    private final Bitmap loadVectorBitmap(int resId) {
        Resources resources = this.getResources();
        Context context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // Rasterises the vector at its intrinsic size into an ARGB_8888 bitmap; returns null if
        // the drawable cannot be created.
        VectorDrawableCompat vectorDrawable = VectorDrawableCompat.create(resources, resId, context.getTheme());
        Bitmap bitmap;
        if (vectorDrawable != null) {
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

            Intrinsics.checkExpressionValueIsNotNull(bitmap, "Bitmap.createBitmap(vect\u2026 Bitmap.Config.ARGB_8888)");
            Canvas bitmapCanvas = new Canvas(bitmap);
            vectorDrawable.setBounds(0, 0, bitmapCanvas.getWidth(), bitmapCanvas.getHeight());
            vectorDrawable.draw(bitmapCanvas);
        } else {
            bitmap = null;
        }

        return bitmap;
    }

    private final void setBroadcastsDrawingRectangle(Rect rect) {
        // Area right of the channel column and below the time bar, each offset by the base margin,
        // in scrolled coordinates.
        rect.left = this.getScrollX() + this.getChannelLayoutWidth() + this.getBaseMarginSize();
        rect.top = this.getScrollY() + this.getTimeBarHeight() + this.getBaseMarginSize();
        rect.right = this.getScrollX() + this.getWidth();
        rect.bottom = this.getScrollY() + this.getHeight();
    }

    public final Map<String, int[]> getCachedBroadcastsTouchPoints() {
        return this.broadcastTouchPoints;
    }

    /**
     * Cancels anything pending before posting, so only one refresh is ever queued. After each run
     * it reschedules itself only while the view is shown.
     */
    public final void startAutoRefresh() {
        this.stopAutoRefresh();
        this.handler.postDelayed((Runnable) (new Runnable() {
            @Override
            public final void run() {
                EpgView.this.refresh();
                if (EpgView.this.isShown()) {
                    EpgView.this.startAutoRefresh();
                }

            }
        }), refreshDelayMs);
    }

    public final void stopAutoRefresh() {
        // A null token removes every callback and message on this handler.
        this.handler.removeCallbacksAndMessages((Object) null);
    }

    public final void refresh() {
        // invalidate redraws; requestLayout asks for a new measure and layout pass.
        this.invalidate();
        this.requestLayout();
    }

    public final void scrollToTime(long time, int verticalPos, boolean center) {
        // Converts the target time to a distance from the current scroll; toX's column offset is
        // included.
        int xPos = this.toX(time) - this.getScrollX();
        this.smoothScrollBy(xPos, verticalPos, center);
    }

    public final void scrollToNow(boolean center) {
        this.smoothScrollBy(this.getXPositionStart() - this.getScrollX(), 0, center);
    }

    public final void addLoadingDay(String date) {
        try {
            Intrinsics.checkParameterIsNotNull(date, "date");
            // Keyed by date string, so adding the same date again replaces it. Any exception from
            // the conversion is rethrown unchanged through sneakyThrow.
            this.loadingDays.put(date, DateTimeUtils.dateToSeconds(date));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void removeLoadingDay(String date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        this.loadingDays.remove(date);
    }

    public final void updateEpg(Function0<Unit> function) {
        UserChannelsConnection epgData = this.epgData;
        // Does nothing until epgData is set.
        if (epgData != null) {

            this.updateBoundaries();
            this.updateMaxVerticalScroll();
            this.updateMaxHorizontalScroll();
            if (function != null) {
                // The callback runs after the scale and scroll limits are updated and before the
                // redraw.
                function.invoke();
            }


            this.refresh();

        }
    }

    private final void smoothScrollBy(int dx, int dy, boolean center) {
        // The touch handler animates from the current scroll position by the given deltas.
        this.touchHandler.startScroll(this.getScrollX(), this.getScrollY(), dx, dy, center);
    }

    public final void setEpgClickListener(EpgClickListener epgClickListener) {
        Intrinsics.checkParameterIsNotNull(epgClickListener, "epgClickListener");
        this.touchHandler.setListener(epgClickListener);
    }

    private final void clampScroll() {
        // min first, then max: a negative maximum still yields 0, and the constructor's -1 becomes
        // 0.
        this.setScrollY(Math.max(0, Math.min(this.getScrollY(), this.maxVerticalScroll)));
        this.setScrollX(Math.max(0, Math.min(this.getScrollX(), this.maxHorizontalScroll)));
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {

            this._$_findViewCache.clear();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending image requests and cached bitmaps are dropped once the view leaves the window.
        this.imageCache.clearPendingRequests();
        this.imageCache.clearBitmapCache();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        // Clamping first keeps the boundaries below from being computed with an out-of-range or
        // sentinel scroll.
        this.clampScroll();
        if (this.epgData != null) {
            this.previousBoundary = this.lowerBoundary;
            // The left boundary sits one live-line width before scrollX; crossing into another day
            // calls newDayInView with the new time.
            this.lowerBoundary = this.toTime(this.getScrollX() - this.getLiveLineWidth());
            if (this.isDayChanged(this.previousBoundary, this.lowerBoundary)) {
                kotlin.jvm.functions.Function1<? super Long, Unit> lowerListener = this.newDayInView;
                if (lowerListener != null) {
                    lowerListener.invoke(this.lowerBoundary);
                }
            }

            this.previousBoundary = this.upperBoundary;
            // The right boundary is the time at scrollX plus the view width.
            this.upperBoundary = this.toTime(this.getScrollX() + this.getWidth());
            if (this.isDayChanged(this.previousBoundary, this.upperBoundary)) {
                kotlin.jvm.functions.Function1<? super Long, Unit> upperListener = this.newDayInView;
                if (upperListener != null) {
                    upperListener.invoke(this.upperBoundary);
                }
            }

            this.visibleBounds.left = this.getScrollX();
            this.visibleBounds.top = this.getScrollY();
            this.visibleBounds.right = this.visibleBounds.left + this.getWidth();
            this.visibleBounds.bottom = this.visibleBounds.top + this.getHeight();
            if (!this.loadingDays.isEmpty()) {
                this.drawLoadingDays(canvas, this.visibleBounds);
            }

            // Later calls paint over earlier ones: the channel column covers scrolled blocks, and
            // the triangle sits on top of the time bar.
            this.drawBroadcasts(canvas, this.visibleBounds);
            this.drawLiveLine(canvas, this.visibleBounds);
            this.drawChannels(canvas, this.visibleBounds);
            this.timeBarRenderer.draw(canvas, this.visibleBounds, this.clipRect, this.dateRect, this.paint, this.textPaint);
            this.drawLiveTriangle(canvas);
            // Runs after drawing, so a scroll in progress advances once per frame.
            this.touchHandler.computeScroll();
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new width changes upperBoundary and the scroll limits, so updateEpg recomputes them
        // with no callback.
        this.updateEpg((Function0<Unit>) null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        return this.touchHandler.handleTouch(event);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int receivedVisibility) {
        super.onVisibilityChanged(changedView, receivedVisibility);
        // Auto-refresh runs only while this view is reported visible; any other visibility stops
        // it.
        if (receivedVisibility == View.VISIBLE) {
            this.startAutoRefresh();
        } else {
            this.stopAutoRefresh();
        }

    }

    /**
     * The cast to T is erased, so the throwable is thrown as is without being declared; the return
     * type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Order must match the indices the lazy getters read.
        KProperty[] properties = new KProperty[23];
        properties[0] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EpgView.class), "DAYS_BACK_SEC", "getDAYS_BACK_SEC()I"));
        properties[1] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EpgView.class), "DAYS_FORWARD_SEC", "getDAYS_FORWARD_SEC()I"));
        properties[2] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EpgView.class), "channelLayoutMargin", "getChannelLayoutMargin()I"));
        properties[3] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EpgView.class), "channelLayoutPadding", "getChannelLayoutPadding()I"));
        properties[4] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EpgView.class), "channelLayoutHeight", "getChannelLayoutHeight()I"));
        properties[5] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EpgView.class), "channelLayoutWidth", "getChannelLayoutWidth()I"));
        properties[6] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EpgView.class), "timeBarHeight", "getTimeBarHeight()I"));
        properties[7] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EpgView.class), "baseMarginSize", "getBaseMarginSize()I"));
        properties[8] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EpgView.class), "doubleBaseMarginSize", "getDoubleBaseMarginSize()I"));
        properties[9] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EpgView.class), "broadcastLayoutPadding", "getBroadcastLayoutPadding()I"));
        properties[10] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EpgView.class), "broadcastTextTopMargin", "getBroadcastTextTopMargin()F"));
        properties[11] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EpgView.class), "broadcastTitleTextSize", "getBroadcastTitleTextSize()I"));
        properties[12] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EpgView.class), "liveLineWidth", "getLiveLineWidth()I"));
        properties[13] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EpgView.class), "liveLineHalfWidth", "getLiveLineHalfWidth()I"));
        properties[14] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EpgView.class), "broadcastClippedPrefix", "getBroadcastClippedPrefix()Ljava/lang/String;"));
        properties[15] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EpgView.class), "liveLineColor", "getLiveLineColor()I"));
        properties[16] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EpgView.class), "loadingDayIndicatorColor", "getLoadingDayIndicatorColor()I"));
        properties[17] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EpgView.class), "broadcastDisabledTitleTextColor", "getBroadcastDisabledTitleTextColor()I"));
        properties[18] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EpgView.class), "broadcastLayoutTextColorEnabled", "getBroadcastLayoutTextColorEnabled()I"));
        properties[19] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EpgView.class), "channelLayoutBackground", "getChannelLayoutBackground()I"));
        properties[20] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EpgView.class), "broadcastLayoutBackgroundEnabled", "getBroadcastLayoutBackgroundEnabled()I"));
        properties[21] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EpgView.class), "broadcastLayoutBackgroundCurrent", "getBroadcastLayoutBackgroundCurrent()I"));
        properties[22] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EpgView.class), "broadcastLayoutBackgroundCurrentDarkOverlay", "getBroadcastLayoutBackgroundCurrentDarkOverlay()I"));
        delegatedProperties = properties;
        // 90 minutes visible, 30-minute slots and a 30 second auto-refresh period.
        visibleDurationSec = (int) TimeUnit.MINUTES.toSeconds(90L);
        slotDurationSec = (int) TimeUnit.MINUTES.toSeconds(30L);
        refreshDelayMs = 30000L;
    }

    /**
     * Read-only access to the static durations through the Companion instance.
     */
    public static final class Durations {
        public final int getVisibleDuration() {
            return EpgView.visibleDurationSec;
        }

        public final int getSlotDuration() {
            return EpgView.slotDurationSec;
        }

        private Durations() {
        }

        public Durations(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
