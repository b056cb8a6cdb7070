/*
 * Extends LinearSnapHelper so that a LinearLayoutManager list snaps items to one edge (start, end,
 * top or bottom) instead of the center. findSnapView picks the edge item through findStartView or
 * findEndView. calculateDistanceToFinalSnap returns the scroll offsets that align that item with
 * the padded edge. In right-to-left layouts the start and end distances swap. When a SnapListener
 * is set, findSnapView marks a snap as pending and the scroll listener reports the snapped adapter
 * position once scrolling goes idle.
 */
package com.bradatra.android.common.rx;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.view.Gravity;
import android.view.View;

public class GravitySnapHelper extends LinearSnapHelper {

    public interface SnapListener {
        void onSnapped(int position);
    }

    /**
     * One of START, END, TOP or BOTTOM, enforced by the constructor.
     */
    private int gravity;
    /**
     * Created on first use by getVerticalHelper, then reused for later calls.
     */
    private OrientationHelper verticalHelper;
    /**
     * Created on first use by getHorizontalHelper, then reused for later calls.
     */
    private OrientationHelper horizontalHelper;
    SnapListener snapListener;
    /**
     * Set by findSnapView when it finds a target; cleared when scrolling settles or after a
     * position is reported.
     */
    boolean snapPending;
    /**
     * When true, the first (or last) visible item is still returned as a snap target once the list
     * has reached its far end.
     */
    private boolean snapToLastItem;
    /**
     * True only for START or END gravity in a right-to-left layout; vertical gravities keep it
     * false.
     */
    private boolean reverseLayout;

    public GravitySnapHelper(int gravity, boolean snapToLastItem) {
        this(gravity, snapToLastItem, null);
    }

    public GravitySnapHelper(int gravity, boolean snapToLastItem, SnapListener listener) {
        // Gravity.START and END are the relative constants, so LEFT and RIGHT are rejected here.
        if (gravity != Gravity.START
                && gravity != Gravity.END
                && gravity != Gravity.BOTTOM
                && gravity != Gravity.TOP) {
            throw new IllegalArgumentException("Invalid gravity value. Use START " +
                    "| END | BOTTOM | TOP constants");
        }
        this.snapListener = listener;
        this.gravity = gravity;
        this.snapToLastItem = snapToLastItem;
    }

