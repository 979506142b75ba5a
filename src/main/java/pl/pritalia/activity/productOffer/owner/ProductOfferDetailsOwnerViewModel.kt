/*
 * Drives the owner's details screen for one product offer: it takes the offer id and offer from
 * the launching Intent, writes the offer's fields into many LiveData, and refreshes them from the
 * network in coroutines started on viewModelScope. Most refreshes go through fetchDisplayDetails.
 * The Job it stores in detailsJob is polled by the delete, withdraw, attribute and payment-status
 * coroutines, so those only go on once that field is null again. User actions call the repository
 * and then re-render through displayProductInformation, which also recomputes every button's
 * visibility from the offer status. Results from child screens come back through onActivityResult,
 * which picks a refresh by request code and payment flow state. A separate StateFlow is filled
 * from a use case, and one-shot navigation events go through a buffered channel.
 */
package pl.pritalia.activity.productOffer.owner

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.Locale
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import pl.pritalia.App
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.activity.productOffer.create.ProductOfferCreateUpdateActivity
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.ChangeType
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.ListType
import pl.pritalia.data.constants.OrderChargeType
import pl.pritalia.data.constants.PaymentFlowState
import pl.pritalia.data.constants.ProductOfferStatus
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.ItemServiceFlag
import pl.pritalia.data.model.OrderCharge
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.ProductOfferAttribute
import pl.pritalia.data.model.ProductTemplate
import pl.pritalia.data.model.RequestResult.ProductOfferRequestResult
import pl.pritalia.data.model.SaleOrder
import pl.pritalia.data.model.SaleTransaction
import pl.pritalia.domain.common.usecase.review.GetReviewInfoUseCase
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.product.usecase.InitDatastoreUseCase
import pl.pritalia.domain.usecase.product.GetProductEditDetailsUseCase
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.DateUtil
import pl.pritalia.util.api.ApiResult
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage

/**
 * Built by assisted injection: Dagger supplies the use cases, and the Application and launching
 * Intent are passed at runtime through providesFactory.
 */
