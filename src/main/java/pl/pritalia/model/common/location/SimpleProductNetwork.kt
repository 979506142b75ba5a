/*
 * Serializable product summary with id, name, integer price, image path, and promoted and favorite
 * flags.
 */
package pl.pritalia.model.common.location

import kotlinx.serialization.Serializable

/**
 * Only transactionUsername has a default (null), so only it may be absent when decoding.
 */
@Serializable
data class SimpleProductNetwork(
	val id: Int,
	val name: String,
	val transactionUsername: String? = null,
	val price: Int,
	val imagePath: String,
	val isPromoted: Boolean,
	val isFavorite: Boolean,
)
