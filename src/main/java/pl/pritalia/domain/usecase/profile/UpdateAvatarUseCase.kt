/*
 * Uploads the given file as the profile avatar through ProfileDataSource and reports only success
 * or failure. The file is passed on unchecked, and an error keeps its code and message in
 * DomainResponse.Failure.
 */
package pl.pritalia.domain.usecase.profile

import java.io.File
import javax.inject.Inject
import pl.pritalia.data.datasource.ProfileDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse

class UpdateAvatarUseCase @Inject constructor(
        private val dataSource: ProfileDataSource,
) {

    suspend operator fun invoke(file: File): DomainResponse<Unit, String> {
        // No updated profile is returned, so callers must fetch it again to show the new avatar.
        return when (val result = dataSource.updateProfileAvatar(file)) {
            is ApiResponse.Success ->
                DomainResponse.Success(Unit)

            is ApiResponse.Error -> {
                DomainResponse.Failure(result.code, result.error)
            }
        }
    }

}
