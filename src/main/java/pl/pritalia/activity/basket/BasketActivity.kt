/*
 * Shows the shopping basket: it renders each BasketViewState from BasketViewModel into the bound
 * views, and turns one-off BasketViewEvent values into navigation, dialogs and snackbars. onCreate
 * inflates the binding and builds the adapter, buttons and loading dialog in initViews, then
 * collects the view model's state and event streams. User actions go straight to the view model,
 * and their effects come back only through those two streams. A delivery point picked in another
 * screen returns through an activity-result launcher and is handed to the view model, which emits
 * a new state. Each resume asks the view model to recheck the minimum supported version.
 */
package pl.pritalia.activity.basket

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.core.view.isVisible
import androidx.recyclerview.widget.SimpleItemAnimator
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode
import pl.pritalia.R
import pl.pritalia.activity.basket.BasketViewEvent.NavigateOwnerProfile
import pl.pritalia.activity.basket.BasketViewEvent.NavigatePaymentScreen
import pl.pritalia.activity.basket.BasketViewEvent.NavigateProductDetails
import pl.pritalia.activity.basket.BasketViewEvent.NavigateProfile
import pl.pritalia.activity.basket.BasketViewEvent.NavigateUpdateScreen
import pl.pritalia.activity.basket.BasketViewEvent.ShowConfirmationDialog
import pl.pritalia.activity.basket.BasketViewEvent.ShowGenericError
import pl.pritalia.activity.basket.BasketViewEvent.ShowNetworkError
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.activity.payment.browser.PaymentBrowserActivity
import pl.pritalia.activity.pickDeliveryPoint.PickDeliveryPointActivity
import pl.pritalia.activity.productOffer.details.ProductOfferDetailsActivity
import pl.pritalia.activity.productOffer.owner.ProductOfferDetailsOwnerActivity
import pl.pritalia.activity.productOwner.ProductOwnerActivity
import pl.pritalia.activity.update.AppUpdateActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.deliveryMethods.DeliveryName
import pl.pritalia.databinding.ActivityBasketBinding
import pl.pritalia.domain.model.basket.BasketItemUI
import pl.pritalia.domain.model.inpost.DeliveryPointUI
import pl.pritalia.util.extension.SnackbarType
import pl.pritalia.util.extension.collectOnViewLifecycle
import pl.pritalia.util.extension.getLoadingDialog
import pl.pritalia.util.extension.printLog
import pl.pritalia.util.extension.showMessageDialog
import pl.pritalia.util.extension.showSnackbar

/**
 * Hilt generates the Hilt_BasketActivity base, which lets viewModels obtain an injected
 * BasketViewModel.
 */
@AndroidEntryPoint
class BasketActivity : Hilt_BasketActivity() {

