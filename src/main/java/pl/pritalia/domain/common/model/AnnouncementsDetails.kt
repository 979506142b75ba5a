/*
 * Domain view of one announcement; as filled by AnnouncementMapper, cityId and provinceId are 0
 * when unknown and isOwner marks the current user's own announcement.
 */
package pl.pritalia.domain.common.model

data class AnnouncementsDetails(
    val categoryId: Int,
    val categoryName: String,
    val cityId: Int,
    val content: String,
    val conversationId: Int?,
    val created: String,
    val id: Int,
    val images: List<String>,
    val isFavorite: Boolean,
    val location: String,
    val owner: Owner,
    val isOwner: Boolean,
    val provinceId: Int,
    val title: String,
    val updated: String,
)
