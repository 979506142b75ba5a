/*
 * Gives a vertical-list RecyclerView a scroll offset built from measured heights: heights cached
 * by adapter position after each layout are summed for every position before the first visible
 * item, plus the hidden part of that item.
 */
package pl.pritalia.util.view;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithAccurateOffset extends LinearLayoutManager {

    private SparseIntArray childSizesArray = new SparseIntArray();

    public LinearLayoutManagerWithAccurateOffset(Context context) {
        super(context);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if(child != null)
                childSizesArray.put(getPosition(child), child.getHeight());
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) return 0;
        int firstVisibleItemPosition = findFirstVisibleItemPosition();
        View firstVisibleItemView = findViewByPosition(firstVisibleItemPosition);
        if (firstVisibleItemView != null) {
            int scrolledY = (int) -firstVisibleItemView.getY();
            // E.g. heights 50 and 60 with the first visible item at y -20 give 20 + 50 + 60 = 130;
            // positions never laid out add 0.
            for (int i = 0; i < firstVisibleItemPosition; i++)
                scrolledY += childSizesArray.get(i);
            return scrolledY;
        }
        return 0;
    }

}
