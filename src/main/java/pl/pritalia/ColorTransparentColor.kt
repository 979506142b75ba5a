/*
 * Resolves the platform transparent color to an int, the same lookup TransparentColor does.
 */
package pl.pritalia

import androidx.core.content.ContextCompat

internal object ColorTransparentColor : () -> Int {
    override fun invoke(): Int =
        ContextCompat.getColor(App.applicationContext(), android.R.color.transparent)
}
