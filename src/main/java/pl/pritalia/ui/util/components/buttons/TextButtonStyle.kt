/*
 * Marker objects that pick a TextButton label color; NEGATIVE selects the error color.
 */
package pl.pritalia.ui.util.components.buttons

sealed interface TextButtonStyle {
    object NEUTRAL : TextButtonStyle
    object NEGATIVE : TextButtonStyle
}
