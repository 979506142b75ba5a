/*
 * Cancels view animations and animators. Each method returns true when its cancel calls complete,
 * and false for null input or when they throw. The typed overloads are chosen at compile time.
 * clear(Object) is the one LeakGuard reaches with a reflectively read value, and it picks the
 * cancel call by runtime type.
 */
package pl.pritalia.util.LeakGuard;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;

public class AnimationClearUtil {

    /**
     * Stops the view's current Animation with clearAnimation, then drops the view's reference to
     * it with setAnimation(null).
     */
    public static boolean cancel(View view) {

        if (view == null) {
            return false;
        }

        try {
            view.clearAnimation();
            view.setAnimation(null);
            return true;
        } catch (Exception e) {

        }

        return false;
    }

    public static boolean clear(Animation animation) {

        if (animation == null) {
            return false;
        }

        try {
            animation.cancel();
            return true;
        } catch (Exception e) {

        }

        return false;
    }

    public static boolean clear(ValueAnimator valueAnimator) {

        if (valueAnimator == null) {
            return false;
        }

        try {
            valueAnimator.cancel();
            return true;
        } catch (Exception e) {

        }

        return false;
    }

    public static boolean clear(ObjectAnimator objectAnimator) {

        if (objectAnimator == null) {
            return false;
        }

        try {
            objectAnimator.cancel();
            return true;
        } catch (Exception e) {

        }

        return false;
    }

    public static boolean clear(Object animator) {

        if (animator == null) {
            return false;
        }

        try {

            // The checks run in this order, so an ObjectAnimator is cancelled through the
            // ValueAnimator branch and an AnimatorSet through the Animator branch.
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).cancel();
            } else if (animator instanceof Animation) {
                ((Animation) animator).cancel();
            } else if (animator instanceof ObjectAnimator) {
                ((ObjectAnimator) animator).cancel();
            } else if (animator instanceof Animator) {
                ((Animator) animator).cancel();
            }
            // Also reached when the object matches none of the types, so clear on an unrelated
            // object such as a String returns true without cancelling anything.
            return true;
        } catch (Exception e) {

        }

        return false;
    }
}
