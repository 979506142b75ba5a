/*
 * Returns the colorAccent resource as a color int resolved through the application context.
 */
package pl.pritalia

import androidx.core.content.ContextCompat

internal object ColorAccentColor : () -> Int {
    override fun invoke(): Int =
        ContextCompat.getColor(App.applicationContext(), R.color.colorAccent)
}
