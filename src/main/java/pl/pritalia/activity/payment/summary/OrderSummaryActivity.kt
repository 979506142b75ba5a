/*
 * Shows a purchase summary for either a product order or a promotion, rendered from an
 * OrderSummaryViewModel. onCreate reads the launch extras and hands them to the view model before
 * it starts collecting the view model's state and event flows. Each state emission redraws the
 * price rows, the loading dialog, the pay button and the parcel-locker delivery point section.
 * Events open the payment browser or the main screen, or show snackbars. A chosen delivery point
 * comes back through an activity-result launcher and is passed to the view model, which then emits
 * a new state.
 */
package pl.pritalia.activity.payment.summary

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode
import pl.pritalia.R
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.activity.payment.browser.PaymentBrowserActivity
import pl.pritalia.activity.pickDeliveryPoint.PickDeliveryPointActivity
import pl.pritalia.data.model.deliveryMethods.DeliveryName
import pl.pritalia.data.model.order.ChargeNetwork
import pl.pritalia.databinding.ActivityPaymentSummaryBinding
import pl.pritalia.domain.model.inpost.DeliveryPointUI
import pl.pritalia.domain.model.product.OrderSummaryUI
import pl.pritalia.util.extension.SnackbarType
import pl.pritalia.util.extension.collectOnViewLifecycle
import pl.pritalia.util.extension.getLoadingDialog
import pl.pritalia.util.extension.load
import pl.pritalia.util.extension.setSafeOnClickListener
import pl.pritalia.util.extension.showSnackbar
import pl.pritalia.util.extension.toPrice

@AndroidEntryPoint
class OrderSummaryActivity : Hilt_OrderSummaryActivity() {
    companion object {
        private const val OFFER_ID_EXTRA = "OFFER_ID_EXTRA"
        private const val BOX_MACHINE_EXTRA = "BOX_MACHINE_EXTRA"
        private const val IS_PROMOTING_EXTRA = "IS_PROMOTING_EXTRA"
        private const val PROMOTIONS_EXTRA = "PROMOTIONS_EXTRA"

        /**
         * Builds the launch intent for this screen. A null promotions array is stored as is, so
         * receiveExtras gets null back from getIntArrayExtra.
         */
        fun createIntent(
            context: Context,
            productOfferId: Int,
            isBoxMachineDelivery: Boolean = false,
            isPromoting: Boolean = false,
            promotions: IntArray? = null,
        ) = Intent(context, OrderSummaryActivity::class.java).apply {
            putExtra(OFFER_ID_EXTRA, productOfferId)
            putExtra(BOX_MACHINE_EXTRA, isBoxMachineDelivery)
            putExtra(IS_PROMOTING_EXTRA, isPromoting)
            putExtra(PROMOTIONS_EXTRA, promotions)
        }
    }

    /**
     * Inflated lazily without synchronization, which is enough when it is only touched on the main
     * thread; the first access in onCreate happens before setContentView uses its root.
     */
    private val binding: ActivityPaymentSummaryBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPaymentSummaryBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<OrderSummaryViewModel>()

    /**
     * Stays null until initViews creates it, so onNewState reaches it through safe calls.
     */
    private var progressDialog: AlertDialog? = null

