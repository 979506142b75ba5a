/*
 * An immutable, serializable record of one announcement's details, with its owner nested as an
 * OwnerNetwork.
 */
package pl.pritalia.model.common.location.announcement

import kotlinx.serialization.Serializable

/**
 * No property has a default, so every key must be present when decoding; only cityId,
 * conversationId and provinceId may be null.
 */
@Serializable
data class AnnouncementDetailsNetwork(
    val categoryId: Int,
    val categoryName: String,
    val cityId: Int?,
    val content: String,
    val conversationId: Int?,
    val created: String,
    val id: Int,
    val images: List<String>,
    val isFavorite: Boolean,
    val location: String,
    val owner: OwnerNetwork,
    val provinceId: Int?,
    val title: String,
    val updated: String
)
