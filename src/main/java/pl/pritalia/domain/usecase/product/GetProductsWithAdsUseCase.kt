/*
 * Merges the data store's product list and product ad list into one flow of selectable rows. Each
 * emission maps the offers with the user id, then puts an ad row before the offers at index 30, 60
 * and so on. The work runs on the injected dispatcher.
 */
package pl.pritalia.domain.usecase.product

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import pl.pritalia.data.datastore.product.ProductDataStoreImpl
import pl.pritalia.data.model.product.ProductAd
import pl.pritalia.data.model.product.toUi
import pl.pritalia.domain.mapper.ProductOfferMapper
import pl.pritalia.domain.model.product.CombinedProduct
import pl.pritalia.domain.util.selectable.Selectable
import pl.pritalia.domain.util.selectable.Selectable.Companion.toSelectable

class GetProductsWithAdsUseCase @Inject constructor(
    private val dataStore: ProductDataStoreImpl,
    private val productMapper: ProductOfferMapper,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * combine emits only after both upstream flows have emitted once. From then on it rebuilds the
     * whole list whenever either one emits.
     */
    operator fun invoke(userId: Long?): Flow<List<Selectable<CombinedProduct>>> =
        combine(dataStore.productList, dataStore.productAdList) { productResponse, productAdList ->
            val products = productMapper
                .map(items = productResponse, userId = userId)
                .map(CombinedProduct::ProductOffer)

            // A null ad list leaves ads null. Both null and an empty list fall through to the
            // AdMob placeholder below.
            val ads = productAdList
                ?.map(ProductAd::toUi)
                ?.map(CombinedProduct::ProductAd)

            val list = mutableListOf<Selectable<CombinedProduct>>()
            // Index 0 is handled apart because 0 % 30 == 0 would otherwise put an ad at the top.
            // With 61 offers the result is offers 0–29, ad, offers 30–59, ad, offer 60. Each offer
            // is wrapped with its isFavorite flag.
            products.forEachIndexed { index, product ->
                if (index == 0) {
                    list.add(product.toSelectable(product.product.isFavorite))
                    return@forEachIndexed
                }

                // Every AD_MULTIPLE_INDEX-th offer is preceded by an ad; AdMob is used when no own ad exists
                if (index % AD_MULTIPLE_INDEX == 0) {
                    // Only the first own ad is taken, so every ad slot repeats that same ad. Ads
                    // are always wrapped with false.
                    val ad = ads?.firstOrNull()?.let { it.toSelectable<CombinedProduct>(false) }
                        ?: CombinedProduct.AdMobAd.toSelectable<CombinedProduct>(false)

                    list.add(ad)
                    list.add(product.toSelectable(product.product.isFavorite))
                } else {
                    list.add(product.toSelectable(product.product.isFavorite))
                }
            }
            list
        }.flowOn(dispatcher)

    companion object {
        // Spacing of ad slots, counted in offers from index 0.
        private const val AD_MULTIPLE_INDEX = 30
    }
}
