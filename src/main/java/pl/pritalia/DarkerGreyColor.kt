/*
 * Resolves the platform darker_gray color to an int through the application context.
 */
package pl.pritalia

import androidx.core.content.ContextCompat

internal object DarkerGreyColor : () -> Int {
    override fun invoke(): Int =
        ContextCompat.getColor(App.applicationContext(), android.R.color.darker_gray)
}
