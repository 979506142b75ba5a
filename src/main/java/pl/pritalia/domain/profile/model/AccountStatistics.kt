/*
 * Profile statistics with amounts and item counts already formatted as strings.
 */
package pl.pritalia.domain.profile.model

data class AccountStatistics(
    val soldValue: String,
    val soldItems: String,
    val boughtValue: String,
    val boughtItems: String,
    val announcements: Int,
    val lifetime: Int,
)
