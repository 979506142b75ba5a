package pl.pritalia.util.listDivider;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import pl.pritalia.util.Base.Base;

/**
 * Computes the left and right spacing for a horizontally scrolling RecyclerView of product items.
 * Top and bottom are never written here. On a phone only the first item differs, getting a wider
 * left inset.
 */
public class ProductItemHorizontalDividerSeparator extends RecyclerView.ItemDecoration {

    private int   m5dp;
    private int   m10dp;
    private boolean isTablet;


    public ProductItemHorizontalDividerSeparator(boolean isTablet,int m5dp,
                                       int m10dp) {
        this.m5dp                   = m5dp;
        this.m10dp                  = m10dp;
        this.isTablet               = isTablet;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        int itemPosition = parent.getChildLayoutPosition(view);
        // Tablet items get m5dp on both sides at every position.
        if (isTablet) {
            outRect.left   = m5dp;
            outRect.right  = m5dp;
        } else {


            if (itemPosition == 0) {
                // With m10dp = 20 and m5dp = 10 the first item starts 30 px in, and its right
                // offset plus the next item's left makes a 20 px gap.
                outRect.left   = m10dp+m5dp;
                outRect.right  = m5dp;

            } else if (itemPosition == 1) {
                // Every later position, whatever Base.Math.isEven returns, gets left m5dp and
                // right 0, so gaps after the second item are only m5dp, e.g. 10 px.
                outRect.left   = m5dp;
                outRect.right  = 0;
            } else if (!Base.Math.isEven(itemPosition)) {

                outRect.left   = m5dp;
                outRect.right  = 0;
            } else if (Base.Math.isEven(itemPosition)) {
                outRect.left   = m5dp;
                outRect.right  = 0;
            } else {
                outRect.left   = m5dp;
                outRect.right  = m5dp;
            }



        }




    }
}
