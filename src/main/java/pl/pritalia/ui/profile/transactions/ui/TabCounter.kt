/*
 * Holds the numeric count that a Tab may optionally carry.
 */
package pl.pritalia.ui.profile.transactions.ui

data class TabCounter(
    val value: Int,
)
