/*
 * Fetches the logged-in user's profile from the data source on the IO dispatcher and publishes it
 * through a cached flow that observers collect. profile only gets a value through init(), a failed
 * fetch emits nothing, and clear() empties the cache.
 */
package pl.pritalia.data.datastore

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import pl.pritalia.data.datasource.ProfileDataSource
import pl.pritalia.data.model.profile.ProfileResponse
import pl.pritalia.domain.usecase.profile.GetLoggedUserProfileUseCase
import pl.pritalia.domain.util.CachedFlow

class ProfileDataStore @Inject constructor(
    private val getUserProfileUseCase: GetLoggedUserProfileUseCase,
    private val dataSource: ProfileDataSource,
    private val dispatcherIO: CoroutineDispatcher
) {
    private val mutableProfile = CachedFlow<ProfileResponse>()
    val profile: Flow<ProfileResponse> = mutableProfile

    suspend fun init() {
        withContext(dispatcherIO) {
            val profileAsync = async {
                dataSource.getLoggedUserProfile()
            }
            val profileResponse = profileAsync.await()
            // getUnsafeData is reached only after isSuccess is true, so a failed response leaves
            // the flow untouched.
            if (profileResponse.isSuccess()) {
                mutableProfile.emit(profileResponse.getUnsafeData())
            }
        }
    }

    suspend fun clear() {
        withContext(dispatcherIO) {
            mutableProfile.clear()
        }
    }
}
