/*
 * Toggles a view between VISIBLE and INVISIBLE. When the view actually changes state it plays the
 * fade_in or fade_out animation resource for ANIMATION_DURATION milliseconds; otherwise it
 * switches at once. While an animation plays, every view in disableViews is disabled, and all of
 * them are enabled again when it ends, whatever their earlier state. GONE is never set: showView
 * turns a GONE view VISIBLE without a fade, and hideView turns one INVISIBLE, so it starts taking
 * up layout space.
 */
package pl.pritalia.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norvilin.library.flog.Flog;

import pl.pritalia.R;
import pl.pritalia.util.Base.Base;

public class TextCounterAnimator {

    /**
     * Replaces whatever duration the animation resources declare, for both directions.
     */
    public final static long ANIMATION_DURATION = 300L;

    public static void showView(final View targetView, final View[] disableViews) {
        if (Base.isNull(targetView)) return;
        // Drops any animation still attached to the view, such as an unfinished fade, before the
        // visibility check.
        targetView.clearAnimation();

        if(targetView.getVisibility() == View.INVISIBLE) {
            Flog.a("BottomARCTAG", "showView 1");
            Flog.a("TextInputTestTAG", "showNextButton -> INVISIBLE");
            Animation animation = AnimationUtils.loadAnimation(targetView.getContext(), R.anim.fade_in);
            animation.setDuration(ANIMATION_DURATION);
            // fillAfter keeps the last animated frame until onAnimationEnd applies the real
            // visibility and clears the animation, so the view does not jump back to its starting
            // frame in between.
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationRepeat(Animation animation) {
                    //NOT USED
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    if(Base.isNull(disableViews)) return;

                    // disableViews may be null, but a null element in the array throws here.
                    for(View view: disableViews) {
                        view.setEnabled(false);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animation.cancel();
                    // Visibility changes only here, at the end of the fade. Until then
                    // getVisibility still reports INVISIBLE, so a second showView during the fade
                    // takes the animated path again.
                    targetView.setVisibility(View.VISIBLE);
                    targetView.clearAnimation();

                    if(Base.isNull(disableViews)) return;
                    for(View view: disableViews) {
                        view.setEnabled(true);
                    }
                }

            });
            targetView.startAnimation(animation);
        } else {
            Flog.a("BottomARCTAG", "showView 2");
            targetView.setVisibility(View.VISIBLE);
        }
    }

    public static void hideView(final View targetView, final View[] disableViews) {
        if (Base.isNull(targetView)) return;
        targetView.clearAnimation();

        // Only a VISIBLE view fades out; an INVISIBLE or GONE view is set INVISIBLE directly.
        if(targetView.getVisibility() == View.VISIBLE) {
            Flog.a("BottomARCTAG", "hideView 1");
            Animation animation = AnimationUtils.loadAnimation(targetView.getContext(), R.anim.fade_out);
            animation.setDuration(ANIMATION_DURATION);
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationRepeat(Animation animation) {
                    //NOT USED
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    if(Base.isNull(disableViews)) return;

                    for(View view: disableViews) {
                        view.setEnabled(false);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animation.cancel();
                    targetView.setVisibility(View.INVISIBLE);
                    targetView.clearAnimation();

                    if(Base.isNull(disableViews)) return;
                    for(View view: disableViews) {
                        view.setEnabled(true);
                    }
                }

            });
            targetView.startAnimation(animation);
        } else {
            Flog.a("BottomARCTAG", "hideView 2");
            targetView.setVisibility(View.INVISIBLE);
        }
    }
}
