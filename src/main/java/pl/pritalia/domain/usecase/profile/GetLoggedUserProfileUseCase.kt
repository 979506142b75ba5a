/*
 * Fetches the logged-in user's profile from ProfileDataSource and turns the data layer's
 * ApiResponse into a DomainResponse for callers. On success, the payload's inner result is run
 * through ProfileMapper to build a ProfileUI. On error, the code and message are passed on
 * unchanged.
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

class GetLoggedUserProfileUseCase @Inject constructor(
        private val dataSource: ProfileDataSource,
        private val mapper: ProfileMapper,
        private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Running inside withContext(dispatcher) puts both the fetch and the mapping on the injected
     * dispatcher, not the caller's; the caller still suspends until the DomainResponse is ready.
     */
    suspend operator fun invoke(): DomainResponse<ProfileUI, String> =
            withContext(dispatcher) {
                when (val result = dataSource.getLoggedUserProfile()) {
                    is ApiResponse.Success ->
                        DomainResponse.Success(mapper.map(result.data.result))

                    is ApiResponse.Error -> {
                        DomainResponse.Failure(result.code, result.error)
                    }
                }
            }

}
