/*
 * Resolves the textColor resource to an int through the application context.
 */
package pl.pritalia

import androidx.core.content.ContextCompat

internal object TextColorDefault : () -> Int {
    override fun invoke(): Int =
        ContextCompat.getColor(App.applicationContext(), R.color.textColor)
}
