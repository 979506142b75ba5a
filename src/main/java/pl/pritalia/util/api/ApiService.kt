/*
 * Exposes the app's network operations as suspend functions that first check connectivity and then
 * delegate each request to ApiRequestHandler, returning its result to the caller. Every public
 * method runs the same private online check before anything else, so an offline device gets
 * NoInternetConnectionException and no request is sent. A few methods, mostly login, registration,
 * activation, profile, item creation, purchase and first-page category browsing, also fire
 * AFEventLogger and FBEventLogger events, and only after a successful result. The product and
 * announcement update methods start image removal and the item update as two concurrent deferred
 * tasks and merge their outcomes into one ApiResult.
 */
package pl.pritalia.util.api

import android.content.Context
import android.util.Log
import com.norvilin.library.flog.Flog
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.OrderChargeType
import pl.pritalia.data.constants.ProductOfferStatus
import pl.pritalia.data.constants.PromoOrderBy
import pl.pritalia.data.constants.SocialMediaType
import pl.pritalia.data.constants.StaticPageType
import pl.pritalia.data.database.DBAdapter
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.ItemImage
import pl.pritalia.data.model.LocationCity
import pl.pritalia.data.model.LocationProvince
import pl.pritalia.data.model.PriceRangeFromItem
import pl.pritalia.data.model.PriceRangeToItem
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.ProductTemplateAttribute
import pl.pritalia.data.model.ProductTemplateAttributeValue
import pl.pritalia.data.model.RequestResult.SocialMediaLoginResult
import pl.pritalia.data.model.SearchPhrase
import pl.pritalia.data.model.SortOrderItem
import pl.pritalia.data.model.User
import pl.pritalia.data.model.UserProfile
import pl.pritalia.util.AFEventLogger
import pl.pritalia.util.Base.Networking
import pl.pritalia.util.FBEventLogger
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

/**
 * The Context is held only so the private check can ask Networking whether the device is online;
 * the class keeps no other mutable state between calls.
 */
class ApiService(private val appContext: Context) : CoroutineScope {

    companion object {
        /**
         * Used as the Flog tag in the two update methods that log their partial results.
         */
        const val TAG = "ApiService"
    }

    /**
     * The getter runs on every read, so each access yields Dispatchers.IO plus a brand-new
     * SupervisorJob; tasks started with this context are children of that fresh job, not of the
     * calling coroutine.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    /**
     * Message carried by the NoInternetConnectionException thrown from the connectivity check.
     */
    private val noInternetConnectionErrorText = "No internet connection!"

    @Throws(NoInternetConnectionException::class)
    suspend fun mosquitoLogEntry(
        url: String?,
        statusCode: Int,
        message: String?,
        responseText: String?,
        sentHeaderParameters: List<NameValuePair>?,
        sentBodyParameters: List<NameValuePair>?
    ): ApiResult {
        // Every public method begins with this check, so when offline the exception is thrown
        // before any request is made and before any argument is unwrapped with !!.
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.mosquitoLogEntry(
            url,
            statusCode,
            message,
            responseText,
            sentHeaderParameters,
            sentBodyParameters
        )
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun healthCheck(): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.healthCheck()
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun refresh(): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.refresh()
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun forbiddenWords(): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.forbiddenWords()
    }

    /**
     * The ApiResult is returned unchanged whether or not login succeeded; only the analytics side
     * effect depends on success.
     */
    @Throws(NoInternetConnectionException::class)
    suspend fun loginUser(
        email: String,
        password: String
    ): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // The handler method called here is named logUser, not loginUser.
        val apiResult = ApiRequestHandler.logUser(email, password)
        if (apiResult.success) {
            AFEventLogger.Event.loginEmail()
            FBEventLogger.Event.loginEmail()
        }

