/*
 * Wraps the profile and account endpoints of ProfileApi as suspend functions that each return an
 * ApiResponse. Every method runs one API call inside apiCall with the injected Json, so success
 * and failure are wrapped there, not here. The list methods request a fixed page size and return
 * only the page's items. The class holds no state beyond its two dependencies, so calls need no
 * set order.
 */
package pl.pritalia.datasource.profile

import javax.inject.Inject
import kotlinx.serialization.json.Json
import pl.pritalia.datasource.util.apiCall
import pl.pritalia.model.common.ApiResponse
import pl.pritalia.model.common.location.AnnouncementNetwork
import pl.pritalia.model.common.location.SimpleProductNetwork
import pl.pritalia.model.profile.AccountNetwork
import pl.pritalia.model.profile.CountersNetwork
import pl.pritalia.model.profile.ProfileNetwork
import pl.pritalia.model.profile.StatisticsNetwork
import pl.pritalia.retrofit.profile.ProfileApi

/**
 * The same injected Json instance is passed to apiCall on every request.
 */
class ProfileDataSource @Inject constructor(
    private val api: ProfileApi,
    private val json: Json
) {

    suspend fun getProfileDetails(): ApiResponse<ProfileNetwork> {
        return apiCall(json) {
            api.getProfileDetails()
        }
    }

    suspend fun updateProfile(request: ProfileNetwork): ApiResponse<ProfileNetwork> {
        return apiCall(json) {
            api.updateProfile(request)
        }
    }

    suspend fun logOut(): ApiResponse<Unit> {
        return apiCall(json) {
            api.logOut()
        }
    }

    suspend fun deleteAccount(): ApiResponse<Unit> {
        return apiCall(json) {
            api.deleteAccount()
        }
    }

    suspend fun getAccountDetailsNetwork(): ApiResponse<AccountNetwork> {
        return apiCall(json) {
            api.getAccountDetailsNetwork()
        }
    }

    // Paged lists are requested 50 items at a time
    suspend fun getPublishedOffers(
        type: String,
        page: Int
    ): ApiResponse<List<SimpleProductNetwork>> {
        return apiCall(json) {
            // Only items is returned, so no other fields of the paged response reach the caller.
            api.getPublishedOffers(type, page, 50).items
        }
    }

    suspend fun getSoldOffers(page: Int): ApiResponse<List<SimpleProductNetwork>> {
        return apiCall(json) {
            api.getSoldOffers(page, 50).items
        }
    }

    suspend fun getBoughtOffers(
        type: String,
        page: Int
    ): ApiResponse<List<SimpleProductNetwork>> {
        return apiCall(json) {
            api.getBoughtOffers(type, page, 50).items
        }
    }

    suspend fun getAnnouncements(
        page: Int,
        type: String
    ): ApiResponse<List<AnnouncementNetwork>> {
        // The parameters arrive as page and then type, but are passed to the API as type and then
        // page, so positional callers must follow this method's order.
        return apiCall(json) {
            api.getAnnouncements(type, page, 50).items
        }
    }

    suspend fun getProfileCounters(): ApiResponse<CountersNetwork> {
        return apiCall(json) {
            api.getProfileCounters()
        }
    }

    suspend fun getAccountStatistics(): ApiResponse<StatisticsNetwork> {
        return apiCall(json) {
            api.getAccountStatistics()
        }
    }
}
