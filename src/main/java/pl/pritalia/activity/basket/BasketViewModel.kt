/*
 * Drives the basket screen by exposing one immutable view state and a stream of one-off navigation
 * and error events. On creation it loads the logged user's profile to decide whether payment is
 * possible, then starts a periodic basket reload every 3000 ms. That reload rewrites items and
 * prices from the server, so remove, pay and delivery requests turn it off with refreshJobRunning
 * and turn it back on when they finish or fail. Removal edits the list and totals locally before
 * the server call, so the screen updates at once.
 */
package pl.pritalia.activity.basket

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pl.pritalia.R
import pl.pritalia.activity_fragment.product.mapper.ProductCompatibilityMapper
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.basket.BasketItemUI
import pl.pritalia.domain.model.basket.ShippingStatusUI
import pl.pritalia.domain.model.inpost.DeliveryPointUI
import pl.pritalia.domain.usecase.basket.AskForDeliveryUseCase
import pl.pritalia.domain.usecase.basket.CreateBasketOrderUseCase
import pl.pritalia.domain.usecase.basket.GetBasketUseCase
import pl.pritalia.domain.usecase.basket.RemoveFromBasketUseCase
import pl.pritalia.domain.usecase.common.GetMinSupportedVersionUseCase
import pl.pritalia.domain.usecase.product.GetSingleProductUseCase
import pl.pritalia.domain.usecase.profile.GetLoggedUserProfileUseCase
import pl.pritalia.util.extension.launchPeriodic
import pl.pritalia.util.extension.toPrice
import pl.pritalia.util.extension.withProgressBar

