/*
 * Converts a network announcement into the domain AnnouncementsDetails, copying most fields
 * unchanged, rebuilding the owner as an Owner and working out whether the viewing user owns the
 * announcement.
 */
package pl.pritalia.domain.common.mapper

import javax.inject.Inject

import pl.pritalia.domain.common.model.AnnouncementsDetails
import pl.pritalia.domain.common.model.Owner
import pl.pritalia.model.common.location.announcement.AnnouncementDetailsNetwork

class AnnouncementMapper @Inject constructor() {
    /**
     * A missing cityId or provinceId becomes 0; isOwner is false when userId is null, otherwise
     * true only if the owner id equals userId converted to Int.
     */
    fun map(
        announcement: AnnouncementDetailsNetwork,
        userId: Long?,
    ) = AnnouncementsDetails(
        announcement.categoryId,
        announcement.categoryName,
        announcement.cityId ?: 0,
        announcement.content,
        announcement.conversationId,
        announcement.created,
        announcement.id,
        announcement.images,
        announcement.isFavorite,
        announcement.location,
        Owner(
            announcement.owner.id,
            announcement.owner.username,
            announcement.owner.soldCount,
            announcement.owner.recommendationsCount,
            announcement.owner.avatarPath,
        ),
        userId != null && announcement.owner.id == userId.toInt(),
        announcement.provinceId ?: 0,
        announcement.title,
        announcement.updated,
    )
}
