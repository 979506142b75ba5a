/*
 * Snackbar maps each value to a background colour.
 */
package pl.pritalia.ui.util.components.snackbar

enum class SnackbarType { POSITIVE, NEUTRAL, NEGATIVE }
