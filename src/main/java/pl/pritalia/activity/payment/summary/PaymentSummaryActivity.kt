/*
 * Shows the order summary before payment. It builds a view model from the launching intent, then
 * copies that view model's LiveData values into rows whose visibility follows whether each value
 * is present. Row titles and the larger bold style of the total row are set first, and the
 * delivery point section starts hidden. Back and pay actions go to the view model, which answers
 * through LiveData for dialogs, snackbars, navigation and finishing, and through an event flow
 * that opens the payment browser. Activity results are passed on to the view model after the
 * framework has handled them.
 */
package pl.pritalia.activity.payment.summary

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.pritalia.R
import pl.pritalia.activity.payment.browser.PaymentBrowserActivity
import pl.pritalia.activity.pickDeliveryPoint.PickDeliveryPointActivity
import pl.pritalia.data.adapter.ImagePageAdapter
import pl.pritalia.data.adapter.ProductAttributeDisplayRecyclerAdapter
import pl.pritalia.data.adapter.ProductOfferRecyclerAdapter
import pl.pritalia.databinding.ActivityPaymentSummaryBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.awesomeDialog.AwesomeDialogButtonType
import pl.pritalia.util.extension.collectOnViewLifecycle
import pl.pritalia.util.extension.setSafeOnClickListener
import pl.pritalia.util.view.SnackBarMessage

@AndroidEntryPoint
class PaymentSummaryActivity : Hilt_PaymentSummaryActivity(){

    /**
     * Hilt fills this in during super.onCreate, and it must be set before the viewModel delegate
     * below is first read.
     */
    @Inject
    lateinit var paymentSummaryFactory: PaymentSummaryFactory

    private val _viewModel: OrderSummaryViewModel by viewModels()

    /**
     * Created lazily on first access, with the launching intent as its data. The first read is the
     * addObserver call in onCreate, which runs after super.onCreate, so the injected factory is
     * ready by then.
     */
    private val viewModel: PaymentSummaryViewModel by viewModels {
        PaymentSummaryViewModel.providesFactory(
            assistedFactory = paymentSummaryFactory,
            application = application,
            data = intent
        )
    }

    /**
     * Assigned in onCreate before any observer or click listener is registered, and every one of
     * them writes through it.
     */
    private lateinit var binding : ActivityPaymentSummaryBinding
    private var productAdapter: ProductOfferRecyclerAdapter? = null
    private var attributeAdapter: ProductAttributeDisplayRecyclerAdapter? = null
    private var imageAdapter: ImagePageAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates the layout and sets it as the content view, so all view setup below must come
        // after this line.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_summary)

