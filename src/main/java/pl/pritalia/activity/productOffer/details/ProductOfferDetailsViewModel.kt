/*
 * Runs the product offer details screen: it shows one offer, its seller, the seller's other
 * offers, and the buy, basket, favourite, rating and payment actions. The offer first comes from
 * the launching Intent and is shown at once. Repository and use-case requests then refresh it.
 * Results reach the screen through two channels: many LiveData fields, written through setters
 * that take an async flag, and the state StateFlow plus the one-shot event SharedFlow. Background
 * jobs are tracked in nullable Job fields, and each job waits by polling until the others it
 * depends on have cleared themselves to null. onActivityResult routes the edit, rating and
 * multi-step payment screens back into this flow.
 */
package pl.pritalia.activity.productOffer.details

import pl.pritalia.activity.systemRequest.SystemRequestActivity
import android.os.Bundle
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.norvilin.library.flog.constants.EventType
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.ChangeType
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.ListType
import pl.pritalia.data.constants.PaymentFlowState
import pl.pritalia.data.constants.ProductOfferStatus
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.data.datastore.product.ProductDataStoreImpl
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.DialogMessage
import pl.pritalia.data.model.PrefixedText
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.ProductOfferAttribute
import pl.pritalia.data.model.ProductTemplate
import pl.pritalia.data.model.SaleOrder
import pl.pritalia.data.model.SaleTransaction
import pl.pritalia.data.model.User
import pl.pritalia.data.model.UserProfile
import pl.pritalia.data.model.deliveryMethods.DeliveryName
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.basket.BasketItemUI
import pl.pritalia.domain.model.profile.ProfileUI
import pl.pritalia.domain.usecase.basket.AddToBasketUseCase
import pl.pritalia.domain.usecase.basket.GetBasketUseCase
import pl.pritalia.domain.usecase.product.GetProductOfferDetailsUseCase
import pl.pritalia.domain.usecase.product.RegisterAdClickUseCase
import pl.pritalia.domain.usecase.profile.GetUserProfileUseCase
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.DateUtil
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage
import java.io.Serializable
import java.util.Locale

/**
 * Built by Dagger assisted injection: the use cases and data store are injected, while application
 * and the launching Intent come from the caller through ProductOfferDetailsFactory.
 */
