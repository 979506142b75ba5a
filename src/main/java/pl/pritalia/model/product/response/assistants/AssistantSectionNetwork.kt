/*
 * Pairs an assistant code and a child-offers title with its offers block.
 */
package pl.pritalia.model.product.response.assistants

import kotlinx.serialization.Serializable

@Serializable
data class AssistantSectionNetwork(
    val assistantCode: String,
    val childOffersTitle: String,
    val offers: AssistantOffersNetwork
)
