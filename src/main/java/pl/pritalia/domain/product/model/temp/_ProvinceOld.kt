/*
 * Holds an optional id and name for a province; either may be null.
 */
package pl.pritalia.domain.product.model.temp

data class _ProvinceOld(
    val id: Long?,
    val name: String?
)
