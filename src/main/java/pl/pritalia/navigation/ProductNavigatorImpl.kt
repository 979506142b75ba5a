/*
 * Implements the product module's outward navigation by building explicit intents and starting
 * them from the caller's Context. Product details are converted by the injected compatibility
 * mapper before they go into the intent extras. Profile navigation does not start an activity; it
 * goes through the shared TabsNavigationBridge instead.
 */
package pl.pritalia.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import pl.pritalia.activity.loginOptions.LoginOptionsActivity
import pl.pritalia.activity.productOffer.details.ProductOfferDetailsActivity
import pl.pritalia.activity.productOffer.owner.ProductOfferDetailsOwnerActivity
import pl.pritalia.activity.search.results.SearchResultsActivity
import pl.pritalia.activity_fragment.product.mapper.ProductCompatibilityMapper
import pl.pritalia.data.constants.Extras
import pl.pritalia.domain.product.model.temp._ProductDetailsOld
import pl.pritalia.ui.product.navigation.ProductExternalNavigator

class ProductNavigatorImpl @Inject constructor(
    private val mapper: ProductCompatibilityMapper,
    private val tabsNavigationBridge: TabsNavigationBridge
) : ProductExternalNavigator {

    override fun navigateRegister(context: Context) {
        val intent = Intent(context, LoginOptionsActivity::class.java)
        // The login options screen is started with REGISTER set to true.
        intent.putExtra(Extras.REGISTER, true)
        context.startActivity(intent)
    }

    override fun navigateSearch(context: Context) {
        val intent = Intent(context, SearchResultsActivity::class.java)
        // The NEWEST flag uses a literal key rather than an Extras constant, so the receiving
        // screen must read the same string.
        intent.putExtra("NEWEST", true)
        context.startActivity(intent)
    }

    override fun navigateProductDetails(context: Context, product: _ProductDetailsOld) {
        val bundle = Bundle()
        val offer = mapper.mapOffer(product)
        // The raw id is stored separately from the mapped offer, and BUY_CLICKED is always false
        // from this path.
        bundle.putSerializable(Extras.ID, product.id)
        bundle.putSerializable(Extras.PRODUCT, offer)
        bundle.putBoolean(Extras.BUY_CLICKED, false)

        // Owners get the owner-specific details screen and anyone else gets the regular one, with
        // identical extras either way.
        val activityClass = if (product.owner) {
            ProductOfferDetailsOwnerActivity::class.java
        } else {
            ProductOfferDetailsActivity::class.java
        }
        val intent = Intent(context, activityClass)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * The context is unused here because the event is sent on the bridge for whoever collects it.
     */
    override fun navigateProfileDetails(context: Context) {
        tabsNavigationBridge.navigateProfileDetails()
    }
}
