/*
 * Resolves colorPrimaryHighlight to a color int; PrimaryHighlightColor reads the same resource.
 */
package pl.pritalia

import androidx.core.content.ContextCompat

internal object ColorPrimaryHighlightColor : () -> Int {
    override fun invoke(): Int =
        ContextCompat.getColor(App.applicationContext(), R.color.colorPrimaryHighlight)
}
