/*
 * Estimates a grid RecyclerView's vertical scroll offset from measured item heights. After each
 * layout pass, the heights of laid-out children are cached by adapter position. The offset query
 * adds up one height per row for every row above the first visible row. It then adds how far the
 * first visible view sits above the top.
 */
package pl.pritalia.util.view;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutManagerWithAccurateOffset extends GridLayoutManager {

    /**
     * Maps each adapter position to its last measured height; only laid-out children are written,
     * later layouts overwrite entries, and positions never laid out read as 0.
     */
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
        int firstVisibleItemPosition = findFirstVisibleItemPosition();
        View firstVisibleItemView = findViewByPosition(firstVisibleItemPosition);
        if (firstVisibleItemView != null) {
            // The first visible view's top is zero or negative when it is partly scrolled away, so
            // negating it gives its hidden part.
            int scrolledY = (int) -firstVisibleItemView.getY();
            SpanSizeLookup lookup = getSpanSizeLookup();
            int spanCount = getSpanCount();
            int firstRow = lookup.getSpanGroupIndex(firstVisibleItemPosition, spanCount);
            int row = -1;
            int rowHeight = 0;
            for (int i = 0; i < firstVisibleItemPosition; i++) {
                // One height per row is summed: the tallest item of each row above the first
                // visible row.
                int itemRow = lookup.getSpanGroupIndex(i, spanCount);
                if (itemRow >= firstRow) break;
                if (itemRow != row) {
                    scrolledY += rowHeight;
                    row = itemRow;
                    rowHeight = 0;
                }
                rowHeight = Math.max(rowHeight, childSizesArray.get(i));
            }
            // Adds the row still pending when the loop ends; e.g. span 2, heights 100, 120, 80, 90
            // for positions 0 to 3, and the first visible item at 4 with y -30: 30 + 120 + 90 =
            // 240.
            scrolledY += rowHeight;
            return scrolledY;
        }
        return 0;
    }

}