@HiltViewModel
class BasketViewModel @Inject constructor(
    private val getBasketUseCase: GetBasketUseCase,
    private val removeFromBasketUseCase: RemoveFromBasketUseCase,
    private val createBasketOrderUseCase: CreateBasketOrderUseCase,
    private val getSingleProductUseCase: GetSingleProductUseCase,
    private val getUserProfileUseCase: GetLoggedUserProfileUseCase,
    private val getMinSupportedVersionUseCase: GetMinSupportedVersionUseCase,
    private val askForDeliveryUseCase: AskForDeliveryUseCase,
    private val mapper: ProductCompatibilityMapper
) : ViewModel() {

    private val mutableState = MutableStateFlow(BasketViewState())
    val state: StateFlow<BasketViewState> = mutableState.asStateFlow()

    /**
     * One extra buffer slot lets tryEmit from non-suspending code succeed while a collector is
     * still handling the previous event; with no collector the event is not replayed later.
     */
    private val mutableEvent = MutableSharedFlow<BasketViewEvent>(extraBufferCapacity = 1)
    val event: SharedFlow<BasketViewEvent> = mutableEvent.asSharedFlow()

    /**
     * Gate checked on each periodic tick rather than cancelling refreshJob, so the job keeps
     * ticking and resumes reloading as soon as the flag is set again.
     */
    private var refreshJobRunning = true
    var refreshJob: Job? = null

    init {
        withProgressBar(
            { isLoading -> mutableState.value = mutableState.value.copy(isLoading = isLoading) }
        ) {
            val response = getUserProfileUseCase()
            if (response is DomainResponse.Success) {
                // Payment needs both a non-blank bank account and a non-blank address; if either
                // is missing, onPayClicked sends the user to the profile instead of creating an
                // order.
                mutableState.value = mutableState.value.copy(
                    profile = response.data,
                    canPerformPayment = !response.data.bankAccount.isNullOrBlank() && !response.data.address.isNullOrBlank()
                )
            }
            if (response is DomainResponse.Failure) {
                onNetworkError(response.code, response.message)
            }
        }

        // Each tick skips the reload while refreshJobRunning is false, so local edits made during
        // a pending request are not overwritten by server data.
        refreshJob = viewModelScope.launchPeriodic(3000L) {
            if (refreshJobRunning) autoRefreshBasket()
        }
        refreshJob?.start()
    }

    private suspend fun autoRefreshBasket() {
        val response = getBasketUseCase()
        if (response is DomainResponse.Success) {
            // The pay button needs at least one entry and every product available; an empty list
            // gives false here even though all() over no products is true.
            val isAvailable = response.data.isNotEmpty() && onAllItemsAvailable(response.data)
            val products = response.data.filterIsInstance<BasketItemUI.Product>()
            val isShippingUnavailable = products.any { it.shippingStatus == ShippingStatusUI.required || it.shippingStatus == ShippingStatusUI.cancelled }
            // This reuses the availability check, so any unavailable product enables the
            // ask-for-delivery action; for an empty basket all() is true and the action stays
            // disabled.
            val needConfirmation = !onAllItemsAvailable(response.data)
            // Shipping, parcel-locker and total values are read only from the first product, so
            // values carried by later products are ignored.
            val inpostShipping = products.firstOrNull()?.inpostShippingCost?.toPrice()
            val otherShipping = products.firstOrNull()?.otherShippingCost?.toPrice()
            val requireParcelLocker = products.firstOrNull()?.requireParcelLocker ?: false
            // With no products the total falls back to the literal "0,00 zł" and both shipping
            // costs stay null.
            val totalCost = products.firstOrNull()?.totalCost?.toPrice() ?: "0,00 zł"
            mutableState.value = mutableState.value.copy(
                items = response.data,
                inpostCost = inpostShipping,
                otherCost = otherShipping,
                buttonEnabled = isAvailable,
                isShippingUnavailable = isShippingUnavailable,
                askForDeliveryEnabled = needConfirmation,
                requireParcelLocker = requireParcelLocker,
                totalCostFormatted = totalCost
            )
            // Runs after the main copy so the item, delivery and commission figures are also
            // rebuilt from the fresh list.
            getPrices(response.data)
        }
        if (response is DomainResponse.Failure) {
            onNetworkError(response.code, response.message)
        }
    }

    fun onOwnerClicked(position: Int) {
        // The position is expected to point at an owner header; both this and onMoreItemsClicked
        // open the same owner profile by userId.
        val slotItem = mutableState.value.items[position] as BasketItemUI.ProductOwner
        mutableEvent.tryEmit(BasketViewEvent.NavigateOwnerProfile(slotItem.userId))
    }

    fun onProductDetailsClicked(position: Int) {
        val item = mutableState.value.items[position]
        if (item is BasketItemUI.Product) getProduct(item.item.productOfferId)
    }

    fun onRemoveProductClicked(position: Int) {
        // Reloading is paused before the local edit so the next tick cannot bring back the removed
        // product before the server has handled the removal.
        refreshJobRunning = false
        viewModelScope.launch {
            val items = mutableState.value.items.toMutableList()
            val productToRemove = items[position] as BasketItemUI.Product
            val ownerOfProduct = items.firstOrNull { it is BasketItemUI.ProductOwner && it.userId == productToRemove.ownerId } as BasketItemUI.ProductOwner

            val productsOfOwner = items.filter { it is BasketItemUI.Product && it.ownerId == ownerOfProduct.userId }
            // When this is the owner's last product, the owner header and that owner's
            // more-products row are removed too, leaving no empty group behind.
            if (productsOfOwner.size == 1) {
                items.firstOrNull { it is BasketItemUI.ProductOwner && it.userId == ownerOfProduct.userId }?.let {
                    items.remove(it)
                }
                items.remove(productToRemove)
                items.firstOrNull { it is BasketItemUI.MoreProducts && it.userId == ownerOfProduct.userId }?.let {
                    items.remove(it)
                }
            } else {
                items.remove(productToRemove)
            }
            // Totals are lowered by this product's price and commission instead of being read from
            // the server; for example, an items cost of 300 and a price of 100 gives 200.
            val itemsCost = mutableState.value.itemsCost.minus(productToRemove.item.price)
            val itemsValue =
                mutableState.value.itemsCost
                    .minus(productToRemove.item.price).toPrice() ?: "0 zł"
            val commissionCost =
                mutableState.value.commissionCost.minus(productToRemove.item.commissionValue)
            val commissionValue =
                (mutableState.value.commissionCost.minus(productToRemove.item.commissionValue)).toPrice()
                    ?: "0 zł"

            val needConfirmation = !onAllItemsAvailable(items)
            val isPaymentAvailable = items.isNotEmpty() && onAllItemsAvailable(items)
            // The total still comes from the first remaining product's totalCost, which reflects
            // the last server reload until refresh resumes.
            val totalCost = items.filterIsInstance<BasketItemUI.Product>().firstOrNull()?.totalCost?.toPrice() ?: "0,00 zł"
            mutableState.value = mutableState.value.copy(
                items = items,
                itemsCost = itemsCost,
                formattedItemsCost = itemsValue,
                commissionCost = commissionCost,
                formattedCommissionCost = commissionValue,
                buttonEnabled = isPaymentAvailable,
                askForDeliveryEnabled = needConfirmation,
                totalCostFormatted = totalCost
            )
            withProgressBar(
                { isLoading -> mutableState.value = mutableState.value.copy(isLoading = isLoading) }
            ) {
                val response = removeFromBasketUseCase(productToRemove.item.productOfferId)
                // On success refresh resumes only if entries remain, so emptying the basket leaves
                // the periodic reload paused.
                if (response is DomainResponse.Success) if (mutableState.value.items.isNotEmpty()) refreshJobRunning = true
                if (response is DomainResponse.Failure) {
                    refreshJobRunning = true
                    onNetworkError(response.code, response.message)
                }
            }
        }
    }

    fun onMoreItemsClicked(position: Int) {
        val slotItem = mutableState.value.items[position] as BasketItemUI.MoreProducts
        mutableEvent.tryEmit(BasketViewEvent.NavigateOwnerProfile(slotItem.userId))
    }

    fun onDeliveryPointReceived(deliveryPoint: DeliveryPointUI) {
        mutableState.value = mutableState.value.copy(selectedDeliveryPoint = deliveryPoint)
    }

    /**
     * Copies the numeric and formatted item, delivery and commission values from the first
     * product; with no products every number becomes 0 and every label "0,00 zł".
     */
    private fun getPrices(items: List<BasketItemUI>) {
        val product = items.filterIsInstance<BasketItemUI.Product>().firstOrNull()
        mutableState.value = mutableState.value.copy(
            itemsCost = product?.itemsValue ?: 0,
            formattedItemsCost = product.let {
                it?.itemsValue?.toPrice() ?: "0,00 zł"
            },
            deliveryCost = product?.deliveryValue ?: 0,
            formattedDeliveryCost = product.let {
                it?.deliveryValue?.toPrice() ?: "0,00 zł"
            },
            commissionCost = product?.commissionValue ?: 0,
            formattedCommissionCost = product.let {
                it?.commissionValue?.toPrice() ?: "0,00 zł"
            }
        )
    }

    /**
     * True when no product in the list is unavailable; non-product entries such as owner headers
     * are not checked.
     */
    private fun onAllItemsAvailable(items: List<BasketItemUI>) = items
        .filterIsInstance<BasketItemUI.Product>()
        .all { it.item.isAvailable }

    private fun getProduct(id: Long) {
        withProgressBar(
            { isLoading -> mutableState.value = mutableState.value.copy(isLoading = isLoading) }
        ) {
            val response = getSingleProductUseCase(id)
            if (response is DomainResponse.Success) {
                val tempProduct = response.data
                val offer = mapper.mapProduct(tempProduct, tempProduct.isFavorite)
                // Uses the suspending emit rather than tryEmit, so this waits for buffer space
                // instead of dropping the event.
                mutableEvent.emit(BasketViewEvent.NavigateProductDetails(offer))
            }
            if (response is DomainResponse.Failure) onNetworkError(response.code, response.message)
        }
    }

    fun onPayClicked() {
        withProgressBar(
            { isLoading -> mutableState.value = mutableState.value.copy(isLoading = isLoading) }
        ) {
            // Nothing is sent to the server without a bank account and address; the user is routed
            // to the profile first.
            if (!mutableState.value.canPerformPayment) {
                mutableEvent.tryEmit(BasketViewEvent.NavigateProfile)
                return@withProgressBar
            }

            refreshJobRunning = false

            // The chosen delivery point's name is sent, or null if none was picked through
            // onDeliveryPointReceived.
            val response = createBasketOrderUseCase(mutableState.value.selectedDeliveryPoint?.name)
            // On success refresh stays paused while the user moves to payment with both values of
            // the returned pair.
            if (response is DomainResponse.Success)
                mutableEvent.tryEmit(
                    BasketViewEvent.NavigatePaymentScreen(
                        response.data.first,
                        response.data.second
                    )
                )
            if (response is DomainResponse.Failure) {
                refreshJobRunning = true
                onNetworkError(response.code, response.message)
            }
        }
    }

    fun getMinSupportedVersion() {
        viewModelScope.launch {
            val response = getMinSupportedVersionUseCase()
            if (response is DomainResponse.Success) {
                // The update screen is requested only when the returned value, parsed with toInt,
                // is greater than 120; equal or lower values do nothing.
                if (120 < response.data.toInt()) {
                    mutableEvent.emit(BasketViewEvent.NavigateUpdateScreen)
                }
            }
        }
    }

    fun askForDelivery() {
        // Unlike autoRefreshBasket, this selects products by their needConfirmation flag, not by
        // availability.
        val itemsRequiringConfirmation = mutableState.value.items
            .filterIsInstance<BasketItemUI.Product>()
            .filter { it.needConfirmation }

        // collecting unique owner ids
        val ownerIds = itemsRequiringConfirmation.distinctBy { it.ownerId }.map { it.ownerId }

        // With no owners to ask, refresh is left as it is and no request or dialog follows.
        if (ownerIds.isNotEmpty()) refreshJobRunning = false
        withProgressBar({ isLoading ->
            mutableState.value = mutableState.value.copy(isLoading = isLoading)
        }) {
            var confirmationShown = false
            // One request per distinct owner, made one after another; a failure shows an error but
            // does not stop the requests for the remaining owners.
            ownerIds.forEach { ownerId ->
                val response = askForDeliveryUseCase(ownerId.toInt())
                if (response is DomainResponse.Success) {
                    refreshJobRunning = true
                    confirmationShown = true
                }
                if (response is DomainResponse.Failure) {
                    refreshJobRunning = true
                    onNetworkError(response.code, response.message)
                }
            }
            // The dialog is emitted once after the loop if at least one owner request succeeded,
            // even when others failed.
            if (confirmationShown)
                mutableEvent.tryEmit(BasketViewEvent.ShowConfirmationDialog)
        }
    }

    private fun onNetworkError(errorCode: Int, networkError: String?) {
        when {
            // Codes 500 and above show a generic retry message; codes 400 to 499 show the server's
            // text only when it is non-null; any other code, such as 302, or a 4xx without text,
            // shows nothing.
            errorCode >= 500 ->
                mutableEvent.tryEmit(BasketViewEvent.ShowGenericError(R.string.error_default_try_again_in_a_moment))

            errorCode in 400..499 && networkError != null ->
                mutableEvent.tryEmit(BasketViewEvent.ShowNetworkError(networkError))
        }
    }

    companion object {
        private const val TAG = "BasketViewModel"
    }

}