    companion object {
        /**
         * Builds a plain explicit intent with no extras; this activity reads nothing from its
         * launch intent.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, BasketActivity::class.java)
        }
    }

    /**
     * Lazy with no locking; its first use is setContentView in onCreate, so initViews and the
     * state handlers all reuse the same inflated views.
     */
    private val binding: ActivityBasketBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBasketBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Nullable so onDestroy can drop it; onNewState uses a safe call and skips the list update
     * when it is null.
     */
    private var adapter: BasketAdapter? = null
    private val viewModel by viewModels<BasketViewModel>()

    /**
     * Created in initViews and shown or dismissed by onNewState from isLoading, so initViews must
     * run before the first state arrives.
     */
    private lateinit var dialog: AlertDialog

    /**
     * Registered as a field initializer so it exists before the activity is started, as the
     * activity-result API requires; both delivery-point buttons launch it.
     */
    private val deliveryPointLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled pick, or a result without this extra, gives null and is ignored, so the
            // current selection stays as it is.
            val deliveryPoint = result.data?.getParcelableExtra<DeliveryPointUI>(
                "DELIVERY_POINT_EXTRA"
            )

            if (deliveryPoint != null) {
                viewModel.onDeliveryPointReceived(deliveryPoint)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must come before the collectors start, because onNewState relies on the adapter and the
        // loading dialog built here.
        initViews()
        collectOnViewLifecycle(viewModel.state) {
            onNewState(it)
        }
        collectOnViewLifecycle(viewModel.event) {
            onNewEvent(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not once, so coming back from the background rechecks the version;
        // any outcome reaches the screen through the event stream.
        viewModel.getMinSupportedVersion()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the adapter, which holds view-model method references, once the activity is
        // destroyed.
        adapter = null
    }

    private fun initViews() = with(binding) {
        val mDialog = getLoadingDialog()
        dialog = mDialog

        emptyList.ivIcon.setImageDrawable(
            ContextCompat.getDrawable(this@BasketActivity, R.drawable.ic_shopping_bag)
        )
        emptyList.tvSubTitle.text = getString(R.string.no_products)
        scrollView.isSmoothScrollingEnabled = true

        (basketRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Each row action is a view-model method reference; any resulting navigation comes back as
        // an event.
        adapter = BasketAdapter(
            onOwnerClickListener = viewModel::onOwnerClicked,
            onDetailsClickListener = viewModel::onProductDetailsClicked,
            onRemoveClickListener = viewModel::onRemoveProductClicked,
            onMoreItemsClickListener = viewModel::onMoreItemsClicked,
        )
        basketRecyclerView.adapter = adapter

        // Click listeners are bound only while the view is attached to the window
        payButton.doOnAttach {
            payButton.setOnClickListener {
                viewModel.onPayClicked()
            }
        }
        payButton.doOnDetach {
            payButton.setOnClickListener(null)
        }

        backButton.doOnAttach {
            backButton.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        backButton.doOnDetach {
            backButton.setOnClickListener(null)
        }

        // The select and change buttons open the same picker; onNewState shows the select button
        // only while no point is chosen.
        deliveryPointSection.selectDeliveryPointButton.doOnAttach {
            deliveryPointSection.selectDeliveryPointButton.setOnClickListener {
                deliveryPointLauncher.launch(
                    PickDeliveryPointActivity.createIntent(this@BasketActivity),
                )
            }
        }
        deliveryPointSection.selectDeliveryPointButton.doOnDetach {
            deliveryPointSection.selectDeliveryPointButton.setOnClickListener(null)
        }

        deliveryPointSection.changeDeliveryPointButton.doOnAttach {
            deliveryPointSection.changeDeliveryPointButton.setOnClickListener {
                deliveryPointLauncher.launch(
                    PickDeliveryPointActivity.createIntent(this@BasketActivity)
                )
            }
        }
        deliveryPointSection.changeDeliveryPointButton.doOnDetach {
            deliveryPointSection.changeDeliveryPointButton.setOnClickListener(null)
        }

        askForDeliveryButton.doOnAttach {
            askForDeliveryButton.setOnClickListener {
                viewModel.askForDelivery()
            }
        }
        askForDeliveryButton.doOnDetach {
            askForDeliveryButton.setOnClickListener(null)
        }
    }

    private fun onNewState(state: BasketViewState) = with(binding) {
        adapter?.submitList(state.items)
        state.items.filterIsInstance<BasketItemUI.DeliveryConfirmationNeeded>()
            .printLog("BASKET_STATE")

        // All three flags come from the same emptiness check, so either the list with its static
        // summary or the empty placeholder is shown, never both.
        listContainer.isVisible = state.items.isNotEmpty()
        emptyList.root.isVisible = state.items.isEmpty()
        staticContent.isVisible = state.items.isNotEmpty()
        deliveryPointSection.selectDeliveryPointButton.isVisible = state.selectedDeliveryPoint == null

        onNewSummary(state)

        // The info text and the pay label depend only on requireParcelLocker: true picks the
        // parcel-locker info string and the label that also covers delivery cost.
        infoTextView.text = getString(
            if (state.requireParcelLocker)
                R.string.activity_basket_product_info_delivery_inpost
            else R.string.activity_basket_product_info_delivery_other
        )

        payButton.text = if (!state.requireParcelLocker) {
            "Zapłać prowizję"
        } else "Opłać prowizję i koszt dostawy InPost"

        // An error hides the info text, shows the error text and disables both action buttons
        // whatever their own enabled flags say.
        infoTextView.isVisible = !state.isError && state.isBuyAvailable
        errorTextView.isVisible = state.isError
        payButton.isEnabled = state.payButtonEnabled && !state.isError

        // Pay and ask-for-delivery are alternatives: with isBuyAvailable true only pay can show;
        // with false, ask-for-delivery shows only if requireDeliveryConfirmation is true, and
        // stays disabled while hasCancelledShippings is set.
        payButton.isVisible = state.isBuyAvailable
        askForDeliveryButton.isVisible = !state.isBuyAvailable && state.requireDeliveryConfirmation
        askForDeliveryButton.isEnabled = state.askForDeliveryEnabled && !state.isError && !state.hasCancelledShippings

        // The delivery-point block and its separator appear only when a parcel locker is required
        // and buying is possible.
        deliveryPointWrapper.isVisible = state.requireParcelLocker && state.isBuyAvailable
        greySeparator.isVisible = state.requireParcelLocker && state.isBuyAvailable

        deliveryPointSection.selectedDeliveryPointTitleSection.isVisible = state.deliveryPointDetailsVisible
        deliveryPointSection.selectedDeliveryPointDetails.isVisible = state.deliveryPointDetailsVisible

        // With no point selected the details text keeps its previous content;
        // deliveryPointDetailsVisible above decides whether it shows.
        state.selectedDeliveryPoint?.let { deliveryPoint ->
            onNewDeliveryPoint(deliveryPoint)
        }

        // Applied on every state so the loading dialog always follows isLoading.
        if (state.isLoading) {
            dialog.show()
        } else {
            dialog.dismiss()
        }
    }

    /**
     * Fills the summary rows from strings already formatted in the state; each delivery row shows
     * only when its cost is non-null, so a basket can show either, both or neither.
     */
    private fun onNewSummary(state: BasketViewState) = with(binding) {
        basketValue.summaryItemTitle.text = "Wartość koszyka"
        basketValue.summaryItemPrice.text = state.formattedItemsCost


        unresolvedDelivery.root.isVisible = state.otherCost != null
        // The title is computed even while the row is hidden.
        unresolvedDelivery.summaryItemTitle.text = resolveOtherDeliveryTitle(state.items)
        unresolvedDelivery.summaryItemPrice.text = state.otherCost

        primaryDelivery.root.isVisible = state.inpostCost != null
        primaryDelivery.summaryItemTitle.text = "Dostawa (InPost Paczkomat)"
        primaryDelivery.summaryItemPrice.text = state.inpostCost

        commissionValue.summaryItemTitle.text = "Prowizja za zakup"
        commissionValue.summaryItemPrice.text = state.formattedCommissionCost

        basketSummary.summaryItemPrice.text = state.totalCostFormatted
    }


    /**
     * Puts name, address and description on separate lines, each followed by a newline.
     */
    private fun onNewDeliveryPoint(deliveryPoint: DeliveryPointUI) {
        with(binding.deliveryPointSection.selectedDeliveryPointDetails) {
            text = buildString {
                append(deliveryPoint.name)
                append('\n')
                append(deliveryPoint.address)
                append('\n')
                append(deliveryPoint.description)
                append('\n')
            }
        }
    }

    /**
     * Object events are matched directly and events with data through is, reading their fields for
     * the target screen.
     */
    private fun onNewEvent(event: BasketViewEvent) {
        when (event) {
            is NavigateOwnerProfile -> {
                val intent = Intent(this@BasketActivity, ProductOwnerActivity::class.java)
                    .apply {
                        // The owner id travels under the USER_ID key.
                        putExtra("USER_ID", event.userId)
                    }
                startActivity(intent)
            }

            is NavigateProductDetails -> {
                openProductDetails(event.product)
            }

            is NavigatePaymentScreen -> {
                startActivity(
                    PaymentBrowserActivity.createIntent(
                        context = this,
                        paymentUrl = event.paymentUrl,
                        orderId = event.orderId,
                        isBasketPayment = true,
                    )
                )
            }

            NavigateProfile -> {
                // Asks the user to fill in their profile; the positive button closes the basket
                // through navigateUserProfile.
                showMessageDialog(
                    message = getString(R.string.error_user_profile_fill_required),
                    onPositiveClick = {
                        navigateUserProfile()
                    },
                    onNegativeClick = {
                        dialog.dismiss()
                    },
                    positiveText = "Tak",
                    negativeText = "Anuluj"
                )
            }

            NavigateUpdateScreen -> {
                openUpdateActivity()
            }

            ShowConfirmationDialog -> {
                // Information dialog with a single acknowledging button.
                showMessageDialog(
                    message = getString(R.string.activity_basket_confirmation_dialog_message),
                    onPositiveClick = {
                        dialog.dismiss()
                    },
                    positiveText = "Ok",
                )
            }

            is ShowGenericError -> {
                // Generic errors pass their text as genericMessage and network errors as message;
                // showSnackbar decides how each is rendered.
                showSnackbar(
                    view = binding.root,
                    type = SnackbarType.Negative,
                    genericMessage = event.message
                )
            }

            is ShowNetworkError ->
                showSnackbar(
                    view = binding.root,
                    type = SnackbarType.Negative,
                    message = event.message
                )
        }
    }

    /**
     * Keeps product rows whose shipping method is DeliveryName.other; exactly one such product
     * gives a title formatted with its shippingName, while zero or two or more give the fixed
     * generic title.
     */
    private fun resolveOtherDeliveryTitle(items: List<BasketItemUI>): String {
        val otherItems = items
            .filterIsInstance<BasketItemUI.Product>()
            .filter { it.item.shipping?.methodName == DeliveryName.other }

        return if (otherItems.size == 1) {
            getString(
                R.string.activity_order_summary_delivery_title,
                otherItems.firstOrNull()?.item?.shipping?.shippingName
            )
        } else {
            "Dostawa (Inna forma)"
        }
    }

    /**
     * Chooses the owner or buyer details screen from isOwner and sends the id, the whole product
     * and BUY_CLICKED false in one bundle; the request code lets a result come back here.
     */
    private fun openProductDetails(product: ProductOffer) {
        val productOfferBundle = Bundle().apply {
            putSerializable(Extras.ID, product.id)
            putSerializable(Extras.PRODUCT, product)
            putBoolean(Extras.BUY_CLICKED, false)
        }
        val activityClass = if (product.isOwner) {
            ProductOfferDetailsOwnerActivity::class.java
        } else ProductOfferDetailsActivity::class.java

        val intent = Intent(this, activityClass).apply {
            putExtras(productOfferBundle)
        }
        startActivityForResult(
            intent,
            RequestCode.PRODUCT_OFFER,
        )
    }

    /**
     * Starts nothing: the intent only carries MOVE_TO_USER_PROFILE back as the result to whichever
     * activity launched the basket, and then the basket closes.
     */
    private fun navigateUserProfile() {
        setResult(
            RESULT_OK,
            Intent(this, MainActivity::class.java)
                .putExtra(Extras.MOVE_TO_USER_PROFILE, true),
        )
        finish()
    }

    /**
     * NEW_TASK together with CLEAR_TASK clears the existing task, this basket included, so back
     * cannot return here from the update screen.
     */
    private fun openUpdateActivity() {
        val intent = Intent(this, AppUpdateActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
    }
}
