/*
 * Resolves the platform transparent color; ColorTransparentColor does the same lookup.
 */
package pl.pritalia

import androidx.core.content.ContextCompat

internal object TransparentColor : () -> Int {
    override fun invoke(): Int =
        ContextCompat.getColor(App.applicationContext(), android.R.color.transparent)
}