        binding.item.tvTitle.text = getString(R.string.item)
        // This is only a default title, because the itemDeliveryPrice observer replaces it with
        // the first value of the pair.
        binding.deliveryItem.tvTitle.text = getString(R.string.delivery_title)
        binding.provisionItem.tvTitle.text = getString(R.string.purchase_provision_title)
        binding.totalPriceItem.tvTitle.text = getString(R.string.order_product_to_pay_title)
        // getDimension returns pixels already scaled for text, so the size is applied with
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        val mToTextSize = resources.getDimension(R.dimen.sp16)
        binding.totalPriceItem.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mToTextSize)
        binding.totalPriceItem.tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, mToTextSize)
        binding.totalPriceItem.tvTitle.typeface = ResourcesCompat.getFont(this, R.font.quicksand_bold)
        binding.totalPriceItem.tvValue.typeface = binding.totalPriceItem.tvTitle.typeface

        // Both views start hidden, and nothing in this class shows them again.
        binding.deliveryPointSection.visibility = View.GONE
        binding.greySeparator.visibility = View.GONE

        // Registering the observer is the first read of viewModel, so this call also creates it
        // through the factory. Events from its flow are then handed to onNewEvent.
        lifecycle.addObserver(viewModel)
        collectOnViewLifecycle(flow = viewModel.event) { event -> onNewEvent(event) }

        binding.toolbar.toolbarBack.setOnClickListener { viewModel.onBackPressed() }
        viewModel.title.observe(this) { binding.toolbar.toolbarTitle.text = it }
        viewModel.buttonText.observe(this) { binding.btPay.text = it }
        // Each row observer hides its row together with its spacer or separator when Base.isNull
        // reports the value as null, so no separator is left on its own. The safe call skips
        // registration when the LiveData itself is null.
        viewModel.itemDetailsTop?.observe(this) {
            Log.d(TAG, "[getProductDetails] value -> $it")
            val visibility = if (!Base.isNull(it)) View.VISIBLE else View.GONE
            binding.details.tvText.text = it
            binding.details.root.visibility = visibility
            binding.space1.visibility = visibility
            binding.separator1.visibility = visibility
        }
        viewModel.itemMainImage?.observe(this) {
            Log.d(TAG, "[getProductMainImage] value -> $it")
            // Image loading failures are only logged, so a bad image leaves the rest of the
            // summary in place.
            try {
                picasso.loadListItem(it, binding.details?.ivImage, true)
            } catch (e: Exception) {
                Log.d(TAG, "[getProductMainImage] Exception -> ${e.message}")
            }
        }
        viewModel.productPrice?.observe(this) {
            val visibility = if (!Base.isNull(it)) View.VISIBLE else View.GONE
            binding.item.tvValue.text = it
            binding.item.tvValue.visibility = visibility
            binding.item.root.visibility = visibility
            binding.detailsSeparator1.visibility = visibility
        }
        viewModel.itemDeliveryPrice?.observe(this) {
            // The row shows only when the pair and both of its parts are present. For example,
            // ("Delivery", null) hides the title, value, row and detailsSeparator2.
            val visibility =
                if (!Base.isNull(it) && !Base.isNull(it?.first) && !Base.isNull(it?.second)) View.VISIBLE else View.GONE
            binding.deliveryItem.tvTitle.text = it?.first
            binding.deliveryItem.tvValue.text = it?.second
            binding.deliveryItem.tvValue.visibility = visibility
            binding.deliveryItem.tvTitle.visibility = visibility
            binding.deliveryItem.root.visibility = visibility
            binding.detailsSeparator2.visibility = visibility
        }
        viewModel.itemProvision?.observe(this) {
            Log.d(TAG, "[getItemProvision] visible -> ${!Base.isNull(it)}")
            val visibility = if (!Base.isNull(it)) View.VISIBLE else View.GONE
            binding.provisionItem.tvValue.text = it
            binding.provisionItem.tvValue.visibility = visibility
            binding.provisionItem.root.visibility = visibility
            binding.detailsSeparator3.visibility = visibility
            // This observer hides the note as INVISIBLE, which keeps its space, while the
            // provisionInformationVisibility observer uses GONE. Whichever of the two fires last
            // decides the final state.
            binding.tvProvisionPaymentInformation.visibility =
                if (Base.isNull(it)) View.INVISIBLE else View.VISIBLE
        }
        viewModel.priceTotal?.observe(this) { binding.totalPriceItem.tvValue.text = it }

        viewModel.chargePromotionPrice?.observe(this) {
            // Both parts must be present, and the row and detailsSeparator4 share one visibility.
            val visibility =
                if (!Base.isNull(it.first) && !Base.isNull(it.second)) View.VISIBLE else View.GONE
            binding.detailsSeparator4.visibility = visibility
            binding.chargePromotionItem.root.visibility = visibility
            binding.chargePromotionItem.tvTitle.text = it.first
            binding.chargePromotionItem.tvValue.text = it.second
        }

        viewModel.chargeHighlightPrice?.observe(this) {
            // This follows the same rule as the promotion row, but the row has no separator of its
            // own.
            val visibility =
                if (!Base.isNull(it.first) && !Base.isNull(it.second)) View.VISIBLE else View.GONE
            binding.chargeHighlightItem.root.visibility = visibility
            binding.chargeHighlightItem.tvTitle.text = it.first
            binding.chargeHighlightItem.tvValue.text = it.second
        }

        viewModel.provisionInformationVisibility.observe(this) {
            binding.tvProvisionPaymentInformation.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.isUserInteractionEnabled.observe(this) {
            Log.d("productBuyTAG", "isUserInteractionEnabled -> ${it}")
            Log.d(TAG, "[PaymentFlowTAG] [isUserInteractionEnabled] -> $it")
            // The pay and back controls are enabled or disabled together, so neither can be
            // pressed while the view model has interaction turned off.
            binding.btPay.isEnabled = it
            binding.toolbar.toolbarBack.isEnabled = it
        }
        viewModel.isLoading.observe(this) {
            // The pair holds a flag and a text. (true, "text") dismisses any open dialog and shows
            // it again with the new text, while a false flag or a null text only dismisses it.
            if (it.first && !Base.isNull(it.second)) {
                progressDialog.dismiss()
                progressDialog.setProgressStyle(true, true)
                    .show(it.second!!)
            } else {
                progressDialog.dismiss()
            }
        }

        viewModel.message.observe(this) {
            // Null or blank messages are ignored. Pressing OK goes through onBackPressed, which
            // this class routes to the view model instead of finishing.
            if (it.isNullOrBlank().not()) {
                messageDialog.dismiss()
                messageDialog.show(it!!) {
                    if (it == AwesomeDialogButtonType.OK) {
                        onBackPressed()
                    }
                }
            }
        }

        viewModel.snackbarMessage.observe(this) {
            // A null or blank text hides any current snackbar instead of showing an empty one.
            if (it.second.isNullOrBlank().not()) {
                SnackBarMessage.show(
                    root = binding.root,
                    anchorView = null,
                    type = it.first,
                    message = it.second!!,
                    duration = SnackBarMessage.DisplayDuration.CUSTOM_VERY_LONG,
                    textSize = SnackBarMessage.TextSize.BIG
                )
            } else {
                SnackBarMessage.hide()
            }
        }
        // Navigation prepared by the view model is passed to startActivityWithExtras, with false
        // as the last argument.
        viewModel.activityToStart.observe(this) {
            startActivityWithExtras(
                this,
                it,
                false
            )
        }
        // The view model decides when the screen closes and with what value.
        viewModel.finishRequested.observe(this) {
            finishWithResult(it)
        }


        binding.btPay.setOnClickListener { viewModel.onPayClicked() }
        // The delivery point picker uses setSafeOnClickListener, while the pay button above uses a
        // plain listener that is gated only by isUserInteractionEnabled.
        binding.selectDeliveryPointButton.setSafeOnClickListener {
            startActivity(
                PickDeliveryPointActivity.createIntent(
                    this@PaymentSummaryActivity
                )
            )
        }
    }


    /**
     * NavigatePayment is the only case handled here. It opens the payment browser with the URL and
     * order id that the event carries.
     */
    private fun onNewEvent(event: PaymentSummaryViewEvent) {
        when (event) {
            is PaymentSummaryViewEvent.NavigatePayment -> {
                startActivity(
                    PaymentBrowserActivity.createIntent(
                        context = this,
                        paymentUrl = event.paymentUrl,
                        orderId = event.orderId
                    )
                )
            }
        }
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * The system back key and the toolbar back button both go to the view model, which decides
     * what happens. super is not called here.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    /**
     * The framework handles the result first, then the view model receives the same request code,
     * result code and data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        val TAG = "PaymentSummaryActivity"
    }

}
