/*
 * Three singleton variants for positive, negative and neutral snackbars.
 */
package pl.pritalia.util.extension

sealed class SnackbarType {
    object Positive : SnackbarType()
    object Negative : SnackbarType()
    object Neutral : SnackbarType()
}
