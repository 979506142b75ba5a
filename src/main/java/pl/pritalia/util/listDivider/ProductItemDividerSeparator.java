package pl.pritalia.util.listDivider;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import pl.pritalia.util.Base.Base;

/**
 * Computes the spacing around product tiles in a RecyclerView. On a tablet every tile gets the
 * same offsets. On a phone the tiles sit in pairs by position: the first two get a top margin, and
 * later positions take their sides from Base.Math.isEven. Sides a branch doesn't set keep whatever
 * outRect held on entry.
 */
public class ProductItemDividerSeparator extends RecyclerView.ItemDecoration {

    private int   m5dp;
    private int   m10dp;
    private boolean isTablet;
    private boolean largeTopMarginOnPhone;

    public ProductItemDividerSeparator(boolean isTablet, boolean largeTopMarginOnPhone, int m5dp,
                                       int m10dp) {
        this.m5dp                 = m5dp;
        this.m10dp                = m10dp;
        this.isTablet             = isTablet;
        this.largeTopMarginOnPhone = largeTopMarginOnPhone;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        int itemPosition = parent.getChildLayoutPosition(view);
        // Tablet offsets ignore position: m10dp on top, m5dp on the other three sides.
        if (isTablet) {
            outRect.top    = m10dp;
            outRect.bottom = m5dp;
            outRect.left   = m5dp;
            outRect.right  = m5dp;
        } else {
            int topMagin = 0;

            if (largeTopMarginOnPhone) {
                if (itemPosition == 0 || itemPosition == 1) {
                    // With m10dp = 20 and m5dp = 10 this gives 20*13 + 10 = 270 px above each of
                    // the first two tiles.
                    topMagin = m10dp*13+m5dp;
                }
            }
            else {
                if (itemPosition == 0 || itemPosition == 1) {
                    topMagin = m10dp;
                }
            }

            // Positions 0 and 1 get fixed sides: 0 gets the wide m10dp on the left, and 1 gets it
            // on the right.
            if (itemPosition == 0) {
                outRect.bottom = m10dp;
                outRect.left   = m10dp;
                outRect.right  = m5dp;
            } else if (itemPosition == 1) {
                outRect.bottom = m10dp;
                outRect.left   = m5dp;
                outRect.right  = m10dp;
            } else if (!Base.Math.isEven(itemPosition)) {
                outRect.left   = m5dp;
                outRect.right  = m10dp;
            } else if (Base.Math.isEven(itemPosition)) {
                outRect.left  = m10dp;
                outRect.right = m5dp;
            } else {
                outRect.left   = m5dp;
                outRect.right  = m5dp;
            }
            // Top and bottom are written after the side branches, so every phone tile ends with
            // bottom m10dp whatever its branch set.
            outRect.top    = topMagin;
            outRect.bottom = m10dp;

        }
    }
}
