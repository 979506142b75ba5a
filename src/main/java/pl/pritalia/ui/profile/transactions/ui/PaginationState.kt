/*
 * Holds the grid's paging flags; both default to false, so nothing is fetched until shouldPaginate
 * is set.
 */
package pl.pritalia.ui.profile.transactions.ui

data class PaginationState(
    val inProgress: Boolean = false,
    val shouldPaginate: Boolean = false,
)
