/*
 * Outcome of a review launch: success, or an error with an optional message.
 */
package pl.pritalia.ui.common.navigation

sealed interface ReviewResult {
    object Success : ReviewResult
    data class Error(val message: String?) : ReviewResult
}
