/*
 * Turns RecyclerView scroll events into hide and show callbacks for controls, plus a detailed
 * onScroll report for subclasses. Each onScrolled call reads item positions from a linear or grid
 * layout manager, passes direction, offsets and positions to onScroll, then updates the hide/show
 * state. State carries across calls (accumulated distance, visibility flag, previous offset and
 * direction), so one instance should serve one list.
 */
package pl.pritalia.util;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pl.pritalia.util.Base.Base;

/**
 * Listener for detecting the scroll behavior over a RecyclerView
 */
abstract public class HidingScrollListener extends RecyclerView.OnScrollListener {

    public enum ScrollDirection {
        UP, DOWN
    }

    /**
     * Pixels that must accumulate in one direction before visibility toggles.
     */
    private static final int HIDE_THRESHOLD = 20;
    /**
     * Sums dy only while scrolling in the direction that would toggle visibility, and resets after
     * each toggle.
     */
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    /**
     * Offset and direction from the previous call, used to steady the offset reported when the
     * direction flips.
     */
    private float lastOffsetFromTop = 0;
    private ScrollDirection lastScrollDirection = ScrollDirection.DOWN;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView,dx,dy);

        if(Base.isNull(recyclerView)) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // Positions stay 0 when the layout manager is null or of another type, which sends every
        // call into the top-of-list branch below.
        int firstCompletelyVisibleItemPosition = 0;
        int lastCompletelyVisibleItemPosition = 0;
        int firstVisibleItemPosition = 0;
        int lastVisibleItemPosition = 0;

        if(!Base.isNull(layoutManager)) {
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                if (Base.isNull(gridLayoutManager)) return;
                firstCompletelyVisibleItemPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                lastCompletelyVisibleItemPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                if(Base.isNull(linearLayoutManager)) return;
                firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            }
        }

        // offsetFromBottom is the total scroll range minus the current offset; the viewport extent
        // is not subtracted.
        float offsetFromTop = recyclerView.computeVerticalScrollOffset();
        float offsetFromBottom = recyclerView.computeVerticalScrollRange() - offsetFromTop;
        // Positive dy is reported as UP, zero or negative as DOWN.
        ScrollDirection scrollDirection = dy > 0 ? ScrollDirection.UP : ScrollDirection.DOWN;

        onScroll(
                recyclerView,
                scrollDirection,
                dx, dy,
                correctOffsetFromTopCalculation(scrollDirection, lastScrollDirection, offsetFromTop, lastOffsetFromTop),

                offsetFromBottom,
                firstVisibleItemPosition,
                firstCompletelyVisibleItemPosition,
                lastVisibleItemPosition,
                lastCompletelyVisibleItemPosition
        );

        lastOffsetFromTop = offsetFromTop;
        lastScrollDirection = scrollDirection;

        // At the top of the list controls are shown no matter how far the user has scrolled.
        if (firstVisibleItemPosition == 0) {
            if(!controlsVisible) {
                onShow();
                controlsVisible = true;
            }
        } else {
            // The check runs before this call's dy is added, so a toggle fires on the call after
            // the threshold is crossed: with controls visible, dy 15 then 10 gives 25, and the
            // third call hides them and resets to 0.
            if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                onHide();
                controlsVisible = false;
                scrolledDistance = 0;
            } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
                onShow();
                controlsVisible = true;
                scrolledDistance = 0;
            }
        }

        // Scrolling back the other way is ignored rather than subtracted from the sum.
        if((controlsVisible && dy>0) || (!controlsVisible && dy<0)) {
            scrolledDistance += dy;
        }
    }
    /**
     * When the direction flips but the offset moved against the new direction, returns the
     * previous offset so the reported value does not jump back; e.g. switching from UP to DOWN
     * with offset 480 after 500 reports 500.
     */
    private float correctOffsetFromTopCalculation(ScrollDirection newScrollDirection, ScrollDirection lastScrollDirection,
                                                  float offsetFromTop, float lastOffsetFromTop) {
        if(newScrollDirection == ScrollDirection.DOWN && lastScrollDirection == ScrollDirection.UP && offsetFromTop < lastOffsetFromTop) {
            return lastOffsetFromTop;
        } else if(newScrollDirection == ScrollDirection.UP && lastScrollDirection == ScrollDirection.DOWN && offsetFromTop > lastOffsetFromTop) {
            return lastOffsetFromTop;
        }
        return offsetFromTop;
    }

    public abstract void onHide();
    public abstract void onShow();
    public abstract void onScroll(RecyclerView recyclerView, ScrollDirection scrollDirection,int dx,int dy,
                                  float offsetFromTop, float offsetFromBottom,
                                  int firstVisibleItemPosition, int firstCompletelyVisibleItemPosition,
                                  int lastVisibleItemPosition, int lastCompletelyVisibleItemPosition);
}
