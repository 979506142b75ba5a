package pl.pritalia.util.view.pagertranformer

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * Scales a page down as it moves away from the centre: the shown page (position 0) is at full
 * size, a page one width away at MIN_SCALE. Pages beyond one width are left as they are.
 */
class MainScalePageTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        if (position < -1f || position > 1f) return
        val scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - abs(position))
        page.scaleX = scale
        page.scaleY = scale
    }

    companion object {
        private const val MIN_SCALE = 0.9f
    }
}
