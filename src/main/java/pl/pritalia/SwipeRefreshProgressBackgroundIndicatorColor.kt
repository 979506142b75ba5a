/*
 * Returns App.Companion.Defaults.Colors.primaryHighlight unchanged as the swipe-refresh progress
 * background color.
 */
package pl.pritalia

internal object SwipeRefreshProgressBackgroundIndicatorColor : () -> Int {
    override fun invoke(): Int =
        App.Companion.Defaults.Colors.primaryHighlight
}
