/*
 * Serializable city record that pairs a numeric id and name with the Province it belongs to.
 */
package pl.pritalia.data.model.product.city

import kotlinx.serialization.Serializable
import pl.pritalia.data.model.product.offer.Province

@Serializable
data class City(val id: Int, val name: String, val province: Province)
