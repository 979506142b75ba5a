/*
 * Resolves colorPrimaryHighlight to a color int, the same lookup ColorPrimaryHighlightColor does.
 */
package pl.pritalia

import androidx.core.content.ContextCompat

internal object PrimaryHighlightColor : () -> Int {
    override fun invoke(): Int =
        ContextCompat.getColor(App.applicationContext(), R.color.colorPrimaryHighlight)
}
