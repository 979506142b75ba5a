/*
 * Resolves the grey color resource to an int through the application context.
 */
package pl.pritalia

import androidx.core.content.ContextCompat

internal object GreyColor : () -> Int {
    override fun invoke(): Int =
        ContextCompat.getColor(App.applicationContext(), R.color.grey)
}
