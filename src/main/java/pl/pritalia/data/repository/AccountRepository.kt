/*
 * Gathers account, profile, messaging, location and payment operations behind one class for the
 * app's callers. Most operations are suspend calls forwarded to apiService; many first check
 * connectivity and throw NoInternetConnectionException instead of making the request. Login state
 * and the current user id come from securePrefs, and the stored profile and user info come from
 * DBAdapter, with in-memory fallback objects when nothing is stored. Nullable strings are turned
 * into empty strings before they reach the API, and helper methods build a display name from name
 * parts.
 */
package pl.pritalia.data.repository

import android.app.Application

import java.io.File

import pl.pritalia.data.constants.SocialMediaType
import pl.pritalia.data.constants.StaticPageType
import pl.pritalia.data.database.DBAdapter
import pl.pritalia.data.model.RequestResult.SocialMediaLoginResult
import pl.pritalia.data.model.User
import pl.pritalia.data.model.UserProfile
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.Networking
import pl.pritalia.util.api.ApiResult
import pl.pritalia.util.exception.NoInternetConnectionException

/**
 * apiService, securePrefs and application are used throughout but come from BaseRepository.
 */
class AccountRepository(application: Application) :
    BaseRepository(application) {

    suspend fun logInUser(
        email: String?,
        password: String?
    ): ApiResult {
        // The connectivity check runs before any request, so offline callers get
        // NoInternetConnectionException at once and must catch it; the same guard repeats in the
        // other checked methods.
        if (!Networking.isOnline(application)) {
            throw NoInternetConnectionException("No internet connection!")
        }
        // orEmpty maps a null email or password to "", so the API always receives non-null strings
        // and rejects blanks itself.
        return apiService.loginUser(email.orEmpty(), password.orEmpty())
    }

    /**
     * No connectivity check here; the two Boolean flags are passed through still nullable, while
     * the string fields are converted with orEmpty.
     */
    suspend fun socialMediaLogUser(
        socialMediaType: SocialMediaType?,
        email: String?,
        usernameProposal: String?,
        firstName: String?,
        lastName: String?,
        agreeTerms: Boolean?,
        agreeMarketing: Boolean?
    ): SocialMediaLoginResult =
        apiService.socialMediaLogUser(
            socialMediaType,
            email.orEmpty(),
            usernameProposal.orEmpty(),
            firstName.orEmpty(),
            lastName.orEmpty(),
            agreeTerms,
            agreeMarketing
        )

    suspend fun registerUser(
        login: String?,
        email: String?,
        password: String?,
        agreeTerms: Boolean,
        agreeMarketing: Boolean
    ): ApiResult {
        if (!Networking.isOnline(application)) {
            throw NoInternetConnectionException("No internet connection!")
        }
        return apiService.registerUser(login.orEmpty(), email.orEmpty(), password.orEmpty(), agreeTerms, agreeMarketing)
    }

    suspend fun requestResetPassword(email: String?): ApiResult {
        if (!Networking.isOnline(application)) {
            throw NoInternetConnectionException("No internet connection!")
        }
        return apiService.requestResetPassword(email.orEmpty())
    }

    suspend fun resetPassword(
        resetRequestToken: String?,
        password: String?,
        passwordRepeat: String?
    ): ApiResult {
        if (!Networking.isOnline(application)) {
            throw NoInternetConnectionException("No internet connection!")
        }
        return apiService.resetPassword(resetRequestToken.orEmpty(), password.orEmpty(), passwordRepeat.orEmpty())
    }

    suspend fun changePassword(
        oldPassword: String?,
        newPassword: String?,
        newPasswordRepeat: String?
    ): ApiResult {
        if (!Networking.isOnline(application)) {
            throw NoInternetConnectionException("No internet connection!")
        }
        return apiService.changePassword(oldPassword.orEmpty(), newPassword.orEmpty(), newPasswordRepeat.orEmpty())
    }

    suspend fun activateAccount(accountActivationToken: String?): ApiResult {
        if (!Networking.isOnline(application)) {
            throw NoInternetConnectionException("No internet connection!")
        }
        return apiService.activateAccount(
            accountActivationToken.orEmpty()
        )
    }

    /**
     * The id comes from securePrefs under "alias_user_id"; with nothing stored, -1L is sent to the
     * API as the user id.
     */
    suspend fun userProfileLoggedIn() = userProfile(
        securePrefs
            .getLong(
                "alias_user_id",
                -1L
            )
    )

    suspend fun userProfile(userId: Long?) = apiService.userProfile(userId)

    suspend fun userProfileUpdateAvatar(image: File?) = apiService.userProfileUpdateAvatar(image)

    suspend fun userProfileUpdate(
        userInfo: User?,
        userProfile: UserProfile?
    ) = apiService.userProfileUpdate(
        userInfo,
        userProfile
    )


    suspend fun userRemove() = apiService.userRemove()


    /**
     * Local database work only, not suspend, so it runs on whatever thread calls it.
     */
    fun removeUserSpecificContentTables() = DBAdapter.removeUserSpecificContentTables()

    suspend fun logOut() = apiService.logOut()

    /**
     * Reads a stored flag and defaults to false, so a fresh install counts as logged out without
     * any network call.
     */
    fun isLoggedIn() = securePrefs.getBoolean("alias_logged_in", false)

    /**
     * Returns -1L when no id is stored; getLoggedInUserProfile, getLoggedInUserInfo and the
     * two-argument fetchConversationMessagesList all pass that value on unchanged.
     */
    fun getUserId() = securePrefs.getLong("alias_user_id", -1L)

    fun getLoggedInUserProfile() = getUserProfile(getUserId())

    /**
     * Never returns null: when DBAdapter has no row, it builds a UserProfile that keeps only the
     * id and leaves every other field null.
     */
    fun getUserProfile(id: Long?) =
        DBAdapter.getUserProfile(id) ?: UserProfile(
            id = id,
            firstName = null,
            lastName = null,
            user = null,
            gender = null,
            address = null,
            phone = null,
            bankAccount = null,
            about = null,
            avatar = null,
            createdAt = null,
            createdAtMillis = null,
            updatedAt = null,
            updatedAtMillis = null
        )

    fun getLoggedInUserInfo() = getUserInfo(getUserId())

    /**
     * Same fallback for User. It keeps the id, sets every count to 0 and agreeMarketing to
     * false.
     */
    fun getUserInfo(id: Long) =
        DBAdapter.getUserInfo(id) ?: User(
            id = id,
            email = null,
            username = null,
            agreeMarketing = false,
            favProductsCount = 0,
            favAnnouncementsCount = 0,
            soldProductOffersCount = 0,
            boughtProductOffersCount = 0,
            announcementsCount = 0,
            productOffersCount = 0,
            recommendedUsersCount = 0,
            recommendingUsersCount = 0
        )


    suspend fun staticPage(type: StaticPageType?) = apiService.staticPage(type)

    suspend fun systemRequestMessage(
        topicId: Long, message: String?
    ) = apiService.systemRequestMessage(topicId, message.orEmpty())


    suspend fun systemRequestTopicList() = apiService.systemRequestTopicList()


    suspend fun statistics() = apiService.statistics()


    suspend fun faqList() = apiService.faqList()


    suspend fun conversationsList() = apiService.conversationList()


    suspend fun fetchConversationMessagesList(
        loggedInUserId: Long?,
        conversationId: Long?,
        lastMessageMillis: Long?
    ) = apiService.conversationMessagesList(
        loggedInUserId,
        conversationId,
        lastMessageMillis
    )

    /**
     * Convenience overload that fills in the stored user id, or -1L when none is stored, before
     * delegating to the three-argument version.
     */
    suspend fun fetchConversationMessagesList(
        conversationId: Long?,
        lastMessageMillis: Long?
    ) = fetchConversationMessagesList(
        getUserId(),
        conversationId,
        lastMessageMillis
    )

    /**
     * Named arguments keep the five similarly typed nullable values from being swapped when they
     * are forwarded.
     */
    suspend fun sendMessage(
        messageContent: String?,
        recipientId: Long?,
        conversationId: Long?,
        productOffer: Long?,
        announcementId: Long?
    ) = apiService.sendMessage(
        messageContent = messageContent,
        recipientId = recipientId,
        conversationId = conversationId,
        productOffer = productOffer,
        announcementId = announcementId
    )


    /**
     * searchTerm goes through orEmpty, so a null term is sent as an empty search.
     */
    suspend fun locationSearchSuggestion(searchTerm: String?): ApiResult {
        if (!Networking.isOnline(application)) {
            throw NoInternetConnectionException("No internet connection!")
        }
        return apiService.locationSearchSuggestion(searchTerm.orEmpty())
    }

    suspend fun locationProvinceList(): ApiResult {
        if (!Networking.isOnline(application)) {
            throw NoInternetConnectionException("No internet connection!")
        }
        return apiService.locationProvinceList()
    }

    suspend fun locationCityList(provinceId: Long): ApiResult {
        if (!Networking.isOnline(application)) {
            throw NoInternetConnectionException("No internet connection!")
        }
        return apiService.locationCityList(provinceId)
    }

    /**
     * Always yields a String: ("Anna", "Nowak") gives "Anna Nowak", ("Anna", null) gives "Anna",
     * and (null, "Nowak") gives "Nowak".
     */
    fun getPreparedUserProfileNameAndSurname(name: String?, surname: String?) = when {
        !Base.isNull(name) && !Base.isNull(surname) -> {
            "$name $surname"
        }
        !Base.isNull(name) -> {
            "$name"
        }
        else -> {
            ((if (!Base.isNull(surname)) "$surname" else "") + "").trim()
        }
    }

    /**
     * Unlike the two-argument version this can return null: with name and surname both missing it
     * falls back to userName, so (null, null, null) gives null and ("jan_k", null, null) gives
     * "jan_k".
     */
    fun getPreparedUserProfileNameAndSurname(userName: String?, name: String?, surname: String?) = when {
        !Base.isNull(name) && !Base.isNull(surname) -> {
            "$name $surname"
        }
        !Base.isNull(name) -> {
            "$name"
        }
        else -> {
            // Surname is preferred over userName, so ("jan_k", null, "Nowak") gives "Nowak".
            when {
                !Base.isNull(surname) -> "$surname"
                !Base.isNull(userName) -> "$userName"
                else -> null
            }
        }
    }

    suspend fun userChargeTypeList(): ApiResult {
        if (!Networking.isOnline(application)) {
            throw NoInternetConnectionException("No internet connection!")
        }
        return apiService.userChargeTypeList()
    }

    suspend fun userChargePaymentsList(): ApiResult {
        if (!Networking.isOnline(application)) {
            throw NoInternetConnectionException("No internet connection!")
        }
        return apiService.userChargePaymentsList()
    }

    /**
     * id is passed on unchanged to the payment call, after the same connectivity check as the list
     * calls above.
     */
    suspend fun userChargePayment(id: Long): ApiResult {
        if (!Networking.isOnline(application)) {
            throw NoInternetConnectionException("No internet connection!")
        }
        return apiService.userChargePayment(id)
    }


    suspend fun userSellerDetails(userId: Long): ApiResult {
        if (!Networking.isOnline(application)) {
            throw NoInternetConnectionException("No internet connection!")
        }
        return apiService.userSellerDetails(userId)
    }

    /**
     * Calls apiService directly with no connectivity check, so any offline failure comes from
     * apiService rather than NoInternetConnectionException.
     */
    suspend fun saleOrderDetails(saleOrderId: Long, itemId: Long): ApiResult {
        return apiService.saleOrderDetails(saleOrderId, itemId)
    }

}
