/*
 * Page transformer for a ViewPager that, when there are at least three items, shrinks, fades and
 * pulls each page toward the centre in proportion to its distance from the pager's centre. With
 * fewer items, pages are left untouched apart from a redraw.
 */
package pl.pritalia.util.view;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.norvilin.library.flog.Flog;

public class CarouselTransformer implements ViewPager.PageTransformer {

    private ViewPager viewPager;
    // Image can be translated up to 180dp
    private int maxTranslateOffsetX;

    private int itemsCount = 0;

    public CarouselTransformer(Context context, int carouselItemsCount) {
        this.maxTranslateOffsetX = dp2px(context, 180);
        this.itemsCount = carouselItemsCount;
    }

    @Override
    public void transformPage(View view, float position) {
        if (viewPager == null) {
            // The pager is taken from the first transformed page's parent and cached for later
            // calls.
            viewPager = (ViewPager) view.getParent();
        }
        if (itemsCount >= 3) {
            int leftInScreen = view.getLeft();
            int leftOffset = leftInScreen - viewPager.getScrollX();
            int centerOffset = leftOffset + view.getMeasuredWidth() / 2
                    - viewPager.getMeasuredWidth() / 2;
            float scaleFactor = 0.9F;
            // With a 1000 px pager and a page centred one full width to the right, centerOffset is
            // 1000 and offsetRate is 0.9, so scale and alpha both become 0.1.
            float offsetRate = centerOffset * scaleFactor / viewPager.getMeasuredWidth();

            float roundOffSetRate = Math.abs(offsetRate);
            float scaleVal = 1 - roundOffSetRate;

            Flog.a("ScaleFactorTAG", "scaleFactor -> " + scaleVal);
            Flog.a("ScaleFactorTAG", "offsetRate -> " + offsetRate);
            Flog.a("ScaleFactorTAG", "offsetX -> " + centerOffset);
            Flog.a("ScaleFactorTAG", "scaleFactor -> " + scaleVal);

            view.setScaleX(scaleVal);
            view.setScaleY(scaleVal);
            view.setTranslationX(-maxTranslateOffsetX * offsetRate);
            view.setAlpha(scaleVal);


        }
        view.invalidate();
    }

    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 180 dp at density 2.625
        // gives 472.5 + 0.5, cast to 473.
        return (int) (dpValue * scale + 0.5f);
    }
}
