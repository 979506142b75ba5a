/*
 * Offer image with id and path, serializable by kotlinx and Java.
 */
package pl.pritalia.data.model.product.v2.offer

import kotlinx.serialization.Serializable

@Serializable
data class Image(
    val id: Int,
    val path: String,
) : java.io.Serializable
