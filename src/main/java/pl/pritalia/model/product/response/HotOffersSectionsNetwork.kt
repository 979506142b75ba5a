/*
 * Serializable section that groups simple product entries under an id, a name and an optional,
 * nullable avatar path.
 */
package pl.pritalia.model.product.response

import kotlinx.serialization.Serializable
import pl.pritalia.model.common.location.SimpleProductNetwork

@Serializable
data class HotOffersSectionsNetwork(
    val id: Int,
    val name: String,
    val avatarPath: String?,
    val items: List<SimpleProductNetwork>
)
