/*
 * Resolves the colorAccentRipple resource to a color int through the application context.
 */
package pl.pritalia

import androidx.core.content.ContextCompat

internal object ColorAccentRippleColor : () -> Int {
    override fun invoke(): Int =
        ContextCompat.getColor(App.applicationContext(), R.color.colorAccentRipple)
}