        return apiResult
    }

    suspend fun socialMediaLogUser(
        socialMediaType: SocialMediaType?,
        email: String,
        usernameProposal: String,
        firstName: String,
        lastName: String,
        agreeTerms: Boolean?,
        agreeMarketing: Boolean?
    ): SocialMediaLoginResult {
        throwNoInternetExceptionIfNeeded()

        // socialMediaType is not sent with the request; it is used only below to choose the
        // analytics event name.
        val apiResult = ApiRequestHandler.socialMediaLogUser(
            email,
            usernameProposal,
            firstName,
            lastName,
            agreeTerms,
            agreeMarketing
        )

        // apply runs on the nullable value, so inside the block this may be null; the null test in
        // the condition guards the value accesses in the when.
        socialMediaType.apply {
            // Events fire only when the request succeeded, the server did not ask for more
            // required information, and a type was given; a successful result that still needs
            // extra information logs nothing.
            if (apiResult.success && !apiResult.needsAdditionalRequiredInformation && this != null) {
                // Compares the type's value ignoring case, e.g. GOOGLE gives the Google() name;
                // any type matching neither FACEBOOK nor GOOGLE falls back to the Email() name.
                val eventName = when {
                    value.equals(SocialMediaType.FACEBOOK.value, true) -> SecretKeyProvider.AppsFlyer.Values.Facebook()
                    value.equals(SocialMediaType.GOOGLE.value, true) -> SecretKeyProvider.AppsFlyer.Values.Google()
                    else -> SecretKeyProvider.AppsFlyer.Values.Email()
                }

                // A null agreeMarketing is reported as false.
                AFEventLogger.Event.login(eventName, agreeMarketing ?: false)
                FBEventLogger.Event.login(eventName, agreeMarketing ?: false)
            }
        }

        return apiResult
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun registerUser(
        login: String,
        email: String,
        password: String,
        agreeTerms: Boolean,
        agreeMarketing: Boolean
    ): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // The marketing-consent flag is both sent with the request and passed to the registration
        // events on success.
        val apiResult = ApiRequestHandler.registerUser(login, email, password, agreeTerms, agreeMarketing)
        if (apiResult.success) {
            AFEventLogger.Event.registration(agreeMarketing)
            FBEventLogger.Event.registration(agreeMarketing)
        }

        return apiResult
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun requestResetPassword(email: String): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.requestResetPassword(email)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun resetPassword(
        resetRequestToken: String,
        password: String,
        passwordRepeat: String
    ): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.resetPassword(resetRequestToken, password, passwordRepeat)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun changePassword(
        oldPassword: String,
        newPassword: String,
        newPasswordRepeat: String
    ): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.changePassword(oldPassword, newPassword, newPasswordRepeat)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun activateAccount(accountActivationToken: String): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // Activation events are logged only on success; a failed or expired token returns the
        // result with no side effect.
        val apiResult = ApiRequestHandler.activateAccount(accountActivationToken)
        if (apiResult.success) {
            AFEventLogger.Event.userAccountActivation()
            FBEventLogger.Event.userAccountActivation()
        }

        return apiResult
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun userProfileLoggedIn(): ApiResult = userProfile(null)

    @Throws(NoInternetConnectionException::class)
    suspend fun userProfile(userId: Long?): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.userProfile(userId)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun userRemove(): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.userRemove()
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun logOut(): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.logOut()
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun userProfileUpdateAvatar(image: File?): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // The image may be null and is forwarded unchanged; success triggers the same profile-data
        // events as userProfileUpdate.
        val apiResult = ApiRequestHandler.userProfileUpdateAvatar(image)
        if (apiResult.success) {
            AFEventLogger.Event.userProfileDataInput()
            FBEventLogger.Event.userProfileDataInput()
        }

        return apiResult
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun userProfileUpdate(userInfo: User?, userProfile: UserProfile?): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // Both arguments are unwrapped with !!, so a null one throws NullPointerException after
        // the connectivity check and before any request.
        val apiResult = ApiRequestHandler.userProfileUpdate(userInfo!!, userProfile!!)
        if (apiResult.success) {
            Log.d("AppsFlyerEventLogger", "[userProfileUpdate] !!!!")
            AFEventLogger.Event.userProfileDataInput()
            FBEventLogger.Event.userProfileDataInput()
        }

        return apiResult
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun staticPage(type: StaticPageType?): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // A null type throws NullPointerException here instead of reaching the handler.
        return ApiRequestHandler.staticPage(type!!)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun systemRequestMessage(topicId: Long, message: String): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.systemRequestMessage(topicId, message)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun systemRequestTopicList(): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.systemRequestTopicList()
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun statistics(): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // Delegates to the handler's userStatistics method.
        return ApiRequestHandler.userStatistics()
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun faqList(): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.faqList()
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun conversationList(): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.conversationList()
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun conversationMessagesList(
        loggedInUserId: Long?,
        conversationId: Long?,
        lastMessageMillis: Long?
    ): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // All three ids are nullable and forwarded as-is; lastMessageMillis passes through
        // unchanged in milliseconds.
        return ApiRequestHandler.conversationMessagesList(
            loggedInUserId,
            conversationId,
            lastMessageMillis
        )
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun sendMessage(
        messageContent: String?,
        recipientId: Long?,
        conversationId: Long?,
        productOffer: Long?,
        announcementId: Long?
    ): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // Only messageContent is unwrapped with !!; recipient, conversation, offer and
        // announcement ids may each be null.
        return ApiRequestHandler.sendMessage(
            messageContent!!,
            recipientId,
            conversationId,
            productOffer,
            announcementId
        )
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun productOfferCategoryList(): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.productOfferCategoryList()
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun newestProductList(
        categoryId: Long?,
        pageNumber: Int,
        pageLimit: Int
    ): ApiResult {
        throwNoInternetExceptionIfNeeded()

        val apiResult = ApiRequestHandler.newestProductList(
            categoryId,
            pageNumber,
            pageLimit
        )

        // Category events fire only for the first page of a real category, e.g. categoryId 5 with
        // pageNumber 0 logs, pageNumber 1 does not, and categoryId -1 or null does not either.
        if (
            apiResult.success
            && pageNumber == 0
            && categoryId != null && categoryId >= 0L
        ) {
            // The category is looked up in the local DBAdapter store; if it is absent nothing is
            // logged, and a null name is reported as an empty string.
            DBAdapter
                .getCategory(CategoryType.PRODUCT, categoryId)
                ?.also { category ->
                    AFEventLogger.Event.itemCategoryListDisplay(
                        CategoryType.PRODUCT.name,
                        category.name ?: "",
                        categoryId
                    )

                    FBEventLogger.Event.itemCategoryListDisplay(
                        CategoryType.PRODUCT.name,
                        category.name ?: "",
                        categoryId
                    )
                }
        }

        return apiResult
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun productListForCategory(
        categoryId: Long?,
        orderBy: PromoOrderBy?,
        pageNumber: Int,
        pageLimit: Int
    ): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // orderBy and categoryId may be null and are forwarded unchanged.
        return ApiRequestHandler.productListForCategory(
            categoryId,
            orderBy,
            pageNumber,
            pageLimit
        )
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun productListForOwner(ownerId: Long): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.productListForOwner(ownerId)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun announcementCategoryList(): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.announcementCategoryList()
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun announcementListForCategory(
        categoryId: Long,
        pageNumber: Int,
        pageLimit: Int
    ): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.announcementListForCategory(
            categoryId,
            pageNumber,
            pageLimit
        )
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun announcementListForOwner(ownerId: Long): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.announcementListForOwner(ownerId)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun productTemplateListForCategory(
        categoryId: Long,
        forceCheckboxType: Boolean
    ): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.productTemplateListForCategory(
            categoryId,
            forceCheckboxType
        )
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun productFavourite(add: Boolean, productOfferId: Long): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // add selects between adding and removing the favourite; the id is sent together with the
        // PRODUCT category type.
        return ApiRequestHandler.updateFavourite(
            CategoryType.PRODUCT,
            add,
            productOfferId
        )
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun announcementFavourite(add: Boolean, productOfferId: Long): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // The id is sent together with the ANNOUNCEMENT category type, whatever the parameter name
        // says.
        return ApiRequestHandler.updateFavourite(
            CategoryType.ANNOUNCEMENT,
            add,
            productOfferId
        )
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun announcementFavouriteList(pageNumber: Int, pageLimit: Int): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // The two favourite-list methods differ only in the category type passed, so paging works
        // the same for both.
        return ApiRequestHandler.favouriteList(
            CategoryType.ANNOUNCEMENT,
            pageNumber,
            pageLimit
        )
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun productFavouriteList(pageNumber: Int, pageLimit: Int): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.favouriteList(
            CategoryType.PRODUCT,
            pageNumber,
            pageLimit
        )
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun locationSearchSuggestion(searchTerm: String): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.locationSearchSuggestion(searchTerm)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun locationProvinceList(): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.locationProvinceList()
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun locationCityList(provinceId: Long): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.locationCityList(provinceId)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun announcementDelete(id: Long): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.announcementDelete(id)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun announcementCreate(
        announcementItem: AnnouncementItem,
        imagesList: List<ItemImage>?
    ): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // imagesList is unwrapped with !!, so a null list throws NullPointerException before the
        // request is made.
        val apiResult = ApiRequestHandler.announcementCreate(announcementItem, imagesList!!)
        // The category name comes from DBAdapter and may be null when the category isn't stored
        // locally; the lookup is repeated separately for each logger.
        if (apiResult.success) {
            AFEventLogger.Event.itemAddAnnouncement(
                DBAdapter.getCategory(CategoryType.ANNOUNCEMENT, announcementItem.categoryId)?.name,
                announcementItem.categoryId
            )

            FBEventLogger.Event.itemAddAnnouncement(
                DBAdapter.getCategory(CategoryType.ANNOUNCEMENT, announcementItem.categoryId)?.name,
                announcementItem.categoryId
            )
        }

        return apiResult
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun announcementUpdate(
        announcementItem: AnnouncementItem,
        imagesList: List<ItemImage>?,
        removeImagesList: List<ItemImage>?
    ): ApiResult {
        // Removal and update run concurrently, so neither waits for the other and the server may
        // see them in either order.
        throwNoInternetExceptionIfNeeded()

        // Image removal and the item update run in parallel
        val deferredRemove = async(this.coroutineContext) {
            // removeImagesList is forwarded even when null.
            ApiRequestHandler.imagesRemove(CategoryType.ANNOUNCEMENT, removeImagesList)
        }

        // Passing this.coroutineContext reads the getter again, giving each task its own
        // SupervisorJob, so a failure in one task does not cancel the other.
        val deferredUpdate = async(this.coroutineContext) {
            ApiRequestHandler.announcementUpdate(announcementItem, imagesList)
        }

        // Awaiting removal first means an exception from it is rethrown here and the update's
        // result is never read, though that task keeps running under its own job.
        val removeResult = deferredRemove.await()
        val updateResult = deferredUpdate.await()

        // The individual results appear only in these log lines, since the returned ApiResult
        // keeps nothing but the combined flag.
        Flog.a(TAG, "[announcementUpdate] remove -> $removeResult")
        Flog.a(TAG, "[announcementUpdate] update -> $updateResult")

        // Success requires both parts, e.g. a failed removal with a successful update returns
        // false; the second argument is always null.
        return ApiResult(removeResult.success && updateResult.success, null)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun listForUser(type: CategoryType?, userId: Long, categoryId: Long?): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // type is unwrapped with !!; categoryId may be null and is forwarded unchanged.
        return ApiRequestHandler.listForUser(type!!, userId, categoryId)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun productBuy(simulate: Boolean, productOfferId: Long): ApiResult {
        throwNoInternetExceptionIfNeeded()

        val apiResult = ApiRequestHandler.productBuy(simulate, productOfferId)
        // A simulated purchase never logs events, e.g. simulate true with a successful result logs
        // nothing; only a real successful purchase does.
        if (!simulate && apiResult.success) {
            FBEventLogger.Event.productPurchaseBlind()
            AFEventLogger.Event.productPurchaseBlind()
        }

        return apiResult
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun saleOrderPay(saleOrderId: Long): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // If the handler yields null, the !! throws NullPointerException instead of returning.
        return ApiRequestHandler.saleOrderPay(saleOrderId)!!
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun saleOrderDetails(saleOrderId: Long, itemId: Long): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // Same !! on the handler's result as in saleOrderPay.
        return ApiRequestHandler.saleOrderDetails(saleOrderId, itemId)!!
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun orderChargeDetails(type: OrderChargeType?): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // A null type throws NullPointerException before the request.
        return ApiRequestHandler.orderChargeDetails(type!!)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun orderChargeDetailsList(types: String?): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // types is a single String, forwarded after !! unwrapping.
        return ApiRequestHandler.orderChargeDetailsList(types!!)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun userSellerDetails(userId: Long): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.userSellerDetails(userId)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun addServices(type: CategoryType?, itemId: Long, idsList: List<Long>?): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // Both type and idsList are unwrapped, so either being null throws NullPointerException
        // before the request.
        return ApiRequestHandler.addServices(
            type!!,
            itemId,
            idsList!!
        )
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun rateTransaction(productOffer: ProductOffer?, like: Boolean): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // A null productOffer throws NullPointerException; like is forwarded as the rating
        // direction.
        return ApiRequestHandler.rateTransaction(productOffer!!, like)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun availableCharges(type: CategoryType?, itemId: Long): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // type is unwrapped with !! before the request.
        return ApiRequestHandler.availableCharges(
            type!!,
            itemId
        )
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun settings(): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.settings()
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun productAddressSummary(id: Long): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.productAddressSummary(id)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun productWithdrawOrRepublish(id: Long, withdraw: Boolean): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // The withdraw flag selects between withdrawing and republishing the same product.
        return ApiRequestHandler.productWithdrawOrRepublish(id, withdraw)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun productDelete(id: Long): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.productDelete(id)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun productCreate(
        product: ProductOffer,
        imagesList: List<ItemImage>?,
        templateAttributeList: List<ProductTemplateAttribute>?
    ): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // Only templateAttributeList is unwrapped; imagesList may be null here, unlike in
        // announcementCreate.
        val apiResult = ApiRequestHandler.productCreate(
            product,
            imagesList,
            templateAttributeList!!
        )
        // Mirrors announcementCreate but looks up the category as a PRODUCT.
        if (apiResult.success) {
            AFEventLogger.Event.itemAddProductOffer(
                DBAdapter.getCategory(CategoryType.PRODUCT, product.categoryId)?.name,
                product.categoryId
            )

            FBEventLogger.Event.itemAddProductOffer(
                DBAdapter.getCategory(CategoryType.PRODUCT, product.categoryId)?.name,
                product.categoryId
            )
        }

        return apiResult
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun productUpdate(
        product: ProductOffer?,
        imagesList: List<ItemImage>?,
        removeImagesList: List<ItemImage>?,
        templateAttributeList: List<ProductTemplateAttribute>?
    ): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // Image removal and the item update run in parallel
        val deferredRemove = async(this.coroutineContext) {
            // removeImagesList is forwarded even when null, under the PRODUCT category type.
            ApiRequestHandler.imagesRemove(CategoryType.PRODUCT, removeImagesList)
        }

        val deferredUpdate = async(this.coroutineContext) {
            // product and templateAttributeList are unwrapped inside the task, so a null one fails
            // only that deferred while the removal request already started still runs.
            ApiRequestHandler.productUpdate(
                product!!,
                imagesList,
                templateAttributeList!!
            )
        }

        // Same await order as announcementUpdate: an exception from removal surfaces first, one
        // from the update only after removal has finished.
        val removeResult = deferredRemove.await()
        val updateResult = deferredUpdate.await()

        Flog.a(TAG, "[productUpdate] remove -> $removeResult")
        Flog.a(TAG, "[productUpdate] update -> $updateResult")

        // Merged the same way as announcementUpdate: true only when both removal and update
        // succeed.
        return ApiResult(removeResult.success && updateResult.success, null)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun transactionsProductBoughtList(): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.transactionsProductBoughtList()
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun transactionsProductList(
        isOwner: Boolean,
        status: ProductOfferStatus?,
        pageNumber: Int,
        pageLimit: Int
    ): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // status is unwrapped with !!; isOwner and the paging values pass through unchanged.
        return ApiRequestHandler.transactionsProductList(
            isOwner,
            status!!,
            pageNumber,
            pageLimit
        )
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun transactionsAnnouncementList(
        onlyPublished: Boolean,
        pageNumber: Int,
        pageLimit: Int
    ): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // onlyPublished and the paging values are forwarded unchanged.
        return ApiRequestHandler.transactionsAnnouncementList(
            onlyPublished,
            pageNumber,
            pageLimit
        )
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun bannerList(): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.bannerList()
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun bannerRegisterClick(id: Long): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.bannerRegisterClick(id)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun productListFiltered(
        templateId: Long,
        category: CategoryItem?,
        attributeValueList: List<ProductTemplateAttributeValue>?,
        locationVoivodeship: LocationProvince?,
        locationCity: LocationCity?,
        searchPhrase: SearchPhrase?,
        priceRangeTo: PriceRangeToItem?,
        priceRangeFrom: PriceRangeFromItem?,
        sortOrder: SortOrderItem?,
        page: Int,
        pageLimit: Int,
        isNewest: Boolean
    ): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // Every filter is forwarded as-is, nulls included, together with the template id, paging
        // and isNewest flag.
        return ApiRequestHandler.productListFiltered(
            templateId,
            category,
            attributeValueList,
            locationVoivodeship,
            locationCity,
            searchPhrase,
            priceRangeTo,
            priceRangeFrom,
            sortOrder,
            page,
            pageLimit,
            isNewest
        )
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun announcementListFiltered(
        category: CategoryItem?,
        locationVoivodeship: LocationProvince?,
        locationCity: LocationCity?,
        searchPhrase: SearchPhrase?,
        sortOrder: SortOrderItem?,
        promoOrderBy: PromoOrderBy?,
        onlyPublished: Boolean,
        page: Int,
        limitPerPage: Int
    ): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // limitPerPage plays the role that pageLimit has in the other list calls.
        return ApiRequestHandler.announcementListFiltered(
            category,
            locationVoivodeship,
            locationCity,
            searchPhrase,
            sortOrder,
            promoOrderBy,
            onlyPublished,
            page,
            limitPerPage
        )
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun productSingle(id: Long): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.productSingle(id)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun productDetailsActivityInformation(productOfferId: Long): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.productDetailsActivityInformation(productOfferId)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun announcementSingle(id: Long): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.announcementSingle(id)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun announcementDetailsActivityInformation(announcementId: Long): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.announcementDetailsActivityInformation(announcementId)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun productPriceProposal(
        conversationId: Long?,
        productOfferId: Long,
        priceGrosz: Int
    ): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // conversationId may be null; priceGrosz is passed through unchanged as an Int.
        return ApiRequestHandler.productPriceProposal(
            conversationId,
            productOfferId,
            priceGrosz
        )
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun productPriceProposalDecision(priceProposalId: Long, accept: Boolean): ApiResult {
        throwNoInternetExceptionIfNeeded()

        // accept selects between accepting and rejecting the given proposal.
        return ApiRequestHandler.productPriceProposalDecision(
            priceProposalId,
            accept
        )
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun userChargeTypeList(): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.userChargeTypeList()
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun userChargePaymentsList(): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.userChargePaymentsList()
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun userChargePayment(id: Long): ApiResult {
        throwNoInternetExceptionIfNeeded()

        return ApiRequestHandler.userChargePayment(id)
    }

    /**
     * Not a suspend function; it runs synchronously on the caller's dispatcher before any request
     * starts.
     */
    @Throws(NoInternetConnectionException::class)
    private fun throwNoInternetExceptionIfNeeded() {
        // Networking.isOnline decides with the stored application Context; only a false answer
        // throws.
        if (!Networking.isOnline(appContext)) {
            throw NoInternetConnectionException(noInternetConnectionErrorText)
        }
    }
}
