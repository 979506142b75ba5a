/*
 * Holds a serializable product list with a count; filterCategories falls back to an empty list
 * when decoded input omits it.
 */
package pl.pritalia.model.product.response.assistants

import kotlinx.serialization.Serializable
import pl.pritalia.model.common.location.SimpleProductNetwork
import pl.pritalia.model.product.response.SimpleCategoryNetwork

@Serializable
data class AssistantOffersNetwork(
    val count: Int,
    val items: List<SimpleProductNetwork>,
    val filterCategories: List<SimpleCategoryNetwork> = emptyList()
)
