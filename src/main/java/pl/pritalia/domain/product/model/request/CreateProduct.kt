/*
 * Collects the data for creating a product; the city may be null, and delivery settings are
 * nested.
 */
package pl.pritalia.domain.product.model.request

data class CreateProduct(
    val name: String,
    val description: String,
    val price: Int,
    val provinceId: Int,
    val cityId: Int? = null,
    val attributes: Map<Int, List<Int>>,
    val shipping: Delivery
)
