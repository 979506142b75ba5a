/*
 * Models one offer attribute that can be decoded by kotlinx.serialization and can also go through
 * Java serialization.
 */
package pl.pritalia.data.model.product.v2.offer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.pritalia.data.model.product.attributes.ProductAttribute

/**
 * The serialized key attribute fills name, and type decodes into a ProductAttribute.Type constant.
 */
@Serializable
data class ProductOfferAttributeNetwork(
    @SerialName("attribute") val name: String,
    val value: String,
    val attributeId: Int,
    val type: ProductAttribute.Type,
    val valueId: Int,
) : java.io.Serializable
