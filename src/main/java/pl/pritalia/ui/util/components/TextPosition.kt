/*
 * Closed set of three text alignment choices: start, center and end.
 */
package pl.pritalia.ui.util.components

sealed interface TextPosition {

    object Start: TextPosition

    object Center: TextPosition

    object End: TextPosition
}
