/*
 * Item decoration that adds padding around each list item, with left padding only for the item at
 * layout position 0.
 */
package pl.pritalia.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ProductOrderGiftItemDividerSeparator extends RecyclerView.ItemDecoration {
    private boolean isTablet;
    private int m5dp;

    public ProductOrderGiftItemDividerSeparator(boolean pIsTablet, int pValue) {
        this.m5dp = pValue;
        isTablet = pIsTablet;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemPosition = parent.getChildLayoutPosition(view);

        if (itemPosition == 0) { //  first item
            outRect.left = m5dp;
        }

        outRect.top = m5dp;
        outRect.bottom = m5dp;
        // Example with pValue 10: top and bottom are 10, right is 30 on tablets and 20 otherwise,
        // and left is 10 only for the first item.
        outRect.right = isTablet ? m5dp * 3 : m5dp * 2;

    }
}
