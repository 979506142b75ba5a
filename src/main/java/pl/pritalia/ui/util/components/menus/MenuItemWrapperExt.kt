/*
 * Infix helper that wraps any non-null receiver in MenuItemWrapper, so 5 toMenuItem "Five" gives a
 * wrapper with label Five and item 5.
 */
package pl.pritalia.ui.util.components.menus

infix fun <T : Any> T.toMenuItem(label: String) = MenuItemWrapper(
	label,
	this
)
