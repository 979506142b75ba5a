/*
 * Holds a city's id and name; either one may be null.
 */
package pl.pritalia.domain.product.model.temp

data class _CityOld(
    val id: Long?,
    val name: String?,
)