    //region Result launchers
    internal val deliveryPointLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The point is read under a literal key rather than a constant of this class. A
                // cancelled result, or one without a point, changes nothing.
                val deliveryPoint = result.data?.getParcelableExtra<DeliveryPointUI>("DELIVERY_POINT_EXTRA")
                deliveryPoint?.let {
                    viewModel.onDeliveryPointReceived(it)
                }
            }
        }

    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Extras go to the view model before the state and event flows are collected.
        receiveExtras()
        initViews()
        collectOnViewLifecycle(viewModel.state, ::onNewState)
        collectOnViewLifecycle(viewModel.event, ::onNewEvent)
    }

    private fun receiveExtras() {
        // If the extra is missing, OrderSummaryViewState.INITIAL_ID is used instead of an offer
        // id.
        val offerId = intent.getIntExtra(OFFER_ID_EXTRA, OrderSummaryViewState.INITIAL_ID)
        val isBoxMachine = intent.getBooleanExtra(BOX_MACHINE_EXTRA, false)
        val isPromoting = intent.getBooleanExtra(IS_PROMOTING_EXTRA, false)
        val promotions = intent.getIntArrayExtra(PROMOTIONS_EXTRA)
        viewModel.onExtrasReceived(offerId, isBoxMachine, isPromoting, promotions)
    }

    /**
     * Sets the fixed titles and click handlers. Both the select and change buttons open the same
     * picker through deliveryPointLauncher.
     */
    private fun initViews() = with(binding) {
        progressDialog = getLoadingDialog()
        toolbar.toolbarTitle.text = getString(R.string.payment_purchase_summary)

        item.tvTitle.text = getString(R.string.activity_order_summary_item)
        provisionItem.tvTitle.text = getString(R.string.activity_order_summary_delivery_commission)
        totalPriceItem.tvTitle.text = getString(R.string.activity_order_summary_total)

        toolbar.toolbarBack.setSafeOnClickListener { finish() }

        selectDeliveryPointButton.setSafeOnClickListener {
            deliveryPointLauncher.launch(PickDeliveryPointActivity.createIntent(this@OrderSummaryActivity))
        }

        changeDeliveryPointButton.setSafeOnClickListener {
            deliveryPointLauncher.launch(PickDeliveryPointActivity.createIntent(this@OrderSummaryActivity))
        }

        btPay.setSafeOnClickListener { viewModel.onBuyNowClicked() }
    }

    //region Handling state/event
    private fun onNewState(state: OrderSummaryViewState) = with(binding) {
        // The loading flag shows or dismisses the one dialog created in initViews.
        if (state.isLoading) {
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }

        btPay.text = state.payButtonTitle
        btPay.isEnabled = state.payButtonEnable

        // For a product order, the rows are filled from the summary. The delivery title uses a
        // fixed locker label for box-machine delivery and the shipping method's name otherwise.
        state.orderSummary?.let {
            details.ivImage.load(it.imagePath)
            details.tvText.text = buildSpannedTitle(it)
            item.tvValue.text = it.price
            deliveryItem.tvTitle.text =
                if (state.isBoxMachineDelivery) {
                    getString(R.string.activity_order_summary_delivery_title, "InPost Paczkomat")
                } else {
                    getString(R.string.activity_order_summary_delivery_title, it.shipping.shippingName)
                }
            deliveryItem.tvValue.text = it.shipping.priceFormatted
            provisionItem.tvValue.text = it.commissionPrice
            totalPriceItem.tvValue.text = it.totalPrice

            // The note under the totals depends on the shipping method: one text for inpost, one
            // for personalOnly, and a shared text for every other method.
            tvProvisionPaymentInformation.text =
                when (it.shipping.methodName) {
                    DeliveryName.inpost -> getString(R.string.activity_order_summary_inpost_message)
                    DeliveryName.personalOnly -> getString(R.string.activity_order_summary_personal_message)
                    else -> getString(R.string.activity_order_summary_common_message)
                }
        }
        // For a promotion, the product details, commission row and their separators are hidden,
        // and the item and delivery rows are reused for the charges. This block runs after the
        // order block, so when both summaries are present its texts overwrite the earlier ones.
        state.promotionSummary?.let {
            binding.details.root.visibility = View.GONE
            binding.separator1.visibility = View.GONE
            //0 index is always an cost of promotion
            //1 index is always an cost shipping if exists
            binding.item.tvTitle.text = (it.charges[0] as ChargeNetwork).title
            // A price of -1 is shown as 0.toPrice(), not as a negative amount. For example, a
            // charge of -1 and a charge of 1500 display as a zero price and 1500.toPrice().
            binding.item.tvValue.text = if ((it.charges[0] as ChargeNetwork).price == -1) 0.toPrice() else ((it.charges[0] as ChargeNetwork).price.toPrice())
            // With a single charge, the delivery row keeps whatever text it already had.
            if (it.charges.size > 1) {
                binding.deliveryItem.tvTitle.text = (it.charges[1] as ChargeNetwork).title
                binding.deliveryItem.tvValue.text = if ((it.charges[1] as ChargeNetwork).price == -1) 0.toPrice() else ((it.charges[1] as ChargeNetwork).price.toPrice())
            }
            binding.detailsSeparator2.visibility = View.GONE
            binding.provisionItem.root.visibility = View.GONE
            binding.detailsSeparator3.visibility = View.GONE
            // The total row gets a literal label here instead of a string resource.
            binding.totalPriceItem.tvTitle.text = "Do zap\u0142aty"
            // The total follows the same rule as each charge: -1 becomes a zero price.
            binding.totalPriceItem.tvValue.text = if (it.totalPrice == -1) 0.toPrice() else ((it.totalPrice).toPrice())
            binding.spaceDetailsSectionAndGreySeparator.visibility = View.GONE
            binding.tvProvisionPaymentInformation.visibility = View.GONE
        }

        ivIllustrationPayments.isVisible = !state.isBoxMachineDelivery
        greySeparator.isVisible = state.selectDeliveryPointVisible
        // Shown only for a non-promoting, box-machine order that has no point yet. For example,
        // isPromoting=false, isBoxMachineDelivery=true and deliveryPoint=null give
        // !(false||false||false)=true. Once a point arrives, the expression turns false and the
        // button hides.
        selectDeliveryPointButton.isVisible =
            !(state.isPromoting || !state.isBoxMachineDelivery || state.deliveryPoint != null)
        // The title section and the details text share the same flag, so they always appear and
        // disappear together.
        selectedDeliveryPointTitleSection.isVisible = state.deliveryPointDetailsVisible
        selectedDeliveryPointDetails.isVisible = state.deliveryPointDetailsVisible

        // The details text is rebuilt on every emission that carries a point, not only when the
        // point changes.
        state.deliveryPoint?.let { onNewDeliveryPoint(it) }
    }

    private fun onNewDeliveryPoint(deliveryPoint: DeliveryPointUI) {
        // Name, address and description each take their own line. appendLine leaves a trailing
        // newline after the description.
        binding.selectedDeliveryPointDetails.text = buildString {
            appendLine(deliveryPoint.name)
            appendLine(deliveryPoint.address)
            appendLine(deliveryPoint.description)
        }
    }

    /**
     * The when covers the four event kinds. The two snackbar events differ in SnackbarType, and
     * the generic one passes its text through the genericMessage parameter.
     */
    private fun onNewEvent(event: OrderSummaryViewEvent) {
        when (event) {
            is OrderSummaryViewEvent.NavigatePaymentScreen ->
                startActivity(
                    PaymentBrowserActivity.createIntent(
                        this,
                        event.paymentUrl,
                        event.orderId,
                        false,
                        event.isPromotion
                    )
                )
            is OrderSummaryViewEvent.ShowNetworkError -> showSnackbar(binding.root, SnackbarType.Neutral, event.message)
            is OrderSummaryViewEvent.ShowGenericNetwork -> showSnackbar(binding.root, SnackbarType.Negative, genericMessage = event.message)
            OrderSummaryViewEvent.NavigateMainActivity -> openMainActivity()
        }
    }

    /**
     * Produces "<seller label> <seller name>" on one line and the product name on the next, each
     * followed by a newline. Only the seller name is colored.
     */
    private fun buildSpannedTitle(summaryTitle: OrderSummaryUI): SpannedString {
        val storeName = SpannableString.valueOf(summaryTitle.sellerName)
        val productName = SpannableString.valueOf(summaryTitle.name)

        // Only highlight the seller name
        storeName.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimaryHighlight)),
            0,
            storeName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Appending a SpannableString to the builder keeps its color span. The final SpannedString
        // copy gives the caller a text with fixed spans.
        val spannedBuilder = SpannableStringBuilder()
        spannedBuilder.append(getString(R.string.activity_order_summary_title_seller)).append(" ").append(storeName).appendLine()
        spannedBuilder.append(productName).appendLine()
        return SpannedString(spannedBuilder)
    }
    //endregion

    private fun openMainActivity() {
        // Opens MainActivity with its flag set to true, through MainActivity's own intent factory.
        startActivity(MainActivity.createIntent(this, true))
    }
}
