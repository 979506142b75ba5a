/*
 * Loads the bottom-navigation icon tint selector as a ColorStateList whose color depends on view
 * state; the result may be null.
 */
package pl.pritalia

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat

internal object ProductOfferCategoryTintList : () -> ColorStateList? {
    override fun invoke(): ColorStateList? =
        ContextCompat.getColorStateList(App.applicationContext(), R.color.main_bottom_navigation_icon_tint_state_selector)
}
