/*
 * Sets the spacing around each item of a RecyclerView from one spacing value. Grid mode pads all
 * four sides of every item with that value. List mode pads the first item on every side, and later
 * items on every side but the top.
 */
package pl.pritalia.util.listDivider;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PaymentMethodDividerSeparator extends RecyclerView.ItemDecoration {

    /**
     * Pixel amount used for every non-zero offset, supplied already converted by the caller.
     */
    private int m5dp;
    private boolean grid;

    public PaymentMethodDividerSeparator(boolean grid, int m5dp) {
        this.m5dp = m5dp;
        this.grid = grid;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        // An item not yet laid out reports RecyclerView.NO_POSITION (-1), which falls through to
        // the final else of either mode.
        int itemPosition = parent.getChildLayoutPosition(view);
        // In grid mode every position, 0 through 3 and beyond, gets the same offsets. With m5dp =
        // 10, two neighbouring items end up 20 px apart, because each gives 10 on its facing side.
        if (grid) {

            if (itemPosition == 0) {
                outRect.top    = m5dp;
                outRect.bottom = m5dp;
                outRect.left   = m5dp;
                outRect.right  = m5dp;
            } else if (itemPosition == 1) {
                outRect.top    = m5dp;
                outRect.bottom = m5dp;
                outRect.left   = m5dp;
                outRect.right  = m5dp;
            } else if (itemPosition == 2) {
                outRect.top    = m5dp;
                outRect.bottom = m5dp;
                outRect.left  = m5dp;
                outRect.right  = m5dp;
            } else if (itemPosition == 3) {
                outRect.top    = m5dp;
                outRect.bottom = m5dp;
                outRect.left   = m5dp;
                outRect.right  = m5dp;
            } else {
                outRect.top    = m5dp;
                outRect.bottom = m5dp;
                outRect.left   = m5dp;
                outRect.right  = m5dp;
            }
        } else {

            // Only the first item gets top padding. The top of each later item is 0, so with m5dp
            // = 10 the gap between rows is just the upper item's 10 px bottom offset, not 20.
            if (itemPosition == 0) {
                outRect.top    = m5dp;
                outRect.bottom = m5dp;
                outRect.left   = m5dp;
                outRect.right  = m5dp;
            } else if (itemPosition == 1) {
                // A zero top is what keeps list gaps single width.
                outRect.top    = 0;
                outRect.bottom = m5dp;
                outRect.left   = m5dp;
                outRect.right  = m5dp;
            } else if (itemPosition == 2) {
                outRect.top    = 0;
                outRect.bottom = m5dp;
                outRect.left  = m5dp;
                outRect.right  = m5dp;
            } else if (itemPosition == 3) {
                outRect.top    = 0;
                outRect.bottom = m5dp;
                outRect.left  = m5dp;
                outRect.right  = m5dp;
            } else {
                outRect.top    = 0;
                outRect.bottom = m5dp;
                outRect.left   = m5dp;
                outRect.right  = m5dp;
            }

        }




    }
}
