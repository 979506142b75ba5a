/*
 * Resolves colorAccent, the same resource ColorAccentColor reads, to a color int.
 */
package pl.pritalia

import androidx.core.content.ContextCompat

internal object ColorClickableSpanColor : () -> Int {
    override fun invoke(): Int =
        ContextCompat.getColor(App.applicationContext(), R.color.colorAccent)
}
