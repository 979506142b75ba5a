/*
 * Carries one product's summary, with its seller summary and shipping details, as a serializable
 * value read from network data.
 */
package pl.pritalia.model.product.response.summary

import kotlinx.serialization.Serializable
import pl.pritalia.model.product.response.details.ProductShippingNetwork

/**
 * With no SerialName annotations, each property name here is used as the serialized key when
 * encoding or decoding.
 */
@Serializable
data class ProductSummaryNetwork(
	val id: Int,
	val name: String,
	val price: Int,
	val commissionPrice: Int,
	val totalPrice: Int,
	val imagePath: String,
	val seller: ProductSellerSummaryNetwork,
	val shipping: ProductShippingNetwork
)
