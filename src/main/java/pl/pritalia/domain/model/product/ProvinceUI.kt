/*
 * Has the same fields as Province but is a distinct type, so neither can be passed where the other
 * is expected.
 */
package pl.pritalia.domain.model.product

data class ProvinceUI(
    val id: Int,
    val name: String
)
