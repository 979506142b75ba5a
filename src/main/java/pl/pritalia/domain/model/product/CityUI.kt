/*
 * City record for display that holds its whole ProvinceUI, not just an id.
 */
package pl.pritalia.domain.model.product

data class CityUI(
    val id: Int,
    val name: String,
    val province: ProvinceUI
)
