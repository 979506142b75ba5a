/*
 * Nested-scroll behavior that pulls the scrolling view's children upward when a scroll runs past
 * its bottom edge, and springs them back when the gesture ends. onStartNestedScroll resets the
 * accumulated overscroll. onNestedScroll adds each unconsumed downward-scroll delta and translates
 * the children. onStopNestedScroll animates them back to zero. A registered listener is told once
 * for each deep pull.
 */
package pl.pritalia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class OverscrollBounceBehavior extends AppBarLayout.ScrollingViewBehavior {
    /**
     * Overscroll in pixels accumulated since the gesture started; within a gesture it only
     * decreases from 0.
     */
    private int mOverScrollY;
    /**
     * Lets the listener fire only once per deep pull; it is cleared on firing and set again once
     * the offset is back at -20 or above.
     */
    private boolean mNotifyBottomScroll = true;
    private onScrolToBottomListener mOnScrolToBottomListener;

    public OverscrollBounceBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverscrollBounceBehavior() {

    }

    public void setOnScrolToBottomListener(onScrolToBottomListener pOnScrolToBottomListener) {
        this.mOnScrolToBottomListener = pOnScrolToBottomListener;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        mOverScrollY = 0;
        return true;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

        if (dyUnconsumed == 0) {
            return;
        }

        // Negative unconsumed deltas, which come from scrolling toward the top, are ignored, so
        // the bounce only happens at the bottom.
        if (dyUnconsumed < 0) {
            return;
        }

        //  DETERMINING NEW OVERSCROLL Y POSITION
        mOverScrollY -= (dyUnconsumed);

        if (mOverScrollY >= -20) {
            if (!mNotifyBottomScroll) {
                mNotifyBottomScroll = true;
            }
        }

        // From -200 on, the listener is called once until the pull is back above -20, and the
        // children are no longer moved, so they keep their last offset. This happens even with no listener set.
        if (mOverScrollY <= -200) {
            if (mOnScrolToBottomListener != null && mNotifyBottomScroll) {
                mNotifyBottomScroll = false;
                mOnScrolToBottomListener.onScrolToBottomListener(mOverScrollY);
            }

            return;
        }

        // The target must be a ViewGroup or this cast throws. Example: unconsumed deltas of 50 and
        // then 30 move every child to -50 and then -80.
        ViewGroup mViewGroup = (ViewGroup) target;
        final int mElementsInViewGroup = mViewGroup.getChildCount();
        //  TRANSLATING THROUGH ALL VIEWS INSIDE PARENT VIEWGROUP
        for (int mElementIndex = 0; mElementIndex < mElementsInViewGroup; mElementIndex++) {
            View mElement = mViewGroup.getChildAt(mElementIndex);
            mElement.setTranslationY(mOverScrollY);
        }

    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        ViewGroup mViewGroup = (ViewGroup) target;

        final int mElementsInViewGroup = mViewGroup.getChildCount();

        for (int mElementIndex = 0; mElementIndex < mElementsInViewGroup; mElementIndex++) {
            View mElement = mViewGroup.getChildAt(mElementIndex);
            ViewCompat.animate(mElement).translationY(0).start();
        }

    }

    public interface onScrolToBottomListener {
        void onScrolToBottomListener(int pOverScrollY);
    }

}
