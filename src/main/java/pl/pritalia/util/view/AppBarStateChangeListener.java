/*
 * Turns AppBarLayout offset callbacks into a three-state reading (expanded, collapsed, in between)
 * and calls the subclass's onStateChanged only when that state differs from the last one seen.
 */
package pl.pritalia.util.view;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State prevState = mCurrentState;
        if (verticalOffset == 0) {
            mCurrentState = State.EXPANDED;
        }
        else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            mCurrentState = State.COLLAPSED;
        } else {
            mCurrentState = State.IDLE;
        }
        if (prevState == mCurrentState) {
            return;
        }
        onStateChanged(appBarLayout, prevState, mCurrentState, verticalOffset);
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State prevState, State currentState, int verticalOffset);
}
