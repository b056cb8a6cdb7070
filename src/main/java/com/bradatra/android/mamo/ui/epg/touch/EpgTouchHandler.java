/*
 * Turns raw touch events on an EpgView into scrolling and click callbacks. handleTouch filters
 * each event and locks a gesture to one axis once the movement clearly favours it, then hands the
 * event to a GestureDetector that calls back into this class. Drags scroll the view directly,
 * while flings and startScroll drive a shared Scroller whose position computeScroll copies onto
 * the view. Taps are mapped to a channel row and then to the channel column or to a broadcast
 * under the finger, and are reported to the optional EpgClickListener. Auto-refresh of the view is
 * paused from finger down to finger up.
 */
package com.bradatra.android.mamo.ui.epg.touch;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.bradatra.android.mamo.api.model.Broadcast;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.api.model.UserChannelsConnection;
import com.bradatra.android.mamo.api.model.UserChannelsEdge;
import com.bradatra.android.mamo.common.extensions.LoggingExtensionsKt;
import com.bradatra.android.mamo.ui.epg.EpgView;

import java.util.List;

public final class EpgTouchHandler implements GestureDetector.OnGestureListener {
    private final EpgView epgView;
    /**
     * Pixels by which one axis's movement must exceed the other's before the gesture is locked to
     * that axis.
     */
    private final float slopThreshold = 2f;
    /**
     * Sentinel row index meaning no channel was hit; onSingleTapUp rejects it as out of range.
     */
    private final int noChannel = -1;
    /**
     * Length of an animated scroll in milliseconds; non-animated scrolls pass 0 instead.
     */
    private final int scrollDuration = 600;
    private final long invalidateDelay = 100;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private EpgClickListener listener;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Axis the current gesture is locked to; it is reset to UNLOCKED on each ACTION_DOWN and read
     * by onScroll and onFling.
     */
    private ScrollDirection scrollDirection;



    public EpgTouchHandler(EpgView epgView) {
        this.epgView = epgView;
        scroller = new Scroller(this.epgView.getContext());
        gestureDetector = new GestureDetector(this.epgView.getContext(), this);
        this.scrollDirection = ScrollDirection.UNLOCKED;
        // Friction only affects fling(); startScroll runs for the duration it is given.
        scroller.setFriction(0.2f);
    }