class ProductOfferDetailsOwnerViewModel
@AssistedInject
constructor(
    private val getProductOfferDetailsUseCase: GetProductEditDetailsUseCase,
    private val initDatastoreUseCase: InitDatastoreUseCase,
    internal val getReviewInfoUseCase: GetReviewInfoUseCase,

    @Assisted application: Application,
    @Assisted data: Intent?
) : BaseViewModel(application, data) {

    // Written only by fetchProductOfferDetails; observers get the read-only state view below.
    private val _state = MutableStateFlow(ProductOfferOwnerViewState())
    val state: StateFlow<ProductOfferOwnerViewState> = _state.asStateFlow()

    // Buffered, so trySend in onPromoOptionsClicked does not suspend; receiveAsFlow hands each
    // event to one collector, once.
    internal val mutableEvent: Channel<ProductOfferDetailsOwnerViewEvent> = Channel(Channel.BUFFERED)
    val event: Flow<ProductOfferDetailsOwnerViewEvent> = mutableEvent.receiveAsFlow()

    // Keeps a reference to this ViewModel; it is registered in init and must be unregistered in
    // onCleared, or the broadcast manager would keep it alive.
    private val firebasePushMessageReceiver: FirebasePushMessageReceiver = FirebasePushMessageReceiver(this)

    // Each job field is non-null while its coroutine runs and is set back to null at the end of
    // that coroutine; other coroutines poll these fields, not the Job states, to wait for each
    // other.
    internal var listJob: Job? = null
    internal var detailsJob: Job? = null
    internal var fetchAttributesJob: Job? = null
    internal var withdrawFromSaleJob: Job? = null
    private var deleteJob: Job? = null
    private var chargeListJob: Job? = null
    private var paymentStatusInfoJob: Job? = null

    // Starts as the Intent's ID extra, -1 when absent; displayProductInformation later overwrites
    // it with productItem.id.
    private var productId: Long
    private var productCategory: CategoryItem?
    private var userId: Long

    // Nothing in this class reassigns it; it is passed as is into the edit screen's bundle.
    private var paymentFlowState: PaymentFlowState = PaymentFlowState.ITEM_DETAILS

    // The offer being shown; replaced by fetch results and by offers returned from child screens,
    // and read null-tolerantly throughout.
    internal var productItem: ProductOffer?
    private val templateList: MutableList<ProductTemplate>

    // Each LiveData below has a private or internal setter and a public getter that exposes it as
    // read-only LiveData.
    val deliveryTypeText: MutableLiveData<String?> = MutableLiveData(null)
    val deliveryPriceTextVisibility: MutableLiveData<Boolean> = MutableLiveData(false)

    val promoteButtonVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    val bankTransferDetailsButtonVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    val removeButtonDetailsWithVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    val editButtonDetailsWithVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    val withdrawButtonVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    val republishButtonVisibility: MutableLiveData<Boolean> = MutableLiveData(false)

    val favouriteState: MutableLiveData<Boolean> = MutableLiveData(false)

    val categoryText: MutableLiveData<String?> = MutableLiveData(null)
    val locationText: MutableLiveData<String?> = MutableLiveData(null)

    val priceText: MutableLiveData<String?> = MutableLiveData(null)

    val deliveryPriceText: MutableLiveData<String?> = MutableLiveData(null)

    val titleText: MutableLiveData<String?> = MutableLiveData(null)
    val descriptionText: MutableLiveData<String?> = MutableLiveData(null)

    val imageList: MutableLiveData<List<String>> = MutableLiveData(emptyList())

    val productUserList: MutableLiveData<List<ProductOffer>> = MutableLiveData(emptyList())
    val isProductUserListEmpty: MutableLiveData<Boolean> = MutableLiveData(false)

    val askQuestionButtonVisibility: MutableLiveData<Boolean> = MutableLiveData(false)

    // The Boolean is passed as true by every caller in this class; the list holds groups of
    // attributes.
    val attributeList: MutableLiveData<Pair<Boolean, List<List<ProductOfferAttribute>>>> = MutableLiveData(Pair(true, emptyList()))

    val serviceFlagList: MutableLiveData<List<ItemServiceFlag>> = MutableLiveData(emptyList())

    // Order matters: productId must be read before the fallback offer is built from it, the
    // category depends on productItem, and the template list depends on the category.
    init {
        productId = data?.getLongExtra(Extras.ID, -1L) ?: -1L
        // When no offer was passed, a placeholder with the Intent's id and PUBLISHED status lets
        // the screen render before the network data arrives.
        productItem = data?.getSerializableExtra(Extras.PRODUCT) as? ProductOffer
            ?: ProductOffer(productId, -1L, null, null, 0,
                0, 0, null, null, false, -1L,
            false,
                null, null,
                null,
                ProductOfferStatus.PUBLISHED,
                null,
                null,
                null,
                null
            )
        productCategory = productOfferRepository.getProductOfferCategory(productItem?.categoryId)
        // -1 when no user id is stored.
        userId = securePrefs.getLong("alias_user_id", -1L)
        templateList = productOfferRepository.getProductTemplateList(emptyList(), productCategory?.id ?: -1L).toMutableList()

        detailsScreenType = ListType.PRODUCT
        // Synchronous first render on the main thread from the Intent data, before any network
        // result.
        displayProductInformation(false)

        // The initial load is the only call here that also awaits the banner ads task.
        fetchDisplayDetails(
            productDetails = true,
            categoryAttributes = true,
            bannerAdsList = true,
        )

        LocalBroadcastManager.getInstance(App.applicationContext())
            .registerReceiver(firebasePushMessageReceiver, firebasePushMessageReceiver.pushMessageIntentFilter)

        // productItem!! holds here because the init always assigns either the Intent's offer or
        // the placeholder.
        fetchProductOfferDetails()
    }

    override fun onStart() {
        super.onStart()
        // Clears the notification for this offer each time the screen starts, falling back to
        // productId when no offer is set.
        cancelNotification(productItem?.id ?: productId)
    }

    // Stops listening for push messages and cancels every running job; nulling the fields also
    // releases any coroutine still polling them.
    override fun onCleared() {
        super.onCleared()
        LocalBroadcastManager.getInstance(App.applicationContext()).unregisterReceiver(firebasePushMessageReceiver)
        withdrawFromSaleJob?.cancel(jobCancelMessage)
        withdrawFromSaleJob = null
        fetchAttributesJob?.cancel(jobCancelMessage)
        fetchAttributesJob = null
        detailsJob?.cancel(jobCancelMessage)
        detailsJob = null
        listJob?.cancel(jobCancelMessage)
        listJob = null
        deleteJob?.cancel(jobCancelMessage)
        deleteJob = null
        chargeListJob?.cancel(jobCancelMessage)
        chargeListJob = null
        paymentStatusInfoJob?.cancel(jobCancelMessage)
        paymentStatusInfoJob = null
    }

    // Returns the current offer as an UPDATE result so the calling screen can refresh its copy.
    fun onBackPressed() {
        val intent = Intent().apply {
            putExtra(Extras.ID, productItem?.id ?: -1L)
            putExtra(Extras.PRODUCT, productItem)
            putExtra(Extras.CHANGE_TYPE, ChangeType.UPDATE)
        }
        setFinishRequested(
            false, Triple(
                Activity.RESULT_OK,
                intent,
                false,
            )
        )
    }

    // Chooses how to refresh by request code: edits can end the screen with a removal, payment
    // results may show a status message, and every other path re-renders and refetches the details
    // without banner ads.
    fun onActivityResult(requestCode: Int, resultCode: Int, dataContainer: Intent?) {
        if (requestCode == RequestCode.PRODUCT_OFFER) {
            // A cancelled edit leaves the current state untouched.
            if (resultCode != Activity.RESULT_OK) {
                return
            }
            Log.d("ProductOfferDetailsOwnerViewModel", "[PaymentFlowTAG] 1")
            // A missing ID extra sets -1 here, but displayProductInformation below resets
            // productId from productItem.id whenever productItem is non-null.
            productId = dataContainer?.getLongExtra(Extras.ID, -1L) ?: -1L
            // Keeps the previous offer when the edit screen returned none.
            productItem = dataContainer?.getSerializableExtra(Extras.PRODUCT) as? ProductOffer ?: productItem
            Log.d("ProductOfferDetailsOwnerViewModel", "onActivityResultOwner productItem -> " + (dataContainer?.getSerializableExtra(Extras.PRODUCT) as?
                    ProductOffer))
            val changeType = dataContainer?.getSerializableExtra(Extras.CHANGE_TYPE) as? ChangeType
            // A removal made in the edit screen is forwarded to the caller and this screen
            // finishes without refreshing.
            if (changeType == ChangeType.REMOVE) {
                val intent = Intent().apply {
                    putExtra(Extras.ID, productItem?.id ?: -1L)
                    putExtra(Extras.PRODUCT, productItem)
                    putExtra(Extras.CHANGE_TYPE, changeType)
                }
                setFinishRequested(
                    false, Triple(
                        Activity.RESULT_OK,
                        intent,
                        false,
                    )
                )
                return
            }
            displayProductInformation(false)
            Log.d("ProductOfferDetailsOwnerViewModel", "fetchDisplayDetails -> onActivityResult")
            fetchDisplayDetails(
                productDetails = true,
                categoryAttributes = true,
                bannerAdsList = false
            )
        } else if (requestCode == RequestCode.PAYMENT_PROMO_OPTIONS
        ) {
            val product = dataContainer?.getSerializableExtra(Extras.PRODUCT) as? ProductOffer
            val order = dataContainer?.getSerializableExtra(Extras.ORDER) as? SaleOrder
            val transaction = dataContainer?.getSerializableExtra(Extras.TRANSACTION) as? SaleTransaction
            val error = dataContainer?.getStringExtra(Extras.ERROR)
            // isError decides below whether the error text wins over any payment status message.
            val isError = !Base.isNull(error)

            Log.d("ProductOfferDetailsOwnerViewModel", "[ProductOfferDetailsOwnerViewModel][onActivityResult] PAYMENT")
            val state = dataContainer?.getSerializableExtra(Extras.PAYMENT_FLOW_STATE) as? PaymentFlowState
            // With no PAYMENT_FLOW_STATE extra this branch does nothing at all, not even a
            // refresh.
            state?.let {
                Log.d("PaymentFlowTAG", "[ProductOfferDetailsOwnerViewModel][onActivityResult] state -> $state")
                when (state) {
                    // These six states share one path: adopt the returned offer, refresh, then
                    // show a status message once the refresh has settled.
                    PaymentFlowState.WEBVIEW,
                    PaymentFlowState.ITEM_DETAILS,
                    PaymentFlowState.OPTIONS_LIST,
                    PaymentFlowState.SUMMARY,
                    PaymentFlowState.WAITING_FOR_PAYMENT_RESULT,
                    PaymentFlowState.PAYMENT_FINISHED -> {
                        if (product != null) {
                            productItem = product
                        }
                        displayProductInformation(false)
                        fetchDisplayDetails(
                            productDetails = true,
                            categoryAttributes = true,
                            bannerAdsList = false
                        )
                        // Cancels a status-message job from an earlier result so that only one
                        // message is shown.
                        paymentStatusInfoJob?.cancel(jobNewRequestMessage)
                        // Waits for the running requests to finish before showing the payment status
                        paymentStatusInfoJob = viewModelScope.launch(Dispatchers.Default) {
                            // fetchDisplayDetails above has already stored its new detailsJob
                            // synchronously, so this 1 ms polling loop really waits for that
                            // refresh and for any list, attribute or withdraw job still running.
                            while (detailsJob != null || fetchAttributesJob != null || listJob != null || withdrawFromSaleJob != null) {
                                delay(1)
                            }
                            Log.d(
                                "PaymentFlowTAG",
                                "[ProductOfferDetailsOwnerViewModel][onActivityResult] productItem.id -> ${productItem?.id} / productItem.status -> ${productItem?.status} / isBuyer -> ${productItem?.isBuyer}"
                            )

                            // Priority is error text, then the finished text, then the processing
                            // text; for example SUMMARY with no error yields null and no message
                            // is shown.
                            val msg = if (isError) {
                                error
                            } else if (state == PaymentFlowState.PAYMENT_FINISHED) {
                                paymentThankYouForExtendingProductText
                            } else if (state == PaymentFlowState.WAITING_FOR_PAYMENT_RESULT) {
                                paymentThankYouForExtendingProductProcessingText
                            } else {
                                null
                            }

                            if (!Base.isNull(msg)) {
                                // PaymentResultInformation is invoked on the main thread; the
                                // surrounding coroutine runs on Dispatchers.Default.
                                withContext(Dispatchers.Main.immediate) {
                                    PaymentResultInformation(this@ProductOfferDetailsOwnerViewModel, isError, msg!!)()
                                }
                            }
                            paymentStatusInfoJob = null
                        }
                    }

                    // Keeps the current offer and skips category attributes.
                    PaymentFlowState.BANK_TRANSFER_DETAILS -> {
                        displayProductInformation(false)
                        fetchDisplayDetails(
                            productDetails = true,
                            categoryAttributes = false,
                            bannerAdsList = false
                        )
                    }

                    // Adopts a returned offer like the six-state branch above, but skips category
                    // attributes and shows no status message.
                    PaymentFlowState.RESULT_INFORMATION -> {
                        if (product != null) {
                            productItem = product
                        }
                        displayProductInformation(false)
                        fetchDisplayDetails(
                            productDetails = true,
                            categoryAttributes = false,
                            bannerAdsList = false
                        )
                    }

                    else -> {
                        // Any other payment state refreshes details and attributes but shows no
                        // message.
                        displayProductInformation(false)
                        fetchDisplayDetails(
                            productDetails = true,
                            categoryAttributes = true,
                            bannerAdsList = false
                        )
                    }
                }
            }
        } else if (requestCode == RequestCode.PAYMENT_RESULT_INFORMATION) {
            // Coming back from the result information screen only refetches; no extras are read.
            displayProductInformation(false)
            fetchDisplayDetails(
                productDetails = true,
                categoryAttributes = true,
                bannerAdsList = false
            )
        } else {
            // Any other request code, for example a conversation, also triggers a full refresh
            // without banner ads.
            displayProductInformation(false)
            fetchDisplayDetails(
                productDetails = true,
                categoryAttributes = true,
                bannerAdsList = false
            )
        }
    }

    // Every setter in this group follows the same rule: async true uses postValue, which is
    // callable from IO threads and delivers only the last posted value, and false sets the value
    // at once and must run on the main thread.
    internal fun setAsQuestionButtonVisibility(async: Boolean, visibility: Boolean) {
        if (async) {
            askQuestionButtonVisibility.postValue(visibility)
        } else {
            askQuestionButtonVisibility.value = visibility
        }
    }

    // Each getter in this group returns the same LiveData typed as read-only.
    fun getAsQuestionButtonVisibility(): LiveData<Boolean> = askQuestionButtonVisibility

    internal fun setDeliveryPriceTextVisibility(async: Boolean, visibility: Boolean) {
        if (async) {
            deliveryPriceTextVisibility.postValue(visibility)
        } else {
            deliveryPriceTextVisibility.value = visibility
        }
    }

    fun getDeliveryPriceTextVisibility(): LiveData<Boolean> = deliveryPriceTextVisibility

    internal fun setDeliveryTypeText(async: Boolean, text: String?) {
        if (async) {
            deliveryTypeText.postValue(text)
        } else {
            deliveryTypeText.value = text
        }
    }

    fun getDeliveryTypeText(): LiveData<String?> = deliveryTypeText

    private fun setFavouriteState(async: Boolean, state: Boolean) {
        if (async) {
            favouriteState.postValue(state)
        } else {
            favouriteState.value = state
        }
    }

    fun getFavouriteState(): LiveData<Boolean> = favouriteState

    internal fun setWithdrawButtonVisibility(async: Boolean, visibility: Boolean) {
        if (async) {
            withdrawButtonVisibility.postValue(visibility)
        } else {
            withdrawButtonVisibility.value = visibility
        }
    }

    fun getWithdrawButtonVisibility(): LiveData<Boolean> = withdrawButtonVisibility

    internal fun setRepublishButtonVisibility(async: Boolean, visibility: Boolean) {
        if (async) {
            republishButtonVisibility.postValue(visibility)
        } else {
            republishButtonVisibility.value = visibility
        }
    }

    fun getRepublishButtonVisibility(): LiveData<Boolean> = republishButtonVisibility

    internal fun setPromoteButtonVisibility(async: Boolean, visibility: Boolean) {
        if (async) {
            promoteButtonVisibility.postValue(visibility)
        } else {
            promoteButtonVisibility.value = visibility
        }
    }

    fun getPromoteButtonVisibility(): LiveData<Boolean> = promoteButtonVisibility

    internal fun setEditButtonDetailsWithVisibility(async: Boolean, visibility: Boolean) {
        if (async) {
            editButtonDetailsWithVisibility.postValue(visibility)
        } else {
            editButtonDetailsWithVisibility.value = visibility
        }
    }

    fun getEditButtonDetailsWithVisibility(): LiveData<Boolean> = editButtonDetailsWithVisibility

    internal fun setRemoveButtonDetailsWithVisibility(async: Boolean, visibility: Boolean) {
        if (async) {
            removeButtonDetailsWithVisibility.postValue(visibility)
        } else {
            removeButtonDetailsWithVisibility.value = visibility
        }
    }

    fun getRemoveButtonDetailsWithVisibility(): LiveData<Boolean> = removeButtonDetailsWithVisibility

    internal fun setBankTransferDetailsButtonVisibility(async: Boolean, visibility: Boolean) {
        if (async) {
            bankTransferDetailsButtonVisibility.postValue(visibility)
        } else {
            bankTransferDetailsButtonVisibility.value = visibility
        }
    }

    fun getBankTransferDetailsButtonVisibility(): LiveData<Boolean> = bankTransferDetailsButtonVisibility

    internal fun setAttributeList(async: Boolean, itemList: Pair<Boolean, List<List<ProductOfferAttribute>>>) {
        if (async) {
            attributeList.postValue(itemList)
        } else {
            attributeList.value = itemList
        }
    }

    fun getAttributeList(): LiveData<Pair<Boolean, List<List<ProductOfferAttribute>>>> = attributeList

    internal fun setServiceFlagList(async: Boolean, itemList: List<ItemServiceFlag>) {
        if (async) {
            serviceFlagList.postValue(itemList)
        } else {
            serviceFlagList.value = itemList
        }
    }

    fun getServiceFlagList(): LiveData<List<ItemServiceFlag>> = serviceFlagList

    internal fun setProductUserListEmpty(async: Boolean, state: Boolean) {
        if (async) {
            isProductUserListEmpty.postValue(state)
        } else {
            isProductUserListEmpty.value = state
        }
    }

    fun isProductUserListEmpty(): LiveData<Boolean> = isProductUserListEmpty

    internal fun setProductUserList(async: Boolean, list: List<ProductOffer>) {
        if (async) {
            productUserList.postValue(list)
        } else {
            productUserList.value = list
        }
    }

    fun getProductUserList(): LiveData<List<ProductOffer>> = productUserList

    private fun setImageList(async: Boolean, list: List<String>) {
        if (async) {
            imageList.postValue(list)
        } else {
            imageList.value = list
        }
    }

    fun getImageList(): LiveData<List<String>> = imageList

    private fun setCategoryText(async: Boolean, text: String?) {
        if (async) {
            categoryText.postValue(text)
        } else {
            categoryText.value = text
        }
    }

    fun getCategoryText(): LiveData<String?> = categoryText

    private fun setTitleText(async: Boolean, text: String?) {
        if (async) {
            titleText.postValue(text)
        } else {
            titleText.value = text
        }
    }

    fun getTitleText(): LiveData<String?> = titleText

    private fun setDescriptionText(async: Boolean, text: String?) {
        if (async) {
            descriptionText.postValue(text)
        } else {
            descriptionText.value = text
        }
    }

    fun getDescriptionText(): LiveData<String?> = descriptionText

    private fun setPriceText(async: Boolean, text: String?) {
        if (async) {
            priceText.postValue(text)
        } else {
            priceText.value = text
        }
    }

    fun getPriceText(): LiveData<String?> = priceText

    private fun setDeliveryPriceText(async: Boolean, text: String?) {
        if (async) {
            deliveryPriceText.postValue(text)
        } else {
            deliveryPriceText.value = text
        }
    }

    fun getDeliveryPriceText(): LiveData<String?> = deliveryPriceText

    private fun setLocationText(async: Boolean, text: String?) {
        if (async) {
            locationText.postValue(text)
        } else {
            locationText.value = text
        }
    }

    fun getLocationText(): LiveData<String?> = locationText

    // Copies productItem into the screen LiveData; async must be true when called off the main
    // thread. If productItem is null, only the visibility updates run, and each of them then
    // resolves to false.
    private fun displayProductInformation(async: Boolean) {
        // User interaction is disabled during the render and enabled again at the end.
        setUserInteractionEnabled(async, false)
        productItem?.let { productItem ->
            val nm = notificationManager
            // Clears this offer's notification, using the id truncated to Int.
            nm?.cancel(productItem.id.toInt())

            // Looked up again because an edit or a refetch may have changed the offer's category.
            productCategory = productOfferRepository.getProductOfferCategory(productItem.categoryId)

            // Images whose url Base.isNull reports as empty are dropped, so the list can be
            // shorter than imagesList.
            setImageList(async, productItem.imagesList.mapNotNull {
                Flog.a("ProductOfferDetailsOwnerViewModel", "[displayProductInformation] image -> " + it)
                if (Base.isNull(it.url)) {
                    null
                } else {
                    it.url
                }
            })
            // Keeps productId in step with the offer shown, which the promo event and onStart rely
            // on.
            productId = productItem.id
            setTitle(async, productItem.name)
            setTitleText(async, productItem.name)
            setId(async, productOfferIdText + ": " + productItem.id)
            // Inside the lambda, createdText resolves to the inherited label property, because the
            // local is not in scope in its own initializer; a value of 0 or less gives null and
            // the line is left out.
            val createdText = productItem.createdAtMillis?.let { createdAt ->
                if (createdAt.toLong() > 0) createdText + ": " + DateUtil.millisToDateString(
                    createdAt.toLong(),
                    "dd-MM-yyyy HH:mm:ss",
                    Locale.forLanguageTag("PL")
                )
                else null
            }
            val updatedText = productItem.updatedAtMillis?.let { updatedAt ->
                if (updatedAt.toLong() > 0) updatedText + ": " + DateUtil.millisToDateString(
                    updatedAt.toLong(),
                    "dd-MM-yyyy HH:mm:ss",
                    Locale.forLanguageTag("PL")
                )
                else null
            }
            // Both dates present give the created line, a line break, then the updated line; with
            // only the updated date the text starts with a line break.
            setDate(async, "${createdText ?: ""}${if (!Base.isNull(updatedText)) "\n$updatedText" else ""}")

            // onlyPersonalCollection false with personalCollectionPossible true gives the possible
            // text, true with false gives the only-collection text, and both false or both true
            // give the not-possible text.
            val onlyPersonalCollectionPossible = !productItem.onlyPersonalCollection && productItem.personalCollectionPossible
            val personalCollectionNotPossible = !productItem.onlyPersonalCollection && !productItem.personalCollectionPossible
            val onlyPersonalCollectionAvailable = productItem.onlyPersonalCollection && !productItem.personalCollectionPossible
            setDeliveryTypeText(
                async,
                if (onlyPersonalCollectionPossible) {
                    personalCollectionPossibleText
                } else if (onlyPersonalCollectionAvailable) {
                    onlyPersonalCollectionPossibleText
                } else if (personalCollectionNotPossible) {
                    personalCollectionNotPossibleText
                } else {
                    personalCollectionNotPossibleText
                }
            )

            setAttributeList(async, Pair(true, productItem.attributesDisplayList))

            setDescriptionText(async, productItem.description)

            setFavouriteState(async, productItem.favourite)

            setCategoryText(async, productCategory?.name)

            setLocationText(async, productItem.getLocationDisplay())

            // A null price shows as 0, formatted with 2 decimal places, "," as the separator and
            // the PLN label appended.
            val priceText =
                Base.Math.getValueWithDecimalPlacesForDisplay(productItem.getPricePLN()?.toFloat() ?: 0f, 2, ",") + " ${plnText}"
            setPriceText(async, priceText)

            val deliveryPriceText =
                Base.Math.getValueWithDecimalPlacesForDisplay(productItem.deliveryPricePLN?.toFloat() ?: 0f, 2, ",") + " ${plnText}"
            setDeliveryPriceText(async, deliveryPriceText)

            // Only flags marked valid reach the screen.
            val serviceFlags = productItem.serviceFlagList.filter { it.valid }

            setServiceFlagList(async, serviceFlags)
        }
        // Runs even when productItem is null, so every button is hidden in that case.
        manageAskQuestionButtonVisibility(async)
        manageDeliveryPriceTextVisibility(async)
        manageRepublishButtonVisibility(async)
        manageWithdrawnButtonVisibility(async)
        manageBankTransferDetailsButtonVisibility(async)
        manageEditButtonVisibility(async)
        manageRemoveButtonVisibility(async)

        setUserInteractionEnabled(async, true)
    }

    // Loads the user's offers for the "other items" list, leaving out the offer on screen.
    private fun fetchOrGetUserOtherItemsList() {
        listJob?.cancel(jobCancelMessage)
        listJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setUserInteractionEnabled(true, false)
                setLoading(true, Pair(true, pleaseWaitText))
                App.getInstance()?.logEvent(EventType.ACTION, this.javaClass, "[fetchOrGetUserOtherItemsList] userId -> $userId")

                val result = productOfferRepository.listForUser(CategoryType.PRODUCT, userId, null)
                securityLogOutIfNeeded(result.result)

                val productList = mutableListOf<ProductOffer>()
                // A null list in the result counts as empty.
                productList.addAll((result.result as ProductOfferRequestResult).list ?: emptyList())
                // Drop the currently displayed offer from the user's other offers
                for (i in 0 until productList.size) {
                    val productByUser = productList.getOrNull(i)
                    // Only the first match is removed, and the break stops the loop right after
                    // removeAt so shifted indices are not read; for example ids [3, 7, 9] with
                    // offer 7 give [3, 9].
                    if (productByUser != null && productItem != null && productByUser.id == productItem?.id) {
                        productList.removeAt(i)
                        break
                    }
                }
                setProductUserList(true, productList)
                setProductUserListEmpty(true, productList.isEmpty())
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText))
            }
            // Runs after both success and a caught failure, then clears listJob so polling loops
            // can go on.
            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))
            listJob = null
        }
    }


    fun onImageClicked(url: String?) {
        // Passes the clicked url together with the whole current image list.
        startFullscreenImageDisplayListActivity(productItem?.name, url, imageList.value)
    }

    fun onAskQuestionClicked() {
        // The arguments are passed positionally; an empty title stands in for a missing name.
        startConversationMessageListActivity(
            productItem, null, productItem?.name ?: "", productItem?.conversationId, -1L, productItem?.id, null,
            RequestCode.CONVERSATION
        )
    }

    fun onEditClicked() {
        startEditActivity(false, productItem)
    }

    fun onRemoveClicked() {
        productDelete()
    }

    fun onWithdrawFromSaleClicked() {
        productWithdrawOrRepublishFromSale(true)
    }

    fun onRepublishClicked() {
        productWithdrawOrRepublishFromSale(false)
    }

    fun onProductClicked(product: ProductOffer) {
        startProductOfferDetailsActivity(false, product, false, null)
    }

    fun onPromoOptionsClicked() {
        // Goes through the event channel instead of LiveData; the id is truncated to Int.
        mutableEvent.trySend(ProductOfferDetailsOwnerViewEvent.NavigatePromotingScreen(productId.toInt()))
    }

    fun onShowBankTransferDetailsClicked() {
        startBankTransferDetailsActivity(false, productItem, null, null, null, null, null)
    }

    // The edit screen returns through onActivityResult with RequestCode.PRODUCT_OFFER and may send
    // back an updated offer or a REMOVE change type.
    private fun startEditActivity(async: Boolean, product: ProductOffer?) {
        val bundle = Bundle().apply {
            putLong(Extras.ID, product?.id ?: -1L)
            putSerializable(Extras.PRODUCT, product)
            putSerializable(Extras.PAYMENT_FLOW_STATE, paymentFlowState)
        }
        // An all-null Triple is set before the real one, the same sequence the fetch methods use
        // with setFinishRequested.
        setActivityToStart(async, Triple(null, null, null))
        setActivityToStart(async, Triple(ProductOfferCreateUpdateActivity::class.java, bundle, RequestCode.PRODUCT_OFFER))
    }

    // Deletes the offer once the running details refresh has ended. On success it shows a
    // confirmation, waits so the snackbar can be seen, refreshes the datastore and finishes with a
    // REMOVE result.
    private fun productDelete() {
        deleteJob?.cancel("new request")
        deleteJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // Polls every 1 ms until the running details refresh has cleared detailsJob.
                while (detailsJob != null) {
                    delay(1L)
                }
                setUserInteractionEnabled(true, false)
                setFinishRequested(true, Triple(null, null, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setMessage(true, null)
                setError(true, null)
                setLoading(true, Pair(true, pleaseWaitText))
                App.getInstance()?.logEvent(EventType.ACTION, this.javaClass, "[announcementDelete] item -> ${productItem.toString()}")
                val result = productOfferRepository.productDelete(productItem?.id ?: -1L)
                securityLogOutIfNeeded(result.result)
                // The snackbar shows the ErrorCode's message when the result holds one, otherwise
                // the generic error text.
                if (!result.success) {
                    val errorCode: ErrorCode? = result.result as? ErrorCode
                    setSnackbarMessage(
                        true, Pair(
                            SnackBarMessage.TYPE.NEGATIVE, errorCode?.message
                                ?: (errorBaseText)
                        )
                    )
                    setUserInteractionEnabled(true, true)

                } else {
                    setLoading(true, Pair(false, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.POSITIVE, productDeletedText))
                    // Keeps the screen open long enough for the confirmation to show before
                    // finishing.
                    delay(snackBarDelayMillis)

                    val intent = Intent().apply {
                        putExtra(Extras.ID, productItem?.id ?: -1L)
                        putExtra(Extras.PRODUCT, productItem)
                        putExtra(Extras.CHANGE_TYPE, ChangeType.REMOVE)
                    }
                    // Runs before the finish request, so the datastore has been refreshed by the
                    // time the result is delivered.
                    initDatastoreUseCase()
                    setFinishRequested(
                        true,
                        Triple(Activity.RESULT_OK, intent, false)
                    )
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setUserInteractionEnabled(true, true)
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText))
            }
            // Runs after success, failure and a missing connection alike, then clears deleteJob.
            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))
            deleteJob = null
        }
    }

    // Does not call the network: after the details refresh ends, it re-posts the attributes
    // already held by productItem. A call made while one is running is ignored, not restarted.
    private fun fetchOrGetAttributeList() {
        if (fetchAttributesJob != null) {
            return
        }
        fetchAttributesJob?.cancel("new request")
        fetchAttributesJob = viewModelScope.launch(Dispatchers.IO) {
            // The wait sits outside the try block, so it is not covered by the catch below.
            while (detailsJob != null) {
                delay(1L)
            }
            try {
                setLoading(true, Pair(true, pleaseWaitText))
                setUserInteractionEnabled(true, false)

                val itemList = mutableListOf<List<ProductOfferAttribute>>()

                setAttributeList(true, Pair(true, productItem?.attributesDisplayList ?: emptyList()))
            } catch (e: Exception) {
                e.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
            }
            setLoading(true, Pair(false, null))
            setUserInteractionEnabled(true, true)
            fetchAttributesJob = null
        }
    }

    // withdraw true sets the offer to WITHDRAWN and false sets it to PUBLISHED, but only after the
    // repository reports success; it first waits for a details refresh or a delete to finish.
    private fun productWithdrawOrRepublishFromSale(withdraw: Boolean) {
        withdrawFromSaleJob?.cancel("new request")
        withdrawFromSaleJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // Polls every 1 ms until neither a details refresh nor a delete is running.
                while (detailsJob != null || deleteJob != null) {
                    Log.d("ProductOfferDetailsOwnerViewModel", "[productWithdrawOrRepublishFromSale] 1 -> $withdraw")
                    delay(1L)
                }
                setUserInteractionEnabled(true, false)
                setFinishRequested(true, Triple(null, null, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setMessage(true, null)
                setError(true, null)
                setLoading(true, Pair(true, pleaseWaitText))

                val result = productOfferRepository.productWithdrawOrRepublish(productItem?.id ?: -1L, withdraw)
                securityLogOutIfNeeded(result.result)
                if (!result.success) {
                    Log.d("ProductOfferDetailsOwnerViewModel", "[productWithdrawOrRepublishFromSale] 2 -> $withdraw")
                    val errorCode: ErrorCode? = result.result as? ErrorCode
                    setSnackbarMessage(
                        true, Pair(
                            SnackBarMessage.TYPE.NEGATIVE, errorCode?.message
                                ?: (errorBaseText)
                        )
                    )
                } else {
                    Log.d("ProductOfferDetailsOwnerViewModel", "[productWithdrawOrRepublishFromSale] 3 -> $withdraw")
                    // The status is changed locally so the re-render right after shows the new
                    // buttons before the refetch returns.
                    productItem?.status = if (withdraw) ProductOfferStatus.WITHDRAWN else ProductOfferStatus.PUBLISHED
                    // async is true because this runs on Dispatchers.IO.
                    displayProductInformation(true)
                    // Starts a new refresh, cancelling any details job still running.
                    fetchDisplayDetails(
                        productDetails = true,
                        categoryAttributes = true,
                        bannerAdsList = false,
                    )
                    // Runs only after a successful withdraw or republish.
                    initDatastoreUseCase()
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setUserInteractionEnabled(true, true)
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText))
            }
            // Button visibility is recomputed whatever the outcome; the delivery price visibility
            // is not part of this set.
            manageAskQuestionButtonVisibility(true)
            manageRepublishButtonVisibility(true)
            manageWithdrawnButtonVisibility(true)
            manageBankTransferDetailsButtonVisibility(true)
            manageEditButtonVisibility(true)
            manageRemoveButtonVisibility(true)
            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))
            Log.d("ProductOfferDetailsOwnerViewModel", "[productWithdrawOrRepublishFromSale] 4 -> $withdraw")
            withdrawFromSaleJob = null
        }
    }

    // Central refresh. productDetails and bannerAdsList choose which tasks are awaited, and
    // categoryAttributes is passed into the details task; with both await flags false, nothing is
    // awaited and the screen only re-renders.
    internal fun fetchDisplayDetails(productDetails: Boolean, categoryAttributes: Boolean, bannerAdsList: Boolean) {
        // If the older job is cancelled while suspended, its tail after the catch does not run; if
        // it is past its last suspension point, the identity check at the end keeps it from
        // nulling the new job.
        detailsJob?.cancel(jobCancelMessage)
        detailsJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setUserInteractionEnabled(true, false)
                setFinishRequested(true, Triple(null, null, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setMessage(true, null)
                setError(true, null)
                setLoading(true, Pair(true, pleaseWaitText))

                Log.d("ProductOfferDetailsViewModel", "[fetchOrGetProductDetails] productId -> $productId")
                val deferredList = mutableListOf<Deferred<Pair<Boolean, String?>>>()
                // Both tasks are started; only the requested ones are awaited
                val detailsTask = viewModelScope.async(Dispatchers.IO) { DetailsDeferred(this@ProductOfferDetailsOwnerViewModel, categoryAttributes)() }
                // Not a child of detailsJob, so it is cancelled with it here.
                this.coroutineContext[Job]?.invokeOnCompletion { cause ->
                    if (cause != null) detailsTask.cancel()
                }
                // No completion hook is attached, so this task is not cancelled along with
                // detailsJob.
                val bannerAdsListTask = viewModelScope.async(Dispatchers.IO) { BannerAdsListDeferred(this@ProductOfferDetailsOwnerViewModel)() }
                if (productDetails) {
                    deferredList.add(detailsTask)
                }
                if (bannerAdsList) {
                    deferredList.add(bannerAdsListTask)
                }
                if (productDetails || bannerAdsList) {
                    // viewModelScope does not fail as a whole when an async child fails; the
                    // child's exception is rethrown here, so a NoInternetConnectionException from
                    // either task reaches the catch below.
                    val resultList = deferredList.awaitAll()
                    // Builds one message from the results; when it is empty only the NEUTRAL
                    // message is posted.
                    val errorMessage = getErrorMessageFromDefferredTaskList(resultList)
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    if (!Base.isNull(errorMessage)) {
                        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorMessage.toString()))
                    }
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setUserInteractionEnabled(true, true)
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText))
            }
            // Re-renders in every outcome of the try, so the screen shows whatever productItem the
            // tasks left.
            displayProductInformation(true)
            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))
            // Clears the field only if it still points to this coroutine's own Job.
            if (detailsJob === coroutineContext[Job]) detailsJob = null
        }
    }

    // Same shape as fetchDisplayDetails but with a single repository call. The result is read as a
    // Pair whose second element is the offer; any other shape leaves productItem unchanged.
    private fun fetchOrGetProductDetails() {
        detailsJob?.cancel(jobCancelMessage)
        detailsJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setUserInteractionEnabled(true, false)
                setFinishRequested(true, Triple(null, null, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setMessage(true, null)
                setError(true, null)
                setLoading(true, Pair(true, pleaseWaitText))

                Log.d("ProductOfferDetailsViewModel", "[fetchOrGetProductDetails] productId -> $productId")
                Log.d("ProductOfferDetailsViewModel", "[fetchOrGetProductDetails] productItem -> ${productItem.toString()}")
                val result = productOfferRepository.fetchProductSingle(productItem?.id ?: -1L)
                securityLogOutIfNeeded(result.result)
                Log.d("ProductOfferDetailsViewModel", "[fetchOrGetProductDetails] success -> ${result.success}")
                if (!result.success) {
                    val errorCode: ErrorCode? = result.result as? ErrorCode
                    setSnackbarMessage(
                        true, Pair(
                            SnackBarMessage.TYPE.NEGATIVE, errorCode?.message
                                ?: (errorBaseText)
                        )
                    )
                } else {
                    val resultOfferPair: Pair<*, *>? = result.result as? Pair<*, *>
                    val resultOffer: ProductOffer? = resultOfferPair?.second as? ProductOffer
                    if (resultOffer != null) {
                        productItem = resultOffer
                    }
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setUserInteractionEnabled(true, true)
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText))
            }
            displayProductInformation(true)
            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))
            if (detailsJob === coroutineContext[Job]) detailsJob = null
        }
    }

    // Copies only when the offer has a non-empty name and an id above 0; it passes the name and
    // the id text.
    fun onCopyIdToClipboard() {
        if (!Base.isNull(productItem?.name)) {
            if (productItem?.id != null) {
                if (productItem?.id!! > 0) {
                    onCopyToClipboard(productItem!!.name!!, productItem!!.id.toString())
                }
            }
        }
    }

    // Decides whether the promote button shows. Offers with a negative id skip the request, and a
    // missing connection leaves the flag false, which hides the button.
    private fun fetchChargeList() {

        if ((productItem?.id ?: -1L) < 0) {
            return
        }

        chargeListJob?.cancel("new request")
        chargeListJob = viewModelScope.launch(Dispatchers.IO) {
            var hasAnyPromoteOptions = false
            try {
                val result = accountRepository.availableCharges(CategoryType.PRODUCT, productItem?.id ?: -1L)
                securityLogOutIfNeeded(result.result)

                val chargeList = mutableListOf<OrderCharge>()

                // A result that is not a List gives an empty list and therefore no promote
                // options.
                chargeList.addAll((result.result as? List<OrderCharge>) ?: emptyList())
                val highlightList = chargeList.filter { it.type == OrderChargeType.PRODUCT_OFFER_HIGHLIGHT || it.type == OrderChargeType.PRODUCT_OFFER_HIGHLIGHT_EXTEND }
                val promoteList = chargeList.filter { it.type == OrderChargeType.PRODUCT_OFFER_PROMOTE || it.type == OrderChargeType.PRODUCT_OFFER_PROMOTE_EXTEND }

                // For example a PUBLISHED offer with one PRODUCT_OFFER_PROMOTE charge gives true,
                // while a WITHDRAWN offer gives false whatever charges exist.
                hasAnyPromoteOptions = productItem?.status == ProductOfferStatus.PUBLISHED && (highlightList.isNotEmpty() || promoteList.isNotEmpty())
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setUserInteractionEnabled(true, true)
            }
            Log.d("MainViewModel", "[PaymentFlowTAG][fetchChargeList] hasAnyPromoteOptions -> $hasAnyPromoteOptions")
            setPromoteButtonVisibility(true, hasAnyPromoteOptions)
            chargeListJob = null
        }
    }

    // Shown only for a SOLD offer with an id of 0 or more; the placeholder offer with id -1 keeps
    // it hidden.
    private fun manageAskQuestionButtonVisibility(async: Boolean) {
        setAsQuestionButtonVisibility(
            async,
            productItem?.let { it.id >= 0 && it.status == ProductOfferStatus.SOLD } ?: false
        )
    }

    // Visible whenever onlyPersonalCollection is false, whatever personalCollectionPossible holds,
    // or when deliveryPrice is above 0; for example true and true with price 0 hide it.
    private fun manageDeliveryPriceTextVisibility(async: Boolean) {
        Log.d(
            "manageDeliveryPriceTextVisibility",
            "onlyPersonalCollection -> ${productItem?.onlyPersonalCollection} / personalCollectionPossible -> ${productItem?.personalCollectionPossible} / deliveryPrice -> ${productItem?.deliveryPrice}"
        )
        val onlyPersonalCollectionPossible = productItem?.onlyPersonalCollection == false && productItem?.personalCollectionPossible == true
        val personalCollectionNotPossible = productItem?.onlyPersonalCollection == false && productItem?.personalCollectionPossible == false
        val onlyPersonalCollectionAvailable = productItem?.onlyPersonalCollection == true && productItem?.personalCollectionPossible == false

        setDeliveryPriceTextVisibility(
            async,
            onlyPersonalCollectionPossible || personalCollectionNotPossible || ((productItem?.deliveryPrice ?: 0) > 0)
        )
    }

    // Shown for WITHDRAWN or SUSPENDED; this never overlaps with the withdraw button's statuses.
    private fun manageRepublishButtonVisibility(async: Boolean) {
        setRepublishButtonVisibility(
            async,
            productItem?.let { it.id >= 0 && (it.status == ProductOfferStatus.WITHDRAWN || it.status == ProductOfferStatus.SUSPENDED) }
                ?: false
        )
    }

    // Shown for PUBLISHED or RESERVED offers with an id of 0 or more.
    private fun manageWithdrawnButtonVisibility(async: Boolean) {
        setWithdrawButtonVisibility(
            async,
            productItem?.let { it.id >= 0 && (it.status == ProductOfferStatus.PUBLISHED || it.status == ProductOfferStatus.RESERVED) }
                ?: false
        )
    }

    // Same condition as the ask-question button: SOLD with an id of 0 or more.
    private fun manageBankTransferDetailsButtonVisibility(async: Boolean) {
        setBankTransferDetailsButtonVisibility(
            async,
            productItem?.let { it.id >= 0 && it.status == ProductOfferStatus.SOLD } ?: false)
    }

    // Unlike the id-checked buttons, there is no id test here, so the placeholder offer, being
    // PUBLISHED, shows edit.
    private fun manageEditButtonVisibility(async: Boolean) {
        val status = productItem?.status
        val visibility =
            status == ProductOfferStatus.PUBLISHED ||
                    status == ProductOfferStatus.RESERVED ||
                    status == ProductOfferStatus.SUSPENDED ||
                    status == ProductOfferStatus.WITHDRAWN

        Log.d(
            "PaymentFlowTAG",
            "[ProductOfferDetailsViewModel][manageEditButtonVisibility]  / visibility -> $visibility / status -> ${productItem?.status} / isBuyer -> ${productItem?.isBuyer}"
        )
        setEditButtonDetailsWithVisibility(async, visibility)
    }

    // Uses the same four statuses as edit, so the two buttons always show or hide together.
    private fun manageRemoveButtonVisibility(async: Boolean) {
        val status = productItem?.status
        val visibility =
            status == ProductOfferStatus.PUBLISHED ||
                    status == ProductOfferStatus.RESERVED ||
                    status == ProductOfferStatus.SUSPENDED ||
                    status == ProductOfferStatus.WITHDRAWN

        Log.d(
            "PaymentFlowTAG",
            "[ProductOfferDetailsViewModel][manageEditButtonVisibility]  / visibility -> $visibility / status -> ${productItem?.status} / isBuyer -> ${productItem?.isBuyer}"
        )
        setRemoveButtonDetailsWithVisibility(async, visibility)
    }

    // Runs on viewModelScope's main dispatcher; the offer id is truncated to Int. On success the
    // data is copied into the state, and on failure the message is only logged.
    private fun fetchProductOfferDetails() {
        viewModelScope.launch {
            when (val response = getProductOfferDetailsUseCase(productItem!!.id.toInt())) {
                is DomainResponse.Success -> _state.value = _state.value.copy(response.data)
                is DomainResponse.Failure -> Log.e("ProductOfferDetailsViewModel", response.message.toString())
            }
        }
    }

    companion object {

        const val TAG = "ProductOfferDetailsOwnerViewModel"

        /**
         * Every create call builds a new instance through the assisted factory, whatever
         * modelClass is passed; the cast to T is unchecked.
         */
        fun providesFactory(
            assistedFactory: ProductOfferOwnerFactory,
            application: Application,
            data: Intent?
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(application, data) as T
                }
            }
        }
    }

}
