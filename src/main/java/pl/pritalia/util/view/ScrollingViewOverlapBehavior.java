/*
 * A CoordinatorLayout behavior that keeps the superclass's scrolling-view positioning and then, on
 * every dependency change, sets a view's vertical translation to the dependency's current Y, so
 * that view moves in step with it.
 */
package pl.pritalia.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.norvilin.library.flog.Flog;
import com.google.android.material.appbar.AppBarLayout;

import pl.pritalia.util.Base.Base;

public class ScrollingViewOverlapBehavior extends AppBarLayout.ScrollingViewBehavior {

    private View moveView;

    public ScrollingViewOverlapBehavior() {
    }

    public ScrollingViewOverlapBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        super.onDependentViewChanged(parent, child, dependency);
        if(Base.isNull(moveView))
            child.setTranslationY(dependency.getY());
        else
            moveView.setTranslationY(dependency.getY());
        Flog.a("ScrollingViewOverlapBehavior", "previousState -> IDLE");
        // The superclass result is discarded and false is returned on every call.
        return false;
    }

}