    /**
     * Advances the scroller one step and moves the view to its current position; once the scroller
     * has finished, nothing happens, so a scroll only progresses while this keeps being called.
     */
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            epgView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
        }
    }

    /**
     * With animate false the duration is 0, so the next computeScroll jumps straight to startX +
     * dx, startY + dy, and the invalidate is posted with no delay.
     */
    public void startScroll(int startX, int startY, int dx, int dy, boolean animate) {
        scroller.startScroll(startX, startY, dx, dy, animate ? scrollDuration : 0);
        epgView.postInvalidateDelayed(animate ? invalidateDelay : 0);
    }

    public void setListener(EpgClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true for moves swallowed before an axis is locked, and the GestureDetector never
     * sees those moves; otherwise it returns the detector's result.
     */
    public boolean handleTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scrollDirection = ScrollDirection.UNLOCKED;
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                // Auto-refresh stays stopped for the whole gesture and restarts on ACTION_UP.
                epgView.stopAutoRefresh();
                break;
            case MotionEvent.ACTION_UP:
                epgView.startAutoRefresh();
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollDirection == ScrollDirection.UNLOCKED) {
                    // Deltas are measured from the previous move event, not from the down point,
                    // because lastTouch is updated on each move. E.g. dx 5, dy 1 differs by 4 > 2
                    // and locks HORIZONTAL; dx 3, dy 2 differs by only 1, so the event is
                    // swallowed.
                    float dx = Math.abs(ev.getX() - lastTouchX);
                    float dy = Math.abs(ev.getY() - lastTouchY);

                    lastTouchX = ev.getX();
                    lastTouchY = ev.getY();

                    // Lock the scroll direction once the movement clearly favours one axis
                    if (dx - dy > slopThreshold) {
                        scrollDirection = ScrollDirection.HORIZONTAL;
                    } else if (dy - dx > slopThreshold) {
                        scrollDirection = ScrollDirection.VERTICAL;
                    } else {
                        return true;
                    }
                }
                break;
        }
        return gestureDetector.onTouchEvent(ev);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Stops a running fling or animated scroll so the new touch takes over; returning true
        // lets the detector keep reporting the rest of the gesture.
        if (!scroller.isFinished()) scroller.forceFinished(true);
        return true;
    }

    @Override public void onShowPress(MotionEvent e) {
        LoggingExtensionsKt.logDebug(this, "onShowPress");
    }

    @Override public boolean onSingleTapUp(MotionEvent e) {
        int clickX = (int) e.getX();
        int clickY = (int) e.getY();
        // The scroll offset is added so the row is found in content coordinates, while the rect
        // checks below use the raw view coordinates.
        int channelPosition = channelPositionAt(epgView.getScrollY() + clickY);
        int channelCount = 0;

        UserChannelsConnection connection = epgView.getEpgData();
        List<UserChannelsEdge> edges;
        if (connection != null && (edges = connection.getEdges()) != null) {
            channelCount = edges.size();
        }

        // Out-of-range rows, including noChannel (-1), go to Crashlytics.log and no listener is called.
        if (channelPosition < 0 || channelCount <= channelPosition) {
            com.crashlytics.android.Crashlytics.log("EpgTouchHandler clicked on channel position " +
                    channelPosition + " of " + channelCount);
        } else if (channelRect().contains(clickX, clickY)) {
            connection = epgView.getEpgData();
            if (connection != null) {
                if (listener != null) {
                    UserChannelsEdge edge = connection.getEdges().get(channelPosition);
                    listener.onChannelClick(channelPosition, edge.getNode());
                }
            }
        } else if (broadcastRect().contains(clickX, clickY)) {
            // Converts the tapped x in content coordinates, minus the channel column width, into a
            // time, then looks up the broadcast spanning it; a gap between broadcasts gives null
            // and no callback.
            long time = epgView.toTime(epgView.getScrollX() + clickX - broadcastRect().left);
            Broadcast broadcast = broadcastAt(channelPosition, time);
            if (broadcast != null) {
                if (listener != null) {
                    listener.onBroadcastClick(channelPosition, broadcast);
                }
            }
        }

        return false;
    }

    @Override public boolean onFling(
            MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Scroller positions grow opposite to the finger's velocity, hence the negation. The axis
        // that is not locked is zeroed, and an UNLOCKED gesture flings on both axes.
        int vY = scrollDirection == ScrollDirection.HORIZONTAL ? 0 : -(int) velocityY;
        int vX = scrollDirection == ScrollDirection.VERTICAL ? 0 : -(int) velocityX;
        // The bounds keep the fling between 0 and the view's maximum scroll on each axis;
        // invalidate requests a redraw.
        scroller.fling(epgView.getScrollX(), epgView.getScrollY(), vX, vY, 0,
                epgView.getMaxHorizontalScroll(), 0, epgView.getMaxVerticalScroll());
        epgView.invalidate();
        return true;
    }

    @Override public void onLongPress(MotionEvent e) {
        LoggingExtensionsKt.logDebug(this, "onLongPress");
    }

    @Override
    public boolean onScroll(
            MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        int dX = 0;
        int dY = 0;
        // Only the locked axis moves, and in the UNLOCKED case both deltas stay 0, which makes
        // scrollBy a no-op. GestureDetector distances are the last position minus the current one,
        // so they are used without negation.
        switch (scrollDirection) {
            case HORIZONTAL:
                dX = clampScroll(
                        epgView.getScrollX(),
                        (int) distanceX,
                        epgView.getMaxHorizontalScroll());

                break;
            case VERTICAL:
                dY = clampScroll(epgView.getScrollY(),
                        (int) distanceY,
                        epgView.getMaxVerticalScroll());

                break;
            default:
                LoggingExtensionsKt.logDebug(this, "This should never happen, contact a EPG maker if you see this :)");
                break;
        }

        epgView.scrollBy(dX, dY);
        return true;
    }

    /**
     * Maps a content y to a row index by removing the time bar height and dividing by the row
     * pitch (height plus margin), with one margin added first. E.g. with time bar 50, height 100
     * and margin 10, y 149 gives 109/110 = 0 and y 155 gives 115/110 = 1. No data or an empty list
     * gives noChannel; indices past the end are left for the caller to reject.
     */
    private int channelPositionAt(int touchY) {
        int channelPosition = noChannel;
        UserChannelsConnection connection = epgView.getEpgData();

        if (connection != null) {
            channelPosition = (touchY - epgView.getTimeBarHeight()
                    + epgView.getChannelLayoutMargin())
                    / (epgView.getChannelLayoutHeight() + epgView.getChannelLayoutMargin());

            if (connection.getEdges().isEmpty()) {
                channelPosition = noChannel;
            }
        }

        return channelPosition;
    }

    /**
     * Shrinks the delta so that scroll + delta stays within 0..maxScroll. E.g. scroll 100 with
     * delta -150 gives -100, landing at 0; scroll 480 with delta 50 and max 500 gives 20.
     */
    private int clampScroll(int scroll, int deltaScroll, int maxScroll) {
        if (scroll + deltaScroll < 0) {
            deltaScroll = 0 - scroll;
        }
        if (scroll + deltaScroll > maxScroll) {
            deltaScroll = maxScroll - scroll;
        }
        return deltaScroll;
    }

    /**
     * Returns the first broadcast in list order whose start and stop enclose time, both ends
     * inclusive, or null if none does. A time equal to one broadcast's stop and the next one's
     * start therefore picks the earlier one. Expects channelPosition to be a valid index.
     */
    private Broadcast broadcastAt(int channelPosition, long time) {
        Broadcast broadcast = null;

        UserChannelsConnection connection = epgView.getEpgData();

        if (connection != null) {
            Channel channel = connection.getEdges().get(channelPosition).getNode();
            List<Broadcast> broadcasts = channel.getBroadcasts();

            for (Broadcast current : broadcasts) {
                if (current.getStart() <= time && current.getStop() >= time) {
                    broadcast = current;
                    break;
                }
            }
        }

        return broadcast;
    }

    /**
     * Tappable channel column in view coordinates: as wide as the channel layout, as tall as all
     * rows but capped at the view height, then shifted down below the time bar. With no data the
     * rect stays empty, so contains() is false.
     */
    private Rect channelRect() {
        Rect rect = new Rect();
        UserChannelsConnection connection = epgView.getEpgData();
        if (connection != null) {

            // Y bounds
            rect.top = 0;
            int height = connection.getEdges().size() *
                    (epgView.getChannelLayoutHeight() + epgView.getChannelLayoutMargin());
            rect.bottom = height >= epgView.getHeight() ? epgView.getHeight() : height;

            // X bounds
            rect.left = 0;
            rect.right = epgView.getChannelLayoutWidth();
            rect.offset(0, epgView.getTimeBarHeight());
        }
        return rect;
    }

    /**
     * Same vertical bounds as channelRect, spanning from the channel column's right edge to the
     * view's width.
     */
    private Rect broadcastRect() {
        Rect rect = new Rect();
        UserChannelsConnection connection = epgView.getEpgData();
        if (connection != null) {

            // Y bounds
            rect.top = 0;
            int height = connection.getEdges().size()
                    * (epgView.getChannelLayoutHeight() + epgView.getChannelLayoutMargin());
            rect.bottom = height >= epgView.getHeight() ? epgView.getHeight() : height;

            // X bounds
            rect.left = epgView.getChannelLayoutWidth();
            rect.right = epgView.getWidth();
            rect.offset(0, epgView.getTimeBarHeight());
        }
        return rect;
    }

    /**
     * UNLOCKED until handleTouch sees enough movement to pick an axis.
     */
    enum ScrollDirection {
        UNLOCKED, VERTICAL, HORIZONTAL
    }
}
