/*
 * Pairs a display label with a non-null item, and out T lets a wrapper of a subtype be used where
 * a supertype is expected.
 */
package pl.pritalia.ui.util.components.menus

data class MenuItemWrapper<out T : Any>(
	val label: String,
	val item: T
)
