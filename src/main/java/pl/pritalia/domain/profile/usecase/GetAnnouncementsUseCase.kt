/*
 * Loads announcements of one offer type a page at a time and copies each network item into a
 * domain announcement. The instance remembers the next page number between calls, so paging
 * through one list needs the same instance. Pass resetPagination, or call reset, to start again
 * from the first page.
 */
package pl.pritalia.domain.profile.usecase

import javax.inject.Inject
import pl.pritalia.datasource.profile.ProfileDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.profile.model.Announcement
import pl.pritalia.domain.profile.model.OfferType
import pl.pritalia.model.common.ApiResponse

class GetAnnouncementsUseCase @Inject constructor(
    private val dataSource: ProfileDataSource
) {

    companion object {
        private const val INITIAL_PAGE = 0
    }

    /**
     * Holds the next page to request. It starts at 0 and rises by one after each successful load.
     */
    private var page = INITIAL_PAGE

    suspend operator fun invoke(
        resetPagination: Boolean,
        type: OfferType
    ): DomainResponse<List<Announcement>, String> {
        if (resetPagination) {
            reset()
        }
        // The enum constant's name is sent as the type string.
        return when (val response = dataSource.getAnnouncements(page, type.name)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> {
                // The page advances only on success, so a failed call requests the same page
                // again. For example, two successful calls fetch pages 0 and then 1.
                page++
                DomainResponse.Success(response.data.map { announcementNetwork ->
                    Announcement(
                        id = announcementNetwork.id,
                        title = announcementNetwork.title,
                        imagePath = announcementNetwork.imagePath,
                        isFavorite = announcementNetwork.isFavorite
                    )
                })
            }
        }
    }

    fun reset() {
        page = INITIAL_PAGE
    }
}