class ProductOfferDetailsViewModel @AssistedInject constructor(
    private val productDataStore: ProductDataStoreImpl,
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val addToBasketUseCase: AddToBasketUseCase,
    private val getBasketUseCase: GetBasketUseCase,
    private val getProductOfferDetailsUseCase: GetProductOfferDetailsUseCase,
    private val registerAdClickUseCase: RegisterAdClickUseCase,
    @Assisted application: Application,
    @Assisted data: Intent?
) : BaseViewModel(application, data) {

    companion object {
        const val TAG = "ProductOfferDetailsViewModel"

        /**
         * Returns a ViewModelProvider.Factory that ignores modelClass and always builds this view
         * model, cast unchecked to T, so it is only valid for requests for
         * ProductOfferDetailsViewModel.
         */
        fun providesFactory(assistedFactory: ProductOfferDetailsFactory, application: Application, data: Intent?): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    assistedFactory.create(application, data) as T
            }
    }

    /**
     * Used only here, to read the auth token once while the view model is built.
     */
    private val sessionManager = SessionManager(application.applicationContext)

    /**
     * Holds whether an auth token existed at construction; nothing in this class updates it later.
     */
    val isUserLogged: StateFlow<Boolean> = MutableStateFlow(sessionManager.fetchAuthToken() != null)

    /**
     * Compose-style state for the basket, buy-now, rate and banner parts; only fetchBasket and
     * fetchProductOfferDetails replace it, each by copying the current value.
     */
    internal val mutableState = MutableStateFlow(ProductOfferDetailsState())
    val state = mutableState.asStateFlow()

    /**
     * No replay and one extra buffer slot. tryEmit therefore succeeds for one undelivered event
     * while collectors are busy, and returns false, dropping the event, when that slot is already
     * full. emit suspends instead of dropping.
     */
    private val mutableEvent = MutableSharedFlow<ProductOfferDetailsEvent>(0, 1)
    val event = mutableEvent.asSharedFlow()

    private var paymentFlowState = PaymentFlowState.ITEM_DETAILS
    /**
     * One-shot request to start the buy flow once the first details fetch ends; false when there
     * is no Intent.
     */
    private var buyClicked = if (data != null) data.getBooleanExtra(Extras.BUY_CLICKED, false) else false
    /**
     * Offer id from the Intent, -1 when absent; kept in step with productItem.id by
     * displayProductInformation and used by fetchProductOfferDetails.
     */
    private var productId = if (data != null) data.getLongExtra(Extras.ID, -1L) else -1L
    /**
     * When the Intent carries no serialized offer, a minimal offer is built from productId with
     * PUBLISHED status, so the rest of the class never deals with a null productItem.
     */
    var productItem: ProductOffer = (data?.getSerializableExtra(Extras.PRODUCT) as? ProductOffer)
        ?: ProductOffer(productId, -1L, null, null, 0, 0, 0, null, null, false, -1L, false, null, null, null, ProductOfferStatus.PUBLISHED, null, null, null, null)
    /**
     * Looked up by the offer's categoryId when the view model is built; null when the repository
     * has no match. displayProductInformation refreshes it.
     */
    private var productCategory: CategoryItem? = productOfferRepository.getProductOfferCategory(productItem.categoryId)
    /**
     * Seller data read from the repository at construction; it seeds the recommendation and sold
     * counts below and is replaced after the details and buy requests.
     */
    internal var userInfo: User? = accountRepository.getUserInfo(productItem.userId)
    var userProfile: UserProfile? = accountRepository.getUserProfile(productItem.userId)

    private val deliveryTypeTextData: MutableLiveData<String?> = MutableLiveData(null)
    val deliveryTypeText: LiveData<String?> = deliveryTypeTextData

    private val deliveryPriceTextVisibilityData: MutableLiveData<Boolean> = MutableLiveData(false)
    val deliveryPriceTextVisibility: LiveData<Boolean> = deliveryPriceTextVisibilityData

    private val categoryTextData: MutableLiveData<String?> = MutableLiveData(null)
    val categoryText: LiveData<String?> = categoryTextData

    private val locationTextData: MutableLiveData<String?> = MutableLiveData(null)
    val locationText: LiveData<String?> = locationTextData

    private val priceTextData: MutableLiveData<String?> = MutableLiveData(null)
    val priceText: LiveData<String?> = priceTextData

    private val deliveryPriceTextData: MutableLiveData<String?> = MutableLiveData(null)
    val deliveryPriceText: LiveData<String?> = deliveryPriceTextData

    private val titleTextData: MutableLiveData<String?> = MutableLiveData(null)
    val titleText: LiveData<String?> = titleTextData

    private val descriptionTextData: MutableLiveData<String?> = MutableLiveData(null)
    val descriptionText: LiveData<String?> = descriptionTextData

    private val favouriteStateData: MutableLiveData<Boolean> = MutableLiveData(false)
    val favouriteState: LiveData<Boolean> = favouriteStateData

    private val imageListData: MutableLiveData<List<String>> = MutableLiveData(emptyList())
    val imageList: LiveData<List<String>> = imageListData

    private val editButtonDetailsWithVisibilityData: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData(Pair(false, null))

    private val removeButtonDetailsWithVisibilityData: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData(Pair(false, null))

    private val buyButtonDetailsWithVisibilityData: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData(Pair(false, null))
    val buyButtonDetailsWithVisibility: LiveData<Pair<Boolean, String?>> = buyButtonDetailsWithVisibilityData

    private val rateButtonVisibilityData: MutableLiveData<Boolean> = MutableLiveData(false)
    val rateButtonVisibility: LiveData<Boolean> = rateButtonVisibilityData

    private val bankTransferDetailsButtonVisibilityData: MutableLiveData<Boolean> = MutableLiveData(false)
    val bankTransferDetailsButtonVisibility: LiveData<Boolean> = bankTransferDetailsButtonVisibilityData

    private val likeButtonVisibilityData: MutableLiveData<Boolean> = MutableLiveData(false)
    val likeButtonVisibility: LiveData<Boolean> = likeButtonVisibilityData

    private val priceProposalButtonVisibilityData: MutableLiveData<Boolean> = MutableLiveData(false)
    val priceProposalButtonVisibility: LiveData<Boolean> = priceProposalButtonVisibilityData

    private val productUserListData: MutableLiveData<List<ProductOffer>> = MutableLiveData(emptyList())
    val productUserList: LiveData<List<ProductOffer>> = productUserListData

    private val isProductUserListEmptyData: MutableLiveData<Boolean> = MutableLiveData(false)
    val isProductUserListEmpty: LiveData<Boolean> = isProductUserListEmptyData

    private val templateList: MutableList<ProductTemplate> = mutableListOf()

    /**
     * The first element is true for every write in this class; the second holds rows of
     * attributes, taken from productItem.attributesDisplayList.
     */
    private val attributeListData: MutableLiveData<Pair<Boolean, List<List<ProductOfferAttribute>>>> = MutableLiveData(Pair(true, emptyList()))
    val attributeList: LiveData<Pair<Boolean, List<List<ProductOfferAttribute>>>> = attributeListData

    private val userProfileNameAndSurnameData: MutableLiveData<String?> = MutableLiveData(null)
    val userProfileNameAndSurname: LiveData<String?> = userProfileNameAndSurnameData

    /**
     * Seeded from userProfile at construction; nothing in this class writes it afterwards.
     */
    private val userProfileNameData: MutableLiveData<String?> = MutableLiveData(userProfile?.firstName)
    // Exposes the first-name data
    val userProfileName: LiveData<String?> get() = userProfileNameData

    private val userProfileSurnameData: MutableLiveData<String?> = MutableLiveData(userProfile?.lastName)
    val userProfileSurname: LiveData<String?> = userProfileSurnameData

    private val userProfileAvatarData: MutableLiveData<String?> = MutableLiveData(userProfile?.avatar)
    val userProfileAvatar: LiveData<String?> = userProfileAvatarData

    /**
     * Seeded with the username the repository prepares from the profile's user, first name and
     * last name; displayUserProfileInformation later overwrites it with the owner's username.
     */
    private val userProfileUsernameData: MutableLiveData<String?> = MutableLiveData(accountRepository.getPreparedUserProfileNameAndSurname(userProfile?.user, userProfile?.firstName, userProfile?.lastName))
    val userProfileUsername: LiveData<String?> = userProfileUsernameData

    /**
     * Goes between a label and its count, so a count of 12 reads as label, ": ", then "12".
     */
    private val userProfileBaseInfoSeparatorText = ": "

    /**
     * Built from userInfo at construction, with 0 when userInfo is null.
     * displayUserProfileInformation later replaces it with the count from productItem.owner.
     */
    private val userProfileRecommendationsTextData: MutableLiveData<PrefixedText> = MutableLiveData(PrefixedText(recommendationsText, App.Defaults.Colors.textColorBlue, userProfileBaseInfoSeparatorText, App.Defaults.Colors.textColorBlue, (userInfo?.recommendingUsersCount ?: 0).toString(), App.Defaults.Colors.colorPrimaryHighlight))
    val userProfileRecommendationsText: LiveData<PrefixedText> = userProfileRecommendationsTextData

    private val userProfileSoldTextData: MutableLiveData<PrefixedText> = MutableLiveData(PrefixedText(soldText, App.Defaults.Colors.textColorBlue, userProfileBaseInfoSeparatorText, App.Defaults.Colors.textColorBlue, (userInfo?.soldProductOffersCount ?: 0).toString(), App.Defaults.Colors.colorPrimaryHighlight))
    val userProfileSoldText: LiveData<PrefixedText> = userProfileSoldTextData

    /**
     * A non-null value means the job is running. Each coroutine sets its own field back to null as
     * its last step, and the other coroutines poll these fields to wait for each other.
     */
    private var detailsJob: Job? = null
    private var listJob: Job? = null
    private var fetchAttributesJob: Job? = null
    private var favouriteToggleJob: Job? = null
    private var favouriteOnListToggleJob: Job? = null
    private var userProfileJob: Job? = null
    private var paymentStatusInfoJob: Job? = null

    /**
     * Shows the Intent data synchronously first, so the screen has content before any request
     * returns. It then starts the details, basket and details-use-case requests.
     * fetchProductOfferDetails also runs again from inside fetchDisplayDetails.
     */
    init {
        detailsScreenType = ListType.PRODUCT
        // Called with async = false because init runs on the main thread, so LiveData values can
        // be set directly.
        displayUserProfileInformation(async = false)
        displayProductInformation(async = false)


        fetchDisplayDetails(productDetails = true, categoryAttributes = true, bannerAdsList = true)
        fetchBasket()
        fetchProductOfferDetails()
    }


    /**
     * Cancels every tracked job with the base cancel message and clears the fields, so no polling
     * loop can wait on a stale Job.
     */
    override fun onCleared() {
        super.onCleared()
        fetchAttributesJob?.cancel(jobCancelMessage)
        fetchAttributesJob = null
        detailsJob?.cancel(jobCancelMessage)
        detailsJob = null
        listJob?.cancel(jobCancelMessage)
        listJob = null
        favouriteToggleJob?.cancel(jobCancelMessage)
        favouriteToggleJob = null
        favouriteOnListToggleJob?.cancel(jobCancelMessage)
        favouriteOnListToggleJob = null
        userProfileJob?.cancel(jobCancelMessage)
        userProfileJob = null
        paymentStatusInfoJob?.cancel(jobCancelMessage)
        paymentStatusInfoJob = null
    }

    override fun onStart() {
        super.onStart()
        // Clears any notification posted for this offer each time the screen becomes visible.
        cancelNotification(productItem.id)
    }

    /**
     * Returns the current productItem, including local changes such as favourite or isBuyer, as an
     * OK result tagged ChangeType.UPDATE.
     */
    fun onBackPressed() {
        val extras = Intent().apply {
            putExtra( Extras.ID, productItem.id )
            putExtra( Extras.PRODUCT, productItem as Serializable )
            putExtra( Extras.CHANGE_TYPE, ChangeType.UPDATE )
        }
        setFinishRequested( false, Triple( Activity.RESULT_OK, extras, false ) )
    }

    /**
     * Routes results by request code. A non-OK RATE result matches no specific branch, so it falls
     * through to the final else and still refreshes the screen.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, dataContainer: Intent?) {
        if ( requestCode == RequestCode.RATE && resultCode == Activity.RESULT_OK ) {
            // Banner ads are not reloaded after rating; only the details and attributes are.
            fetchDisplayDetails( productDetails = true, categoryAttributes = true, bannerAdsList = false )
        }
        else if ( requestCode == RequestCode.PRODUCT_OFFER ) {
            // Results of the edit screen that are not OK are ignored, and the shown offer stays as
            // it was.
            if ( resultCode != Activity.RESULT_OK ) {
                return
            }

            // productId becomes -1 when the result carries no id extra, even if a product extra is
            // present.
            productId = dataContainer?.getLongExtra( Extras.ID, -1L ) ?: -1L
            (dataContainer?.getSerializableExtra( Extras.PRODUCT ) as? ProductOffer)?.let { productResult ->
                productItem = productResult
            }
            val changeType = (dataContainer?.getSerializableExtra( Extras.CHANGE_TYPE ) as? ChangeType)

            // A removed offer is passed straight back to the caller with the REMOVE change type,
            // and this screen finishes instead of refreshing.
            if ( changeType?.equals(ChangeType.REMOVE) == true ) {
                val extras = Intent().apply {
                    putExtra( Extras.ID, productItem.id )
                    putExtra( Extras.PRODUCT, productItem as Serializable )
                    putExtra( Extras.CHANGE_TYPE, changeType as Serializable? )
                }
                setFinishRequested( false, Triple( Activity.RESULT_OK, extras, false ) )
            }
            else {
                // Redisplays the edited offer right away, before the network refresh below
                // replaces it.
                displayProductInformation( async = false )

                fetchDisplayDetails( productDetails = true, categoryAttributes = true, bannerAdsList = false )
            }
        }
        else if ( requestCode == RequestCode.PAYMENT ) {
            val productItemPayment = (dataContainer?.getSerializableExtra( Extras.PRODUCT ) as? ProductOffer)
            val saleOrder = (dataContainer?.getSerializableExtra( Extras.ORDER ) as? SaleOrder)
            val saleTransaction = (dataContainer?.getSerializableExtra( Extras.TRANSACTION ) as? SaleTransaction)
            val error = dataContainer?.getStringExtra( Extras.ERROR )
            // The error text decides the message shown later: any error text wins over the flow
            // state.
            val errorInformation = !Base.isNull(error)
            Log.d(TAG, "[PaymentSummaryViewModel][onActivityResult] PAYMENT")
            val flowState = (dataContainer?.getSerializableExtra( Extras.PAYMENT_FLOW_STATE) as? PaymentFlowState)
            // The lambda parameter shadows the paymentFlowState field; the field itself is not
            // changed in this method.
            flowState?.let { paymentFlowState ->
                Log.d("PaymentFlowTAG", "[ProductOfferDetailsViewModel][onActivityResult] state -> $paymentFlowState")
                // Each of these six states refreshes the offer and then shows a result message.
                // The payment product replaces productItem only when the result carries one.
                if ( paymentFlowState == PaymentFlowState.WEBVIEW ||
                    paymentFlowState == PaymentFlowState.ITEM_DETAILS ||
                    paymentFlowState == PaymentFlowState.OPTIONS_LIST ||
                    paymentFlowState == PaymentFlowState.SUMMARY ||
                    paymentFlowState == PaymentFlowState.BANK_TRANSFER_DETAILS ||
                    paymentFlowState == PaymentFlowState.WAITING_FOR_PAYMENT_RESULT ) {
                    productItemPayment?.let { productResult ->
                        productItem = productResult
                    }
                    displayProductInformation( async = false )
                    fetchDisplayDetails( productDetails = true, categoryAttributes = true, bannerAdsList = false )
                    // A newer payment result replaces any pending message job, so only the latest
                    // result is shown.
                    paymentStatusInfoJob?.cancel(jobNewRequestMessage)
                    paymentStatusInfoJob = viewModelScope.launch(Dispatchers.Default) {
                        // Wait until all running requests have finished
                        while (detailsJob != null || fetchAttributesJob != null || listJob != null || userProfileJob != null) {
                            delay(1)
                        }
                        // Picks the message text. For example, an error with BANK_TRANSFER_DETAILS
                        // shows the error; BANK_TRANSFER_DETAILS without an error shows the
                        // thank-you text; WEBVIEW, ITEM_DETAILS, OPTIONS_LIST or SUMMARY without
                        // an error give null, so nothing is shown.
                        val infoText = when {
                            errorInformation -> error
                            paymentFlowState == PaymentFlowState.BANK_TRANSFER_DETAILS -> paymentThankYouForBuyingItemText
                            paymentFlowState == PaymentFlowState.PAYMENT_FINISHED -> paymentThankYouForBuyingItemBankTransferDetailsText
                            paymentFlowState == PaymentFlowState.WAITING_FOR_PAYMENT_RESULT -> paymentThankYouForBuyingItemPaymentProcessingResultText
                            else -> null
                        }
                        if ( !Base.isNull(infoText) ) {
                            // showPaymentResult is called on the main thread. This job runs on
                            // Dispatchers.Default.
                            withContext(Dispatchers.Main.immediate) {
                                showPaymentResult(errorInformation, infoText!!, requestCode)
                            }
                        }
                        // Cleared at the end, so the next payment result does not cancel a job
                        // that has already finished.
                        paymentStatusInfoJob = null
                    }
                }
                else if ( paymentFlowState == PaymentFlowState.PAYMENT_FINISHED ) {
                    // The finished payment moves on to the bank transfer details screen, with the
                    // payment's product when present or else the shown one. Its result comes back
                    // under BANK_TRANSFER_DETAILS.
                    startBankTransferDetailsActivity(async = false, product = (productItemPayment ?: productItem), announcement = null, saleOrder = saleOrder, saleTransaction = saleTransaction, paymentFlowState = paymentFlowState, requestCode = RequestCode.BANK_TRANSFER_DETAILS)

                    displayProductInformation( async = false )
                    // Attributes are not refetched on this path, unlike the other payment states.
                    fetchDisplayDetails( productDetails = true, categoryAttributes = false, bannerAdsList = false )
                }
                else if ( paymentFlowState == PaymentFlowState.RESULT_INFORMATION ) {
                    productItemPayment?.let { productResult ->
                        productItem = productResult
                    }

                    // Finishes with no result code or data once the result information step is
                    // reached.
                    setFinishRequested( false, Triple(null, null, null) )
                }
            }

        }
        else if ( requestCode == RequestCode.BANK_TRANSFER_DETAILS ) {
            Log.d("PaymentFlowTAG", "[ProductOfferDetailsViewModel][onActivityResult] 8")
            // Runs whatever result code the bank transfer details screen returned, and opens the
            // thank-you result screen as the next step.
            startPaymentResultInformationActivity(async = false, error = false, paymentNotPosted = false, title = thankYouText, message = paymentThankYouForBuyingItemText, requestCode = RequestCode.PAYMENT_RESULT_INFORMATION)

        }
        else if ( requestCode == RequestCode.PAYMENT_RESULT_INFORMATION ) {
            Log.d("PaymentFlowTAG", "[ProductOfferDetailsViewModel][onActivityResult] 9")
            // The last payment step: finishes with RESULT_INFORMATION and the error flag read from
            // the result, false when absent.
            val extras = Intent().apply {
                putExtra( Extras.PAYMENT_FLOW_STATE, PaymentFlowState.RESULT_INFORMATION )
                putExtra( Extras.ERROR, dataContainer?.getBooleanExtra( Extras.ERROR, false ) as Serializable? )
            }
            setFinishRequested( false, Triple( Activity.RESULT_OK, extras, false ) )
        }
        else {
            // Any other request code, such as conversation or price proposal, redisplays and
            // refetches the offer.
            displayProductInformation( async = false )
            fetchDisplayDetails( productDetails = true, categoryAttributes = true, bannerAdsList = false )
        }
    }

    /**
     * Each setter below follows the same rule. With async true it uses postValue, which is allowed
     * from background threads and delivers on the main thread later; with async false it sets
     * value directly, which must happen on the main thread and notifies observers at once.
     */
    protected fun setDeliveryPriceTextVisibility(async: Boolean, value: Boolean) {
        if ( async ) {
            deliveryPriceTextVisibilityData.postValue( value )
        }
        else {
            deliveryPriceTextVisibilityData.value = value
        }
    }

    protected fun setDeliveryTypeText(async: Boolean, value: String?) {
        if ( async ) {
            deliveryTypeTextData.postValue( value )
        }
        else {
            deliveryTypeTextData.value = value
        }
    }

    protected fun setPriceProposalButtonVisibility(async: Boolean, value: Boolean) {
        if ( async ) {
            priceProposalButtonVisibilityData.postValue( value )
        }
        else {
            priceProposalButtonVisibilityData.value = value
        }
    }

    protected fun setBankTransferDetailsButtonVisibility(async: Boolean, value: Boolean) {
        if ( async ) {
            bankTransferDetailsButtonVisibilityData.postValue( value )
        }
        else {
            bankTransferDetailsButtonVisibilityData.value = value
        }
    }

    protected fun setRateButtonVisibility(async: Boolean, value: Boolean) {
        if ( async ) {
            rateButtonVisibilityData.postValue( value )
        }
        else {
            rateButtonVisibilityData.value = value
        }
    }

    /**
     * The first element is visibility and the second is the button label, null when the button is
     * hidden.
     */
    protected fun setBuyButtonDetailsWithVisibility(async: Boolean, value: Pair<Boolean, String?>) {
        if ( async ) {
            buyButtonDetailsWithVisibilityData.postValue( value )
        }
        else {
            buyButtonDetailsWithVisibilityData.value = value
        }
    }

    protected fun setLikeButtonVisibility(async: Boolean, value: Boolean) {
        if ( async ) {
            likeButtonVisibilityData.postValue( value )
        }
        else {
            likeButtonVisibilityData.value = value
        }
    }

    /**
     * Internal rather than private, so code outside this class in the module can also push
     * attribute rows.
     */
    internal fun setAttributeList(async: Boolean, value: Pair<Boolean, List<List<ProductOfferAttribute>>> ) {
        if ( async ) {
            attributeListData.postValue( value )
        }
        else {
            attributeListData.value = value
        }
    }

    internal fun setProductUserListEmpty(async: Boolean, value: Boolean) {
        if ( async ) {
            isProductUserListEmptyData.postValue( value )
        }
        else {
            isProductUserListEmptyData.value = value
        }
    }

    internal fun setProductUserList(async: Boolean, value: List<ProductOffer>) {
        if ( async ) {
            productUserListData.postValue( value )
        }
        else {
            productUserListData.value = value
        }
    }

    private fun setFavouriteState(async: Boolean, value: Boolean) {
        if ( async ) {
            favouriteStateData.postValue( value )
        }
        else {
            favouriteStateData.value = value
        }
    }

    private fun setUserProfileNameAndSurname(async: Boolean, value: String?) {
        if ( async ) {
            userProfileNameAndSurnameData.postValue( value )
        }
        else {
            userProfileNameAndSurnameData.value = value
        }
    }

    private fun setUserProfileRecommendationsText(async: Boolean, value: PrefixedText) {
        if ( async ) {
            userProfileRecommendationsTextData.postValue( value )
        }
        else {
            userProfileRecommendationsTextData.value = value
        }
    }

    private fun setUserProfileSoldText(async: Boolean, value: PrefixedText) {
        if ( async ) {
            userProfileSoldTextData.postValue( value )
        }
        else {
            userProfileSoldTextData.value = value
        }
    }

    private fun setUserProfileAvatar(async: Boolean, value: String?) {
        if ( async ) {
            userProfileAvatarData.postValue( value )
        }
        else {
            userProfileAvatarData.value = value
        }
    }

    private fun setUserProfileName(async: Boolean, value: String?) {
        if ( async ) {
            userProfileNameData.postValue( value )
        }
        else {
            userProfileNameData.value = value
        }
    }

    private fun setUserProfileSurname(async: Boolean, value: String?) {
        if ( async ) {
            userProfileSurnameData.postValue( value )
        }
        else {
            userProfileSurnameData.value = value
        }
    }

    private fun setUserProfileUsername(async: Boolean, value: String?) {
        if ( async ) {
            userProfileUsernameData.postValue( value )
        }
        else {
            userProfileUsernameData.value = value
        }
    }

    private fun setImageList(async: Boolean, value: List<String>) {
        if ( async ) {
            imageListData.postValue( value )
        }
        else {
            imageListData.value = value
        }
    }

    private fun setCategoryText(async: Boolean, value: String?) {
        if ( async ) {
            categoryTextData.postValue( value )
        }
        else {
            categoryTextData.value = value
        }
    }

    private fun setTitleText(async: Boolean, value: String?) {
        if ( async ) {
            titleTextData.postValue( value )
        }
        else {
            titleTextData.value = value
        }
    }

    private fun setDescriptionText(async: Boolean, value: String?) {
        if ( async ) {
            descriptionTextData.postValue( value )
        }
        else {
            descriptionTextData.value = value
        }
    }

    private fun setPriceText(async: Boolean, value: String?) {
        if ( async ) {
            priceTextData.postValue( value )
        }
        else {
            priceTextData.value = value
        }
    }

    private fun setDeliveryPriceText(async: Boolean, value: String?) {
        if ( async ) {
            deliveryPriceTextData.postValue( value )
        }
        else {
            deliveryPriceTextData.value = value
        }
    }

    private fun setLocationText(async: Boolean, value: String?) {
        if ( async ) {
            locationTextData.postValue( value )
        }
        else {
            locationTextData.value = value
        }
    }


    /**
     * Copies productItem into every display field and recomputes all button visibilities. User
     * interaction stays disabled until all the values have been set.
     */
    private fun displayProductInformation(async: Boolean) {
        setUserInteractionEnabled(async, false)

        val productOffer = this.productItem

        // The notification id is the offer id converted to Int.
        notificationManager?.cancel(productOffer.id.toInt())

        // Re-read every time, because productItem may have been replaced with a different
        // category.
        this.productCategory = productOfferRepository.getProductOfferCategory(productOffer.categoryId)
        val imageList = mutableListOf<String>()

        // Only image entries whose url passes Base.isNull are kept, so the url!! below cannot be
        // reached with a null url.
        productOffer.imagesList.forEach {
            if ( Base.isNull(it.url) )
                return@forEach
            imageList.add(it.url!!)
        }

        setImageList(async, imageList)

        // Keeps productId equal to the shown offer, so fetchProductOfferDetails requests this same
        // offer.
        productId = productOffer.id
        setTitle(async, productOffer.name)
        setTitleText(async, productOffer.name)
        setId(async, productOfferIdText + ": " + productOffer.id.toString())
        // No date is shown when createdAtMillis is null or not positive; otherwise the date is
        // formatted as dd-MM-yyyy HH:mm:ss with the PL locale.
        setDate(async,
            productOffer.createdAtMillis?.let { createdAtMillis: Long ->
                if (createdAtMillis > 0L) {
                    createdText + ": " + DateUtil.millisToDateString(createdAtMillis, "dd-MM-yyyy HH:mm:ss", Locale.forLanguageTag("PL"))
                } else {
                   null
                }
            }
        )
        setDescriptionText(async, productOffer.description)

        setFavouriteState(async, productOffer.favourite)

        setCategoryText(async, productCategory?.name)

        setLocationText(async, productOffer.getLocationDisplay())
        setAttributeList(async, Pair(true, productOffer.attributesDisplayList))
        // A null price is shown as 0, formatted with 2 decimal places and a comma argument, then
        // followed by the PLN label.
        setPriceText(async, Base.Math.getValueWithDecimalPlacesForDisplay(productOffer.getPricePLN() ?: 0F, 2, ",") + " " + plnText)
        setDeliveryPriceText(async, Base.Math.getValueWithDecimalPlacesForDisplay(productOffer.deliveryPricePLN ?: 0F, 2, ",") + " " + plnText)

        // For onlyPersonalCollection and personalCollectionPossible: false and true give the
        // possible text; true and false give the only text; false and false give the not-possible
        // text; true and true match none and fall to else, which gives the not-possible text as
        // well.
        val personalCollectionPossible = !productOffer.onlyPersonalCollection && productOffer.personalCollectionPossible
        val demandPersonalCollectionNotPossible = !productOffer.onlyPersonalCollection && !productOffer.personalCollectionPossible
        val onlyPersonalCollection = productOffer.onlyPersonalCollection && !productOffer.personalCollectionPossible

        setDeliveryTypeText(async,
            when {
                personalCollectionPossible -> personalCollectionPossibleText
                onlyPersonalCollection -> onlyPersonalCollectionPossibleText
                demandPersonalCollectionNotPossible -> personalCollectionNotPossibleText
                else -> personalCollectionNotPossibleText
            }
        )

        // These helpers read productItem directly instead of the local copy; both point to the
        // same offer while this method runs.
        manageDeliveryPriceTextVisibility(async)
        manageLikeButtonVisibility(async)
        managePriceProposalButtonVisibility(async)
        manageBankTransferDetailsButtonVisibility(async)
        manageBuyButtonVisibility(async)
        manageRateButtonVisibility(async)

        setUserInteractionEnabled(async, true)
    }

    /**
     * Works out to "visible when onlyPersonalCollection is false": both true branches require it
     * to be false, and every other case is hidden.
     */
    private fun manageDeliveryPriceTextVisibility(async: Boolean) {
        val personalCollectionPossible = !productItem.onlyPersonalCollection && productItem.personalCollectionPossible
        val demandPersonalCollectionNotPossible = !productItem.onlyPersonalCollection && !productItem.personalCollectionPossible

        val visibility = when {
            personalCollectionPossible -> { true }
            demandPersonalCollectionNotPossible -> { true }
            else -> { false }
        }

        setDeliveryPriceTextVisibility(async, visibility)
    }

    private fun manageLikeButtonVisibility(async: Boolean) {
        // Hidden for the minimal offer (id -1) and for SOLD or RESERVED offers.
        setLikeButtonVisibility(async, productItem.id >= 0 && productItem.status != ProductOfferStatus.SOLD && productItem.status != ProductOfferStatus.RESERVED)
    }

    private fun managePriceProposalButtonVisibility(async: Boolean) {
        // Shown for PUBLISHED and RESERVED offers with a real id.
        setPriceProposalButtonVisibility(async, productItem.id >= 0 && (productItem.status == ProductOfferStatus.PUBLISHED || productItem.status == ProductOfferStatus.RESERVED))
    }

    private fun manageBankTransferDetailsButtonVisibility(async: Boolean) {
        // Only the buyer of a SOLD offer gets the transfer details button.
        setBankTransferDetailsButtonVisibility(async, productItem.id >= 0 && productItem.status == ProductOfferStatus.SOLD && productItem.isBuyer)
    }

    private fun manageBuyButtonVisibility(async: Boolean) {
        // The buyer of a RESERVED offer gets the pay-provision label. Any viewer of a PUBLISHED
        // offer gets buy-now, whether or not they are the buyer. Every other status hides the
        // button.
        setBuyButtonDetailsWithVisibility(async, if ( productItem.isBuyer && productItem.status == ProductOfferStatus.RESERVED ) { Pair(true, payProvisionText) } else if ( productItem.status == ProductOfferStatus.PUBLISHED ) { Pair(true, buyNowText) } else { Pair(false, null) } )
    }

    private fun manageRateButtonVisibility(async: Boolean) {
        setRateButtonVisibility(async, productItem.isBuyer && productItem.showRateButton)
    }

    /**
     * Loads the seller's other offers. A new call cancels the previous list job, then waits until
     * the details and profile jobs have finished before it queries the repository.
     */
    private fun fetchOrGetUserOtherItemsList() {
        listJob?.cancel(jobCancelMessage)

        listJob = viewModelScope.launch(Dispatchers.IO) {
            while ( detailsJob != null || userProfileJob != null) {
                delay( 1 )
            }

            try {
                setUserInteractionEnabled(async = true, false)
                setLoading(async = true, Pair(true, pleaseWaitText))

                App.instance?.logEvent( EventType.ACTION, this@ProductOfferDetailsViewModel::class.java, "[fetchOrGetUserOtherItemsList] userId -> ${productItem.userId}" )
                val result = productOfferRepository.listForUser(CategoryType.PRODUCT, productItem.userId, null)
                securityLogOutIfNeeded(result.result)
                val resultList = mutableListOf<ProductOffer>()
                (result.result as? MutableList<ProductOffer>)?.let { resultList.addAll(it) }

                // Leave out the offer shown on this screen
                for (i in 0 until resultList.size) {
                    val product = resultList.getOrNull(i)
                    if (product != null && product.id == productItem.id) {
                        resultList.removeAt(i)
                        break
                    }
                }

                setProductUserList(true, resultList)
                setProductUserListEmpty( true, resultList.isEmpty() )
            }
            catch (exception: NoInternetConnectionException) {
                exception.printStackTrace()
                setSnackbarMessage( true, Pair(SnackBarMessage.TYPE.NEUTRAL, null) )
                setSnackbarMessage( true, Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText) )
            }

            setUserInteractionEnabled(async = true, true)
            setLoading(async = true, Pair(false, null))

            // Cleared last, so that callers waiting on listJob resume only after the list and the
            // empty flag have been posted.
            listJob = null
        }
    }

    fun onImageClicked(url: String?) {
        // Passes the current image list, or null if the LiveData has no value yet.
        startFullscreenImageDisplayListActivity( title = productItem.name, url = url, list = imageList.value )
    }

    fun onProductClicked(product: ProductOffer) {
        // No request code is given, so the opened screen returns no result to onActivityResult
        // here.
        startProductOfferDetailsActivity( async = false, product = product, buyClicked = false, requestCode = null )
    }

    /**
     * Returns at once while a previous run is still active. It makes no request: it waits for the
     * profile and details jobs, then re-posts the attribute rows already held in productItem.
     */
    private fun fetchOrGetAttributeList() {
        Log.d("ProductOfferDetailsViewModel", "[fetchOrGetAttributeList]" )
        if ( fetchAttributesJob != null ) {
            return
        }

        fetchAttributesJob = viewModelScope.launch(Dispatchers.IO) {
            while (userProfileJob != null || detailsJob != null) {
                delay( 1 )
            }

            try {
                setLoading(async = true, Pair(true, pleaseWaitText))
                setUserInteractionEnabled(async = true, false)

                val resultList = mutableListOf<ProductOffer>()

                setAttributeList(true, Pair(true, productItem.attributesDisplayList))
            }
            catch (exception: Exception) {
                exception.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(
                    true,
                    Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText)
                )
            }

            setLoading(async = true, Pair(false, null))
            setUserInteractionEnabled(async = true, true)

            fetchAttributesJob = null
        }
    }

    fun onBuyClicked() {
        fetchUserProfileAndSimulatePayment()
    }
    /**
     * Does nothing until fetchProductOfferDetails has stored productDetails. Box-machine delivery
     * is true only when the shipping method is the InPost delivery name. tryEmit drops the event
     * if the buffer slot is taken.
     */
    fun onBuyNowClicked() {
        val state = mutableState.value
        val productDetails  = state.productDetails ?: return
        val isInpost = productDetails.shipping.methodName == DeliveryName.inpost
        mutableEvent.tryEmit(
            ProductOfferDetailsEvent.OpenOrderSummary(
                productOfferId = productDetails.id,
                isBoxMachineDelivery = isInpost
            )
        )
    }

    fun onRateClicked() {
        // An OK result under RATE triggers a details refetch in onActivityResult.
        startRateProductTransactionActivity(async = false, productOffer = productItem, requestCode = RequestCode.RATE)
    }

    /**
     * Opens the contact form with the report topic chosen, as ReportClickListener does.
     */
    fun onReportButtonClicked() {
        // The Bundle carries only a "REPORT" flag set to true.
        val bundle = Bundle()
        bundle.putBoolean("REPORT", true)
        setActivityToStart(false, Triple(SystemRequestActivity::class.java, bundle, null))
    }

    fun onShowBankTransferDetailsClicked() {
        // Opened with no order, transaction, flow state or request code, so it only views the data
        // and sends no result back here.
        startBankTransferDetailsActivity(async = false, product = productItem, announcement = null, saleOrder = null, saleTransaction = null, paymentFlowState = null, requestCode = null)
    }

    /**
     * Checks that the logged-in user may pay, then asks the server to simulate buying this offer.
     * Only when the simulation returns a SaleOrder does it move to the order summary. A second tap
     * is ignored while a run is active.
     */
    private fun fetchUserProfileAndSimulatePayment() {
        if ( userProfileJob != null ) {
            return
        }

        userProfileJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                Log.d("PaymentSummaryViewModel", "[fetchUserProfileAndSimulatePayment] [onPersonalCollectionPossibleChecked] productItem?.isBuyer -> ${productItem.isBuyer}")

                // Waits, polling every millisecond, so the purchase check does not overlap
                // favourite toggles or a details refresh.
                while (favouriteOnListToggleJob != null || favouriteToggleJob != null || fetchAttributesJob != null || detailsJob != null ) {
                    delay( 1 )
                }

                // Clears any earlier snackbar and missing-information dialog before the new
                // attempt.
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setUserProfileBuyNowRequiredInformationMissingDialogMessage(true, null)
                setLoading(async = true, Pair(true, pleaseWaitText))

                // Passing null requests the logged-in user's profile; the updated values are then
                // read from the repository cache.
                val userProfileResult = accountRepository.userProfile(null)
                if ( !userProfileResult.success ) {
                    setSnackbarMessage(
                        true, Pair(
                        SnackBarMessage.TYPE.NEGATIVE,
                        (userProfileResult.result as? ErrorCode)?.message ?: errorBaseText
                    )
                    )
                }
                else {
                    userProfile = accountRepository.getLoggedInUserProfile()
                    userInfo = accountRepository.getLoggedInUserInfo()

                    // Only an explicit false blocks payment; a null profile or a null flag goes on
                    // to the simulated purchase.
                    if ( userProfile?.paymentsAllowed == false ) {
                        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                        setUserProfileBuyNowRequiredInformationMissingDialogMessage(true, DialogMessage( null, errorUserProfileFillRequiredInformationMissing ) )
                    }
                    else {
                        val productBuyResult = productOfferRepository.productBuy( simulate = true, productOfferId = productItem.id)
                        Log.d("PaymentSummaryViewModel", "[PaymentFlowTAG] [pay] productBuyResult.success -> ${productBuyResult.success}")
                        securityLogOutIfNeeded(productBuyResult.result)
                        val resultSaleOrder = (productBuyResult.result as? SaleOrder)
                        Log.d("PaymentSummaryViewModel", "[PaymentFlowTAG] [pay] has resultSaleOrder -> ${resultSaleOrder != null}")
                        if ( productBuyResult.success && resultSaleOrder != null ) {
                            // Marks the shown offer as bought by this user, which changes the buy,
                            // rate and bank transfer buttons the next time they are recomputed.
                            productItem.isBuyer = true

                            // The summary event needs the loaded productDetails; if none is loaded
                            // yet, the simulated purchase succeeds without any visible step.
                            state.value.productDetails?.let { productDetails ->
                                val isInpost = productDetails.shipping.methodName == DeliveryName.inpost

                                mutableEvent.tryEmit(
                                    ProductOfferDetailsEvent.OpenOrderSummary(
                                        productOfferId = productDetails.id,
                                        isBoxMachineDelivery = isInpost
                                    )
                                )
                            }
                        }
                        else {
                            setSnackbarMessage(
                                true, Pair(
                                SnackBarMessage.TYPE.NEGATIVE,
                                (productBuyResult.result as? ErrorCode)?.message ?: errorBaseText
                            )
                            )
                        }
                    }
                }
            } catch (exception: NoInternetConnectionException) {
                exception.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(
                    true,
                    Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText)
                )
            }

            setUserInteractionEnabled(async = true, true)
            setLoading(async = true, Pair(false, null))

            userProfileJob = null
        }
    }

    /**
     * Toggles favourite on one entry of the seller's other offers and writes it back at the given
     * position. Only one toggle runs at a time, and later taps are ignored.
     */
    fun onListFavouriteClicked(position: Int, productToggle: ProductOffer) {
        if ( favouriteOnListToggleJob != null ) {
            return
        }

        favouriteOnListToggleJob = viewModelScope.launch(Dispatchers.IO) {
            setUserInteractionEnabled(async = true, false)
            setLoading(async = true, Pair(true, pleaseWaitText))

            try {
                // Waits after disabling interaction, so the screen stays blocked while the list,
                // profile and details jobs finish.
                while (listJob != null || userProfileJob != null || detailsJob != null) {
                    delay( 1 )
                }

                val result = productOfferRepository.productFavourite(!productToggle.favourite, productToggle.id)
                securityLogOutIfNeeded(result.result)
                if (!result.success) {
                    setSnackbarMessage( true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorBaseText) )
                }
                else {
                    // toggleFavourite changes the offer object in place. The list is then copied,
                    // so the LiveData receives a new list instance containing it.
                    productToggle.toggleFavourite()
                    val resultList = productUserList.value?.toMutableList() ?: mutableListOf<ProductOffer>()
                    resultList.set(position, productToggle)

                    setProductUserList(true, resultList)
                }
            }
            catch (exception: NoInternetConnectionException) {
                exception.printStackTrace()
                setSnackbarMessage( true, Pair(SnackBarMessage.TYPE.NEUTRAL, null) )
                setSnackbarMessage( true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText) )
            }

            setUserInteractionEnabled(async = true, true)
            setLoading(async = true, Pair(false, null))

            favouriteOnListToggleJob = null
        }
    }

    fun onLikeClicked() {
        // Re-shows the stored value before the request; the new state appears only after the
        // server confirms it in onFavouriteClicked.
        setFavouriteState(false, productItem.favourite)
        onFavouriteClicked()
    }

    fun onPriceProposalClicked() {
        // The conversation id is passed on, so a proposal can join an existing conversation with
        // the seller.
        startPriceProposalActivity(async = false, requestCode = RequestCode.PRODUCT_OFFER_PRICE_PROPOSAL, conversationId = productItem.conversationId, productOfferId=productItem.id, pricePLN=productItem.displayPricePLN )
    }

    fun onAskQuestionClicked() {
        Log.d("managePPSVisibility", "[onAskQuestionClicked] productItem?.conversationId -> ${productItem.conversationId} ")

        // A null name is sent as an empty string. The delivery price is null until
        // fetchProductOfferDetails has loaded shipping data.
        startConversationMessageListActivity(
            product = productItem,
            announcement = null,
            itemName = productItem.name ?: "",
            conversationId = productItem.conversationId,
            recipientId = productItem.userId,
            productOfferId = productItem.id,
            announcementId = null,
            requestCode = RequestCode.CONVERSATION,
            deliveryPrice = state.value.productDetails?.shipping?.priceFormatted
        )
    }

    /**
     * Toggles the shown offer's favourite flag on the server, and changes the local flag only
     * after a successful response. Calls made while a toggle is running are ignored.
     */
    private fun onFavouriteClicked() {
        if ( favouriteToggleJob != null ) {
            return
        }

        favouriteToggleJob = viewModelScope.launch(Dispatchers.IO) {
            while (userProfileJob != null || detailsJob != null) {
                delay( 1 )
            }

            setUserInteractionEnabled(async = true, false)
            setLoading(async = true, Pair(true, pleaseWaitText))

            try {
                // The target is computed once. For example, favourite false sends true, and on
                // success productItem.favourite becomes true and is posted to the UI.
                val toFavourite = !productItem.favourite
                val result = productOfferRepository.productFavourite(toFavourite, productItem.id)

                securityLogOutIfNeeded(result.result)

                Log.d("productFavourite", "[onProductFavouriteClicked] id -> ${productItem.id} / success -> ${result.success}")
                if ( !result.success ) {
                    setSnackbarMessage( true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorBaseText) )
                }
                else {
                    productItem.favourite = toFavourite
                    setFavouriteState( true, productItem.favourite)
                }
            }
            catch (exception: NoInternetConnectionException) {
                exception.printStackTrace()
                setSnackbarMessage( true, Pair(SnackBarMessage.TYPE.NEUTRAL, null) )
                setSnackbarMessage( true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText) )
            }

            setUserInteractionEnabled(async = true, true)
            setLoading(async = true, Pair(false, null))

            favouriteToggleJob = null
        }
    }

    /**
     * Fills the seller block. The avatar comes from the profile use case in a separate coroutine,
     * so it can arrive after the counts and username set below.
     */
    private fun displayUserProfileInformation(async: Boolean) {
        // Launched without a dispatcher, so it runs on viewModelScope's main dispatcher even when
        // this method is called from an IO job.
        viewModelScope.launch {
            val result = getUserProfileUseCase(productItem.userId)
            if (result is DomainResponse.Success) {
                // The result data is cast to ProfileUI; only a successful result updates the
                // avatar.
                setUserProfileAvatar(async, (result.data as ProfileUI).avatarPath)

            }
        }

        // The counts come from productItem.owner; when there is no owner they show 0, as in
        // "label: 0".
        setUserProfileRecommendationsText(
            async = async,
            PrefixedText(
                prefix = recommendationsText,
                prefixTextColor = App.Defaults.Colors.textColorBlue,
                prefixSeparator = userProfileBaseInfoSeparatorText,
                prefixSeparatorTextColor = App.Defaults.Colors.textColorBlue,
                value = (productItem.owner?.recommendingUsersCount ?: 0).toString(),
                valueTextColor = App.Defaults.Colors.colorPrimaryHighlight
            )
        )
        setUserProfileSoldText(
            async = async,
            PrefixedText(
                prefix = soldText,
                prefixTextColor = App.Defaults.Colors.textColorBlue,
                prefixSeparator = userProfileBaseInfoSeparatorText,
                prefixSeparatorTextColor = App.Defaults.Colors.textColorBlue,
                value = (productItem.owner?.soldProductOffersCount ?: 0).toString(),
                valueTextColor = App.Defaults.Colors.colorPrimaryHighlight
            )
        )
        // Prefers the owner's username and falls back to the cached profile's user field.
        setUserProfileUsername(async, productItem.owner?.username ?:userProfile?.user)
        Log.d(TAG, "[displayUserProfileInformation] async -> $async / userProfile?.user (${userProfile != null}) -> ${userProfile?.user} / userInfo?.username (${userInfo != null}) -> ${userInfo?.username}" )
    }


    /**
     * Fetches the seller's profile from the server and, on success, re-reads it from the cache and
     * redraws the seller block. It is started by fetchOrGetProductDetails when the cached profile
     * has no avatar or user.
     */
    private fun fetchOrGetUserProfileInformation() {
        userProfileJob?.cancel(jobCancelMessage)

        userProfileJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setUserInteractionEnabled(async = true, false)
                // A Triple of nulls clears any pending finish request before the fetch.
                setFinishRequested(async = true, Triple(null, null, null))

                setSnackbarMessage(async = true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setMessage(async = true, null)
                setError(async = true, null)

                App.instance?.logEvent( EventType.ACTION, this@ProductOfferDetailsViewModel::class.java, "[fetchOrGetUserProfileInformation] userId -> ${productItem.userId}" )

                // Passing the seller's userId fetches that profile rather than the logged-in one.
                val result = accountRepository.userProfile(productItem.userId)
                securityLogOutIfNeeded(result.result)
                Log.d("ProductOfferDetailsViewModel", "[fetchOrGetUserProfileInformation] success -> ${result.success}")

                if ( !result.success ) {
                    setSnackbarMessage( async = true, Pair(SnackBarMessage.TYPE.NEGATIVE, (result.result as? ErrorCode)?.message ?: errorBaseText) )
                }
                else {
                    Log.d("ProductOfferDetailsViewModel", "[fetchOrGetUserProfileInformation] getUserProfile -> ${productItem.userId}")
                    userProfile = accountRepository.getUserProfile(productItem.userId)
                    displayUserProfileInformation(async = true)
                }
            }
            catch (exception: NoInternetConnectionException) {
                exception.printStackTrace()
                setUserInteractionEnabled(async = true, true)
                setSnackbarMessage( async = true, Pair(SnackBarMessage.TYPE.NEUTRAL, null) )
                setSnackbarMessage( async = true, Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText) )
            }

            setUserInteractionEnabled(async = true, true)
            setLoading(async = true, Pair(false, null))

            userProfileJob = null
        }
    }

    /**
     * Refreshes the offer by starting the details and banner requests. The three flags select
     * which results are awaited and whether category attributes are requested. Afterwards the
     * screen is redrawn, the details use case is run, and any pending buy request from the Intent
     * is started.
     */
    private fun fetchDisplayDetails(productDetails: Boolean, categoryAttributes: Boolean, bannerAdsList: Boolean) {
        detailsJob?.cancel(jobCancelMessage)

        detailsJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setUserInteractionEnabled(async = true, false)
                setFinishRequested(async = true, Triple(null, null, null))

                setSnackbarMessage(async = true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setMessage(async = true, null)
                setError(async = true, null)

                setLoading(async = true, Pair(true, pleaseWaitText))

                Log.d("ProductOfferDetailsViewModel", "[fetchOrGetProductDetails] productId -> $productId")

                val deferredList = mutableListOf<Deferred<Pair<Boolean, String?>>>()

                // Both deferreds are started at once on viewModelScope, whatever the flags say;
                // the flags only choose which results are awaited. They are not children of
                // detailsJob; the details request is cancelled when detailsJob is cancelled.
                val detailsDeferred =
                    viewModelScope.async(Dispatchers.IO) { fetchDetailsDeferred( categoryAttributes ) }
                // Registered on detailsJob: a completion cause means it was cancelled or failed,
                // and the details request is then cancelled too. Normal completion passes a null
                // cause, and nothing is cancelled.
                this.coroutineContext[Job]?.invokeOnCompletion { cause ->
                    if (cause != null) detailsDeferred.cancel()
                }
                val bannerAdsListDeferred =
                    viewModelScope.async(Dispatchers.IO) { fetchBannerAds() }

                // For example, init passes true for both, so both results are awaited; the RATE
                // and edit results pass bannerAdsList false, so only the details result is awaited
                // and any banner error is not reported.
                if ( productDetails )
                    deferredList.add( detailsDeferred )
                if ( bannerAdsList )
                     deferredList.add( bannerAdsListDeferred )

                // When both flags are false nothing is awaited, and no error snackbar is shown.
                if ( productDetails || bannerAdsList ) {
                    val deferredResultList = deferredList.awaitAll()
                    val errorMessage =
                        getErrorMessageFromDefferredTaskList(deferredResultList)

                    // The NEUTRAL post comes before any error text built from the awaited results.
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    if (!Base.isNull(errorMessage)) {
                        setSnackbarMessage(
                            true,
                            Pair(SnackBarMessage.TYPE.NEGATIVE, errorMessage.toString())
                        )
                    }
                }

                // Launched as its own coroutine on viewModelScope and not awaited, so
                // productDetails may arrive after this job ends.
                fetchProductOfferDetails()
            }
            catch (exception: NoInternetConnectionException) {
                exception.printStackTrace()
                setUserInteractionEnabled(async = true, true)
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(
                    true,
                    Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText)
                )
            }

            Log.d("ProductOfferDetailsViewModel", "[fetchDisplayDetails] [displayUserProfileInformation] ")
            // Runs whether or not the requests succeeded, and redraws from whatever productItem
            // now holds.
            displayUserProfileInformation(async = true)
            displayProductInformation(async = true)

            setUserInteractionEnabled(async = true, true)
            setLoading(async = true, Pair(false, null))

            // Reset before calling, so later refreshes of details do not restart the buy flow.
            if ( buyClicked ) {
                buyClicked = false
                onBuyClicked()
            }

            // Cleared last; the list, favourite, attribute and buy jobs poll this field before
            // they start.
            detailsJob = null
        }
    }

    /**
     * Fetches this single offer and its seller. The result is read as a Pair: a User first,
     * falling back to the cache, and a ProductOffer second, which replaces productItem when
     * present.
     */
    private fun fetchOrGetProductDetails() {
        detailsJob?.cancel( jobCancelMessage )

        detailsJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setUserInteractionEnabled(async = true, false)
                setFinishRequested(async = true, Triple(null, null, null))

                setSnackbarMessage(async = true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setMessage(async = true, null)
                setError(async = true, null)

                setLoading(async = true, Pair(true, pleaseWaitText))

                Log.d("ProductOfferDetailsViewModel", "[fetchOrGetProductDetails] productId -> $productId")

                val result = productOfferRepository.fetchProductSingle( productItem.id )
                securityLogOutIfNeeded(result.result)
                Log.d("ProductOfferDetailsViewModel", "[fetchOrGetProductDetails] success -> ${result.success}")

                if ( !result.success ) {
                    setSnackbarMessage( async = true, Pair(SnackBarMessage.TYPE.NEGATIVE, (result.result as? ErrorCode)?.message ?: errorBaseText) )
                }
                else {
                    val resultPair = result.result as? Pair<*, *>
                    // The seller profile is re-read from the cache after the fetch, which may have
                    // updated it.
                    userProfile = accountRepository.getUserProfile(productItem.userId)

                    userInfo = ((resultPair?.first as? User)
                        ?: accountRepository.getUserInfo(productItem.userId))

                    Log.d("ProductOfferDetailsViewModel", "[fetchOrGetProductDetails] (userProfile == null) -> ${userProfile == null}")
                    Log.d("ProductOfferDetailsViewModel", "[fetchOrGetProductDetails] (Base.isNull(userProfile?.avatar)) -> ${Base.isNull(userProfile?.avatar)}")
                    Log.d("ProductOfferDetailsViewModel", "[fetchOrGetProductDetails] (Base.isNull(userProfile?.user)) -> ${Base.isNull(userProfile?.user)}")

                    // Triggers a separate profile fetch when the cached profile is missing, has no
                    // avatar, or has no user value.
                    if ( userProfile == null || Base.isNull(userProfile?.avatar) || Base.isNull(userProfile?.user) ) {
                        fetchOrGetUserProfileInformation()
                    }

                    (resultPair?.second as? ProductOffer)?.let { resultItem ->
                        productItem = resultItem
                    }
                }
            }
            catch (exception: NoInternetConnectionException) {
                exception.printStackTrace()
                setUserInteractionEnabled(async = true, true)
                setSnackbarMessage( async = true, Pair(SnackBarMessage.TYPE.NEUTRAL, null) )
                setSnackbarMessage( async = true, Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText) )
            }


            // The screen is redrawn even after a failure, using the previous productItem.
            displayUserProfileInformation(async = true)
            displayProductInformation(async = true)

            setUserInteractionEnabled(async = true, true)
            setLoading(async = true, Pair(false, null))

            detailsJob = null
        }
    }

    fun onCopyIdToClipboard() {
        // Copies only for a named offer with a positive id, so the minimal offer with id -1 never
        // reaches the clipboard.
        if ( !Base.isNull(productItem.name) && productItem.id > 0 ) {
            onCopyToClipboard(title = productItem.name!!, text = productItem.id.toString())
        }
    }

    /**
     * On success emits the added snackbar and then either OpenBasket or ProductAddedToBasket.
     * These use emit, which suspends instead of dropping. A failure is only logged.
     */
    fun onAddToBasketClicked(openBasket: Boolean) {
        viewModelScope.launch {
            val result = addToBasketUseCase(productItem.id)
            if (result is DomainResponse.Success) {
                mutableEvent.emit(ProductOfferDetailsEvent.ShowSnackbar(R.string.activity_product_details_added_to_basket))
                if (openBasket) {
                    mutableEvent.emit(ProductOfferDetailsEvent.OpenBasket)
                } else {
                    mutableEvent.emit(ProductOfferDetailsEvent.ProductAddedToBasket)
                }
            }
            if (result is DomainResponse.Failure) Log.e("BASKET", "${result.code}: ${result.message}")
        }
    }

    /**
     * Reads the basket to decide the two buttons. For example, a PUBLISHED offer already in the
     * basket shows buy-now but hides add-to-basket, while a SOLD offer hides both. A failure
     * leaves the state unchanged.
     */
    fun fetchBasket() {
        viewModelScope.launch {
            val result = getBasketUseCase()
            when (result) {
                is DomainResponse.Success -> {
                    // Only product entries are searched, matched by productOfferId against the
                    // shown offer's id.
                    val product = result.data.filterIsInstance<BasketItemUI.Product>().firstOrNull {
                        it.item.productOfferId == productItem.id
                    }
                    mutableState.value = mutableState.value.copy(
                        addToBasketVisible = product == null && productItem.status == ProductOfferStatus.PUBLISHED,
                        buyNowVisible = productItem.status == ProductOfferStatus.PUBLISHED
                    )
                }
                else -> Unit
            }
            if (result is DomainResponse.Failure<*, *>) Log.e("DETAILS", "${result.message} ${productItem.status}")
        }
    }

    /**
     * Loads the details used by buy-now, ask-question and the rate button, keyed by productId
     * converted to Int. A failure is logged, and the existing state is kept.
     */
    fun fetchProductOfferDetails() {
        viewModelScope.launch {
            val result = getProductOfferDetailsUseCase(productId.toInt())
            when (result) {
                is DomainResponse.Success -> {
                    val data = result.data
                    val showRate = data.showRateButton
                    mutableState.value = mutableState.value.copy(
                        productDetails = data,
                        showRateButtonVisible = showRate
                    )
                }
                else -> Unit
            }
            if (result is DomainResponse.Failure<*, *>) Log.e(TAG, "${result.message}")
        }
    }

    /**
     * Does nothing without a platform banner. The click is registered first, and the click URL is
     * then opened after both a Success and a Failure response, so the browser still opens when
     * registration fails.
     */
    fun onAdClicked() {
        val ad = mutableState.value.platformBanner ?: return

        viewModelScope.launch {
            val res = registerAdClickUseCase(ad.id.toInt())
            if (res is pl.pritalia.domain.model.DomainResponse.Success) {
                ad.clickUrl?.let { url ->
                    mutableEvent.emit(ProductOfferDetailsEvent.OpenExternalBrowser(url))
                }
            }
            if (res is pl.pritalia.domain.model.DomainResponse.Failure) {
                Log.e(TAG, "${res.message}")
                ad.clickUrl?.let { url ->
                    mutableEvent.emit(ProductOfferDetailsEvent.OpenExternalBrowser(url))
                }
            }
        }
    }


}
