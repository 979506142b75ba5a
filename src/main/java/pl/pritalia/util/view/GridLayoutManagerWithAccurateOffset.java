package pl.pritalia.util.view;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pl.pritalia.util.Base.Base;

/**
 * Remembers the height of each laid-out child by adapter position, so the scroll offset sums real
 * heights.
 */
public class GridLayoutManagerWithAccurateOffset extends GridLayoutManager {

    private SparseIntArray childSizesArray = new SparseIntArray();

    public GridLayoutManagerWithAccurateOffset(Context context, int spanCount) {
        super(context, spanCount);
        this.setSpanCount(spanCount);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null)
                childSizesArray.put(getPosition(child), child.getHeight());
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) return 0;
        // Positions never laid out read as 0 from the array, so the offset is too small until they
        // have been shown.
        int firstVisibleItemPosition = findFirstVisibleItemPosition();
        View firstVisibleItemView = findViewByPosition(firstVisibleItemPosition);
        if (firstVisibleItemView != null) {
            int scrolledY = (int) -firstVisibleItemView.getY();
            for (int i = 0; i < firstVisibleItemPosition; i++) {
                // Only even positions are summed, which counts one height per row only when each
                // row holds two equal-height items.
                if (Base.Math.isEven(i))
                    scrolledY += childSizesArray.get(i);
            }
            return scrolledY;
        }
        return 0;
    }

}
