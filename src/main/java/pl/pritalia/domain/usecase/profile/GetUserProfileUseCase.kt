/*
 * Fetches one user's profile, chosen by userId, from ProfileDataSource and maps it to a ProfileUI
 * wrapped in DomainResponse.Success. A data-layer error becomes DomainResponse.Failure with the
 * same code and message.
 */
package pl.pritalia.domain.usecase.profile

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import pl.pritalia.data.datasource.ProfileDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.mapper.ProfileMapper
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.profile.ProfileUI

class GetUserProfileUseCase @Inject constructor(
        private val dataSource: ProfileDataSource,
        private val mapper: ProfileMapper,
        private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Work runs on the injected dispatcher, so callers may call this from the main thread. userId
     * is passed as given; any checking of it is left to the data source.
     */
    suspend operator fun invoke(userId: Long): DomainResponse<ProfileUI, String> =
            withContext(dispatcher) {
                when (val result = dataSource.getUserProfile(userId)) {
                    is ApiResponse.Success ->
                        DomainResponse.Success(mapper.map(result.data.result))

                    is ApiResponse.Error -> {
                        DomainResponse.Failure(result.code, result.error)
                    }
                }
            }

}
