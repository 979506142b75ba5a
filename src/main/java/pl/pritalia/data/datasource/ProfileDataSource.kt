/*
 * Wraps profile endpoints as suspend functions that each make one API call inside handleApi and
 * return an ApiResponse. Calls about the signed-in user go through ProfileApi, and a profile
 * looked up by id goes through PublicProfileApi. The class keeps no state between calls.
 */
package pl.pritalia.data.datasource

import java.io.File
import javax.inject.Inject
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.data.model.profile.ProfileResponse
import pl.pritalia.data.model.profile.UpdateProfileRequest
import pl.pritalia.network.api.ProfileApi
import pl.pritalia.network.publicApi.PublicProfileApi
import pl.pritalia.util.extension.handleApi

class ProfileDataSource @Inject constructor(
    private val profileApi: ProfileApi,
    private val publicApi: PublicProfileApi
) {

    suspend fun getLoggedUserProfile(): ApiResponse<ProfileResponse> = handleApi {
        profileApi.getUserProfile()
    }

    /**
     * Looks up any user by id through the public API and returns the same ProfileResponse type as
     * getLoggedUserProfile.
     */
    suspend fun getUserProfile(id: Long): ApiResponse<ProfileResponse> = handleApi {
        publicApi.getUserProfile(id)
    }

    suspend fun removeUser(): ApiResponse<Unit> = handleApi {
        profileApi.removeUser()
    }

    suspend fun logOut(): ApiResponse<Unit> = handleApi {
        profileApi.logOut()
    }

    suspend fun updateProfileAvatar(file: File): ApiResponse<Unit> = handleApi {
        profileApi.updateProfileAvatar(file)
    }

    suspend fun updateProfile(
        gender: String,
        address: String,
        phone: String,
        bankAccount: String,
        about: String
    ): ApiResponse<Unit> = handleApi {
        // The five strings go into UpdateProfileRequest by position. Because they are all String,
        // reordering the parameters or the constructor arguments would swap values without a
        // compile error.
        profileApi.updateProfile(UpdateProfileRequest(gender, address, phone, bankAccount, about))
    }

    suspend fun getUserStatistics(): ApiResponse<Unit> = handleApi {
        profileApi.getUserStatistics()
    }
}
