/*
 * Shows a product's details in a Compose Scaffold whose top bar carries the product name and
 * finishes the activity from its back arrow. State flows from the view model into
 * ProductDetailsScreen, and user actions flow back through onUiAction. The view model answers with
 * navigation actions on navAction, which the activity turns into startActivity calls. A progress
 * indicator is shown while the state reports loading. Callers enter through createIntent, which
 * puts the product id under PRODUCT_ID_EXTRA.
 */
package pl.pritalia.ui.product.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import pl.pritalia.activity.basket.BasketActivity
import pl.pritalia.activity.productOwner.ProductOwnerActivity
import pl.pritalia.ui.common.contact.ContactActivity
import pl.pritalia.ui.conversations.AskForProductActivity
import pl.pritalia.ui.conversations.AskForProductArgs
import pl.pritalia.ui.product.details.ProductDetailsViewModel.NavAction
import pl.pritalia.ui.product.details.ui.ProductDetailsScreen
import pl.pritalia.ui.product.price.AskForPriceActivity
import pl.pritalia.ui.util.components.ProgressDialog
import pl.pritalia.ui.util.components.appBars.ArrowBackTopBar
import pl.pritalia.ui.util.theme.PritaliaTheme

@AndroidEntryPoint
class ProductDetailsActivity : Hilt_ProductDetailsActivity() {
    /**
     * The viewModels delegate creates the view model lazily on first access and keeps it across
     * configuration changes.
     */
    private val viewModel by viewModels<ProductDetailsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            PritaliaTheme {
                // Each emission of state recomposes the content. Lambdas read viewState.value when
                // they run, so they see the latest state rather than the state at composition
                // time.
                val viewState = viewModel.state.collectAsState()

                // The title stays null until the product has loaded.
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = { ArrowBackTopBar(viewState.value.product?.name) { finish() } }
                ) { paddingValues ->

                    LaunchedEffect(Unit) {
                        // Keyed on Unit, this collection starts once when the content enters
                        // composition and is cancelled when it leaves, so actions are handled only
                        // while the screen is shown. collectLatest drops an unfinished handler
                        // when a newer action arrives.
                        viewModel.navAction.collectLatest { navAction ->
                            when (navAction) {
                                is NavAction.NavigateAskForPrice -> {
                                    startActivity(
                                        AskForPriceActivity.createIntent(
                                            context = this@ProductDetailsActivity,
                                            productId = navAction.productId,
                                        ),
                                    )
                                }

                                is NavAction.NavigateReportUser -> {
                                    // As the old offer screen does, a report goes through the
                                    // contact form.
                                    startActivity(ContactActivity.createIntent(this@ProductDetailsActivity))
                                }

                                // Matched without "is" because this action is a single object with
                                // no data.
                                NavAction.NavigateBasket -> {
                                    startActivity(Intent(this@ProductDetailsActivity, BasketActivity::class.java))
                                }

                                is NavAction.NavigateAskQuestion -> {
                                    // The product is read from the state at the moment the action
                                    // arrives. If it has not loaded yet, the name, price and image
                                    // go out as empty strings. Only the first image is passed.
                                    val product = viewState.value.product
                                    startActivity(
                                        AskForProductActivity.createIntent(
                                            context = this@ProductDetailsActivity,
                                            args = AskForProductArgs(
                                                productId = navAction.productId,
                                                name = product?.name.orEmpty(),
                                                price = product?.priceFormatted.orEmpty(),
                                                imageUrl = product?.images?.firstOrNull().orEmpty(),
                                                conversationId = navAction.conversationId,
                                            ),
                                        ),
                                    )
                                }

                                is NavAction.NavigateUserItems -> {
                                    // The seller page of the old offer screen, which reads the id as a Long.
                                    startActivity(
                                        Intent(this@ProductDetailsActivity, ProductOwnerActivity::class.java)
                                            .putExtra("USER_ID", navAction.userId.toLong()),
                                    )
                                }
                            }
                        }
                    }

                    // The indicator animates in and out as isLoading changes, so the screen
                    // underneath stays composed throughout.
                    AnimatedVisibility(viewState.value.isLoading) {
                        ProgressDialog()
                    }

                    // Scaffold's padding keeps the content clear of the top bar.
                    ProductDetailsScreen(
                        modifier = Modifier.padding(paddingValues),
                        viewState = viewState.value,
                        onUiAction = viewModel::onUiAction,
                    )
                }
            }
        }
    }

    companion object {
        /**
         * This key must match the one used wherever the product id is read back.
         */
        const val PRODUCT_ID_EXTRA: String = "PRODUCT_ID_EXTRA"

        /**
         * The id is stored as an Int extra, so it has to be read back as an Int. The caller is
         * responsible for starting the returned intent.
         */
        fun createIntent(
            context: Context,
            productId: Int,
        ): Intent {
            val intent = Intent(context, ProductDetailsActivity::class.java)
            intent.putExtra(PRODUCT_ID_EXTRA, productId)
            return intent
        }
    }
}
