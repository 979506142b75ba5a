/*
 * Resolves colorPrimaryDark to a color int through the application context.
 */
package pl.pritalia

import androidx.core.content.ContextCompat

internal object PrimaryDarkColor : () -> Int {
    override fun invoke(): Int =
        ContextCompat.getColor(App.applicationContext(), R.color.colorPrimaryDark)
}
