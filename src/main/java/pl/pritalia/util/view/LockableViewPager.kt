/*
 * Adds a ViewPager that can limit swiping to one direction or block it, and can change how long
 * page transitions take. Both touch entry points pass through isSwipeAllowed, which records x on
 * touch-down and rejects later moves in the blocked direction. setScrollDuration uses reflection
 * to replace ViewPager's private scroller with one that ignores the requested duration.
 */
package pl.pritalia.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller

import androidx.viewpager.widget.ViewPager

class LockableViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    private var direction = SwipeDirection.BOTH
    private var initialXValue: Float = 0.toFloat()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves the event unhandled, so the pager does not scroll; in the
        // intercept path, child views keep the gesture.
        return if (isSwipeAllowed(event)) {
            super.onTouchEvent(event)
        } else false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (isSwipeAllowed(event)) {
            super.onInterceptTouchEvent(event)
        } else false
    }

    private fun isSwipeAllowed(event: MotionEvent): Boolean {
        if (direction == SwipeDirection.BOTH)
            return true

        if (direction == SwipeDirection.NONE)
            return false

        // The down position must be captured first because each later move is measured against it.
        if (event.action == MotionEvent.ACTION_DOWN) {
            initialXValue = event.x
            return true
        }

        if (event.action == MotionEvent.ACTION_MOVE) {
            try {
                val diffX = event.x - initialXValue
                // For example, a finger down at x=100 that moves to x=140 gives diffX=40, which
                // RIGHT rejects and LEFT lets through.
                if (diffX > 0 && direction == SwipeDirection.RIGHT) {
                    return false
                } else if (diffX < 0 && direction == SwipeDirection.LEFT) {
                    return false
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

        }
        // Up, cancel and any other actions pass, as do moves in the permitted direction.
        return true
    }

    fun setAllowedSwipeDirection(direction: SwipeDirection) {
        this.direction = direction
    }

    fun setScrollDuration(durationScrollMillis:Int){
        try {
            // ViewPager exposes no setter for its scroller, so replace the private field
            val viewpagerClass = ViewPager::class.java
            val scroller = viewpagerClass.getDeclaredField("mScroller")
            scroller.isAccessible = true
            // On failure, such as a missing field, the exception is only printed and the pager
            // keeps its existing scroller.
            scroller.set(this, FluentScroller(context, durationScrollMillis))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class FluentScroller(context: Context, durationScroll:Int) : Scroller(context, DecelerateInterpolator()) {
        private var durationScrollMillis: Int = durationScroll

        /**
         * Every scroll, programmatic page changes included, takes durationScrollMillis whatever
         * duration ViewPager asks for.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, durationScrollMillis)
        }
    }
}
