/*
 * Turns raw touch events on a View into four directional swipe callbacks. onTouch passes each
 * event to a GestureDetector, whose inner listener classifies a fling by its dominant axis,
 * distance and speed. It then calls one of the four swipe hooks, which do nothing unless a
 * subclass overrides them.
 */
package pl.pritalia.util.Touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    public void onSwipeLeft() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }

    public void onSwipeRight() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's result is returned, so a down event reports true because onDown below
        // claims it.
        return gestureDetector.onTouchEvent(event);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true here keeps the View receiving the rest of the gesture; with false,
            // GestureDetector drops the stream and onFling never fires.
            return true;
        }
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            boolean performedActionOfSwipe = false;
            try {
                float scrollDistanceY = e2.getY() - e1.getY();
                float scrollDistanceX = e2.getX() - e1.getX();

                // The larger axis wins, and a tie goes vertical; for example dx = -150, dy = 40
                // and velocityX = -800 pass both limits of 100 and call onSwipeLeft.
                if (Math.abs(scrollDistanceX) > Math.abs(scrollDistanceY)) {
                    if ((Math.abs(scrollDistanceX) > SWIPE_THRESHOLD) && (Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD)) {
                        if (scrollDistanceX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        performedActionOfSwipe = true;
                    }
                } else {
                    if ((Math.abs(scrollDistanceY) > SWIPE_THRESHOLD) && (Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD)) {
                        if (scrollDistanceY > 0) {
                            onSwipeBottom();
                        } else {
                            onSwipeTop();
                        }
                        performedActionOfSwipe = true;
                    }
                }
            } catch (Exception exception) {
                // Any exception from reading the events is printed, and the method returns false
                // as if no swipe happened.
                exception.printStackTrace();
            }
            return performedActionOfSwipe;
        }
    }
}
