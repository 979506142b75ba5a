/*
 * Builds a new three-entry IntArray on each call, with every entry set to
 * App.Companion.Defaults.Colors.white, for swipe-refresh colors.
 */
package pl.pritalia

internal object SwipeRefreshColorArgs : () -> IntArray {
    override fun invoke(): IntArray = intArrayOf(
        App.Companion.Defaults.Colors.white,
        App.Companion.Defaults.Colors.white,
        App.Companion.Defaults.Colors.white
    )
}
