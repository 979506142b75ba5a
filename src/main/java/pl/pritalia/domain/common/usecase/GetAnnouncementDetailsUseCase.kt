/*
 * Loads one announcement's details by id and maps them with AnnouncementMapper together with the
 * current logged-in user's id, so the mapping can take the viewer into account. An API error
 * becomes a Failure that keeps the code and error message.
 */
package pl.pritalia.domain.common.usecase

import javax.inject.Inject

import pl.pritalia.datasource.common.CommonDataSource
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.common.mapper.AnnouncementMapper
import pl.pritalia.domain.common.model.AnnouncementsDetails
import pl.pritalia.model.common.ApiResponse

class GetAnnouncementDetailsUseCase @Inject constructor(
    private val dataSource: CommonDataSource,
    private val sessionManager: SessionManager,
    private val mapper: AnnouncementMapper
) {
    suspend operator fun invoke(id: Int): DomainResponse<AnnouncementsDetails, String> {
        // Logged user is captured before the request is made
        val loggedUserId = sessionManager.loggedUserId.value
        return when (val response = dataSource.getAnnouncementDetails(id)) {
            is ApiResponse.Success -> DomainResponse.Success(
                data = mapper.map(response.data, loggedUserId)
            )
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
        }
    }
}
