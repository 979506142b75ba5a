/*
 * Resolves textColorGrey to a color int through the application context.
 */
package pl.pritalia

import androidx.core.content.ContextCompat

internal object TextColorGrey : () -> Int {
    override fun invoke(): Int =
        ContextCompat.getColor(App.applicationContext(), R.color.textColorGrey)
}
