/*
 * Pairs a required numeric id with a label and a name for a status.
 */
package pl.pritalia.domain.product.model.temp

data class _StatusOld(
    val id: Long,
    val label: String,
    val name: String
)
