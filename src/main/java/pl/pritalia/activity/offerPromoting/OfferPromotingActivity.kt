/*
 * Shows the promotion choices for one product as two lists, "promote" fed by NEWEST options and
 * "highlight" fed by BUY options, and lets the user pay for the chosen charges, publish without
 * promotion or cancel. The product id and published flag come from the launching intent and go to
 * the view model before the state and event streams are collected. Each state redraws the loading
 * dialog, the lists and the buttons. Each event either shows a snackbar or opens another screen.
 * Taps on list rows and buttons only call the view model and never change the views directly.
 */
package pl.pritalia.activity.offerPromoting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import pl.pritalia.R
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.activity.payment.summary.OrderSummaryActivity
import pl.pritalia.databinding.ActivityChargeListBinding
import pl.pritalia.domain.model.product.PromotingOptions
import pl.pritalia.util.extension.SnackbarType
import pl.pritalia.util.extension.collectOnViewLifecycle
import pl.pritalia.util.extension.getLoadingDialog
import pl.pritalia.util.extension.setSafeOnClickListener
import pl.pritalia.util.extension.showSnackbar

@AndroidEntryPoint
class OfferPromotingActivity : Hilt_OfferPromotingActivity() {

    private val viewModel by viewModels<OfferPromotingViewModel>()
    /**
     * Built on first access and read only on the main thread, so the lazy init skips locking.
     */
    private val binding: ActivityChargeListBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityChargeListBinding.inflate(layoutInflater)
    }
    /**
     * These stay null until initViews runs in onCreate, which is why later code reaches them with
     * safe calls.
     */
    private var loadingDialog: AlertDialog? = null
    private var newestAdapter: OfferPromotingAdapter? = null
    private var buyAdapter: OfferPromotingAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A missing extra yields product id 0 and an unpublished flag, and these values still go
        // to the view model.
        val productId = intent.getIntExtra(PRODUCT_ID_EXTRA, 0)
        val isPublished = intent.getBooleanExtra(IS_PUBLISHED_EXTRA, false)
        // Sent before collection starts, so the view model knows which product it serves before
        // any state is drawn.
        viewModel.onProductIdReceived(productId, isPublished)

        initViews()
        collectOnViewLifecycle(viewModel.state, ::onNewState)
        collectOnViewLifecycle(viewModel.event, ::onNewEvent)
    }

    override fun onDestroy() {
        // The dialog is dismissed and the reference dropped so nothing keeps it after the activity is destroyed.
        loadingDialog?.dismiss()
        super.onDestroy()
        loadingDialog = null
    }

    private fun initViews() = with(binding) {
        loadingDialog = getLoadingDialog()
        // Each adapter sends row taps to its own handler: the promote list reports NEWEST picks
        // and the highlight list reports BUY picks.
        newestAdapter = OfferPromotingAdapter(viewModel::onNewestSelected)
        buyAdapter = OfferPromotingAdapter(viewModel::onBuySelected)

        promote.rvList.adapter = newestAdapter
        promote.rvList.layoutManager = LinearLayoutManager(this@OfferPromotingActivity)
        promote.tvTitle.text = getString(R.string.promote_details)
        promote.tvDetails.isGone = true

        highlight.rvList.adapter = buyAdapter
        highlight.rvList.layoutManager = LinearLayoutManager(this@OfferPromotingActivity)
        highlight.tvDetails.isGone = true
        highlight.tvTitle.text = getString(R.string.highlight_details)
        highlight.tvTitle.setTextColor(ContextCompat.getColor(this@OfferPromotingActivity, R.color.colorPrimaryHighlight))

        toolbar.toolbarTitle.text = getString(R.string.package_list)

        btChoose.setSafeOnClickListener {
            viewModel.onPayClicked()
        }

        btPublishWithoutPromotion.setSafeOnClickListener {
            viewModel.onPublishClicked()
        }

        btCancel.setSafeOnClickListener {
            openMainActivity()
        }
    }

    private fun onNewState(state: OfferPromotingViewState) = with(binding) {
        if (state.isLoading) loadingDialog?.show() else loadingDialog?.dismiss()
        // Pay is enabled when at least one list has a selection, so choosing only a highlight
        // charge is enough.
        btChoose.isEnabled = state.selectedPromote != null || state.selectedBuy != null
        // Takes the charges of the first NEWEST option. If there are no options, or none is
        // NEWEST, null is submitted.
        newestAdapter?.submitList(state.promotingOptions?.firstOrNull { it.type == PromotingOptions.Type.NEWEST }?.charges)
        buyAdapter?.submitList(state.promotingOptions?.firstOrNull { it.type == PromotingOptions.Type.BUY }?.charges)
        // A product that is already published cannot be published without promotion, so that
        // button is hidden.
        btPublishWithoutPromotion.isGone = state.isPublished
    }

    private fun onNewEvent(event: OfferPromotingViewEvent) {
        when (event) {
            is OfferPromotingViewEvent.ShowGenericError -> {
                showSnackbar(binding.root, SnackbarType.Negative, genericMessage = event.message)
            }

            is OfferPromotingViewEvent.ShowNetworkError -> {
                showSnackbar(binding.root, SnackbarType.Negative, event.message)
            }

            is OfferPromotingViewEvent.NavigateOrderSummary -> {
                // The chosen promotions travel as an IntArray, and the summary is opened in
                // promoting mode.
                startActivity(
                    OrderSummaryActivity.createIntent(
                        this,
                        event.productId,
                        isPromoting = true,
                        promotions = event.promotions.toIntArray()
                    )
                )
            }

            OfferPromotingViewEvent.NavigateMainActivity -> openMainActivity()
        }
    }

    private fun openMainActivity() {
        // Both Cancel and the NavigateMainActivity event come here and ask the main screen for a
        // review.
        startActivity(MainActivity.createIntent(this, reviewRequired = true))
    }

    companion object {
        private const val PRODUCT_ID_EXTRA = "PRODUCT_ID_EXTRA"
        private const val IS_PUBLISHED_EXTRA = "IS_PUBLISHED_EXTRA"

        /**
         * Writes the same two keys that onCreate reads back, so callers should start this screen
         * through this method.
         */
        fun createIntent(
            context: Context,
            productId: Int,
            isPublishedExtra: Boolean
        ) = Intent(context, OfferPromotingActivity::class.java).apply {
            putExtra(PRODUCT_ID_EXTRA, productId)
            putExtra(IS_PUBLISHED_EXTRA, isPublishedExtra)
        }
    }
}