    /**
     * Distance from the item's decorated start to the padded start; for example a start of 120
     * with 16 padding gives 104 to scroll. In a reversed layout it delegates to distanceToEnd, and
     * the fromEnd flag stops the two methods from calling each other forever.
     */
    private int distanceToStart(View targetView, OrientationHelper helper, boolean fromEnd) {
        if (reverseLayout && !fromEnd) {
            return distanceToEnd(targetView, helper, true);
        }
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    /**
     * Picks the first visible item if more than half of it shows, otherwise the next one. For
     * example, a 200 px item whose decorated end is at 130 is 0.65 visible and is chosen, while an
     * end at 80 gives 0.4 and the next item is chosen.
     */
    private View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            final int firstChild = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (firstChild == RecyclerView.NO_POSITION) {
                return null;
            }
            final View child = layoutManager.findViewByPosition(firstChild);
            // In a reversed layout the visible part is measured from the opposite side of the
            // item.
            final float visible = reverseLayout ? helper.getTotalSpace() - helper.getDecoratedStart(child) :
                    helper.getDecoratedEnd(child);
            // The list counts as at its end when the last adapter item is fully visible.
            final boolean atEnd = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() ==
                    layoutManager.getItemCount() - 1;
            if (visible / (float) helper.getDecoratedMeasurement(child) > 0.5f && !atEnd) {
                return child;
            } else if (snapToLastItem && atEnd) {
                return child;
            } else if (atEnd) {
                return null;
            }
            // Can be null if the next item is not laid out.
            return layoutManager.findViewByPosition(firstChild + 1);
        }
        return null;
    }

    /**
     * Decorated end minus the padded end; an item ending at 300 with the padded end at 340 gives
     * -40, a scroll back of 40. In a reversed layout it delegates to distanceToStart, with
     * fromStart preventing endless mutual calls.
     */
    private int distanceToEnd(View targetView, OrientationHelper helper, boolean fromStart) {
        if (reverseLayout && !fromStart) {
            return distanceToStart(targetView, helper, true);
        }
        return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
    }

    /**
     * Mirror of findStartView: keeps the last visible item if more than half of it shows,
     * otherwise takes the one before it.
     */
    private View findEndView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            final int lastChild = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            if (lastChild == RecyclerView.NO_POSITION) {
                return null;
            }
            final View child = layoutManager.findViewByPosition(lastChild);
            // Outside reversed layouts the visible part runs from the item's start to the end of
            // the space.
            final float visible = reverseLayout ? helper.getDecoratedEnd(child) :
                    helper.getTotalSpace() - helper.getDecoratedStart(child);
            // The list counts as at its start when adapter item 0 is fully visible.
            final boolean atStart = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() == 0;
            if (visible / (float) helper.getDecoratedMeasurement(child) > 0.5f && !atStart) {
                return child;
            } else if (snapToLastItem && atStart) {
                return child;
            } else if (atStart) {
                return null;
            }
            // Can be null if the previous item is not laid out.
            return layoutManager.findViewByPosition(lastChild - 1);
        }
        return null;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    /**
     * Added in attachToRecyclerView before super.attachToRecyclerView runs, and only when a
     * SnapListener exists.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // A settling scroll clears the flag, so only an idle state reached while a snap is
            // still pending is reported.
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                snapPending = false;
            }
            // The flag is reset after reporting, so one snap produces at most one callback.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && snapPending && snapListener != null) {
                int position = getSnapPosition(recyclerView);
                if (position != RecyclerView.NO_POSITION) {
                    snapListener.onSnapped(position);
                }
                snapPending = false;
            }
        }
    };

    /**
     * Returns null for any layout manager that is not a LinearLayoutManager. There is no default
     * case because the constructor allows only the four gravities handled here.
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snapView = null;

        if (layoutManager instanceof LinearLayoutManager) {
            switch (gravity) {
                case Gravity.TOP:
                    snapView = findStartView(layoutManager, getVerticalHelper(layoutManager));
                    break;

                case Gravity.BOTTOM:
                    snapView = findEndView(layoutManager, getVerticalHelper(layoutManager));
                    break;

                case Gravity.START:
                    snapView = findStartView(layoutManager, getHorizontalHelper(layoutManager));
                    break;

                case Gravity.END:
                    snapView = findEndView(layoutManager, getHorizontalHelper(layoutManager));
                    break;
            }
        }
        // Records whether a snap target exists so the scroll listener knows a callback is due.
        snapPending = (snapView != null);
        return snapView;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        if (recyclerView != null) {
            // Layout direction matters only for horizontal gravities; it is read once, at attach
            // time.
            if (gravity == Gravity.START || gravity == Gravity.END) {
                reverseLayout = recyclerView.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            }
            if (snapListener != null) {
                recyclerView.addOnScrollListener(scrollListener);
            }
        }
        // A null argument skips the setup above and lets the base class detach.
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * out[0] is the horizontal distance and out[1] the vertical one. An axis whose canScrollHorizontally() or canScrollVertically()
     * check is false gets 0.
     */
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // out[0] is the horizontal distance and out[1] the vertical one.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            if (gravity == Gravity.START) {
                out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager), false);
            } else {
                // Any gravity other than START, including TOP or BOTTOM on a horizontal list, uses
                // the end distance.
                out[0] = distanceToEnd(targetView, getHorizontalHelper(layoutManager), false);
            }
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            if (gravity == Gravity.TOP) {
                out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager), false);
            } else {
                // Any gravity other than TOP, including START or END on a vertical list, uses the
                // end distance.
                out[1] = distanceToEnd(targetView, getVerticalHelper(layoutManager), false);
            }
        } else {
            out[1] = 0;
        }
        return out;
    }

    /**
     * Returns NO_POSITION for other layout managers, and also when no item is fully visible.
     */
    int getSnapPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // START and TOP report findFirstCompletelyVisibleItemPosition(), while END and BOTTOM report findLastCompletelyVisibleItemPosition().
            if (gravity == Gravity.START || gravity == Gravity.TOP) {
                return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            }
            if (gravity == Gravity.END || gravity == Gravity.BOTTOM) {
                return ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            }
        }
        return RecyclerView.NO_POSITION;
    }
}
