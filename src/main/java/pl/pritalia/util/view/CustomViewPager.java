/*
 * ViewPager that can block horizontal drags in one direction by hiding the touch stream from the
 * base pager, and that can swap in a scroller with a fixed settle duration. Both touch entry
 * points pass through isSwipeAllowed. It remembers the down position and judges each move by its
 * sign against the left and right flags.
 */
package pl.pritalia.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class CustomViewPager extends ViewPager {

    private float initialXValue = 0f;
    private SwipeDirection direction = null;
    private boolean leftEnabled = true;
    private boolean rightEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without calling super keeps the base pager from seeing the event, so a
        // blocked move neither drags nor is consumed.
        if (isSwipeAllowed(event)) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isSwipeAllowed(event)) {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }

    public void setScrollRightEnabled(boolean right) {
        Log.d("setScrollRightEnabled", "enabled -> " + right);
        this.rightEnabled = right;
    }

    public void setScrollLeftEnabled(boolean left) {
        this.leftEnabled = left;
    }

    /**
     * Sets left swipe scrolling and always disables right swipe scrolling.
     *
     * @param enabled true to enable left swipe scrolling, false to disable.
     */
    public void setScrollEnabled(boolean enabled) {
        this.leftEnabled = enabled;
        this.rightEnabled = false;
    }

    /**
     * Checks whether scrolling is enabled.
     *
     * @return true if enabled, false otherwise.
     */
    public boolean isScrollEnabled() {
        // After setScrollEnabled(true) this returns false, because that call clears the right
        // flag.
        return this.leftEnabled && this.rightEnabled;
    }

    public void setScrollDuration(int durationMillis) {
        Field mScroller = null;
        try {
            // mScroller is a private ViewPager field reached by reflection. If the lookup or
            // assignment fails, the exception is only printed and the default scroller stays in
            // use.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(this, new FluentScroller(getContext(), durationMillis));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Boolean isSwipeAllowed(MotionEvent event) {
        if (this.direction == SwipeDirection.BOTH) {
            return leftEnabled && rightEnabled;
        }
        if (this.direction == SwipeDirection.NONE) {
            return false;
        }

        // The down position is the reference for later moves, and the down event itself is passed
        // on so the pager can start tracking.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            initialXValue = event.getX();
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            try {
                float diffX = event.getX() - initialXValue;
                // A positive difference means the finger moved right; a down at 100 and a move at
                // 160 give 60, which is allowed only if rightEnabled.
                if (diffX > 0) {
                    return rightEnabled;
                } else if (diffX < 0) {
                    return leftEnabled;
                }
            } catch (Exception e) {
                Log.d("SwipeDirection", "Exception -> " + e.getMessage());
                e.printStackTrace();
            }
            // A move with no horizontal change is allowed only when both directions
            // are enabled.
            return leftEnabled && rightEnabled;
        }

        return true;
    }

    private enum SwipeDirection {
        BOTH,
        LEFT,
        RIGHT,
        NONE;
    }

    public static class FluentScroller extends Scroller {

        private int durationScrollMillis;

        public FluentScroller(Context context, int durationScrollMillis) {
            super(context, new DecelerateInterpolator());
            this.durationScrollMillis = durationScrollMillis;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The duration passed in is ignored in favour of the one given to the constructor, so
            // each startScroll call settles in that fixed time.
            super.startScroll(startX, startY, dx, dy, this.durationScrollMillis);
        }
    }
}
