/*
 * CoordinatorLayout behavior that registers its child as dependent on any AppBarLayout sibling,
 * yet leaves the child in place when the bar moves.
 */
package pl.pritalia.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CustomScrollingBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * Default constructor for instantiating CustomScrollingBehavior.
     */
    public CustomScrollingBehavior() {
        super();
    }

    /**
     * Default constructor for inflating CustomScrollingBehavior from layout.
     *
     * @param context The {@link Context}.
     * @param attrs   The {@link AttributeSet}.
     */
    public CustomScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    /**
     * Returning false tells the CoordinatorLayout that the child's size and position were not
     * changed in response to the dependency.
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
        return false;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, V child, View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
    }

    private int getCurrentScrollValue(View child, View dependency) {
        // How far the bar's bottom edge extends past the child's top; a bar bottom of 300 and a
        // child top of 100 give 200.
        return dependency.getBottom() - child.getTop();
    }

    private float getTotalScrollRange(View child, View dependency) {
        // The cast requires the dependency to be an AppBarLayout.
        return (((AppBarLayout) dependency).getTotalScrollRange() - child.getTop());
    }


}
