/*
 * Runs four fetch use cases concurrently on the IO dispatcher and publishes each non-null result
 * into its own CachedFlow. Callers read these through getters typed as plain Flow. The flows
 * receive data only when init runs, and clear replaces all four with empty lists.
 */
package pl.pritalia.domain.product.dataStore

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import pl.pritalia.domain.util.CachedFlow
import pl.pritalia.domain.common.model.Product
import pl.pritalia.domain.product.model.Category
import pl.pritalia.domain.product.model.product.AssistantSection
import pl.pritalia.domain.product.model.product.HotOffersSection
import pl.pritalia.domain.product.usecase.FetchAssistantSectionsUseCase
import pl.pritalia.domain.product.usecase.FetchNewestProductsShortUseCase
import pl.pritalia.domain.product.usecase.FetchShortHotOffersUseCase
import pl.pritalia.domain.product.usecase.categories.FetchProductCategories

@Singleton
class ProductDataStore @Inject constructor(
    private val fetchProductCategories: FetchProductCategories,
    private val fetchNewestProductsShortUseCase: FetchNewestProductsShortUseCase,
    private val fetchAssistantSectionsUseCase: FetchAssistantSectionsUseCase,
    private val fetchShortHotOffersUseCase: FetchShortHotOffersUseCase,
) {

    private val mutableCategories = CachedFlow<List<Category>>()
    /**
     * The cast returns the same object typed as Flow, so callers can collect from it but cannot
     * call emit through this reference.
     */
    fun getCategories() = mutableCategories as Flow<List<Category>>

    private val mutableNewestProducts = CachedFlow<List<Product>>()
    fun getNewestProducts() = mutableNewestProducts as Flow<List<Product>>

    private val mutableAssistantSections = CachedFlow<List<AssistantSection>>()
    fun getAssistantSections() = mutableAssistantSections as Flow<List<AssistantSection>>

    private val mutableHotOffers = CachedFlow<List<HotOffersSection>>()
    fun getHotOffers() = mutableHotOffers as Flow<List<HotOffersSection>>

    /**
     * All four async calls start before any await, so the fetches overlap and the total wait is
     * about as long as the slowest one.
     */
    suspend fun init() = withContext(Dispatchers.IO) {
        val categoriesDeferred = async { fetchProductCategories() }
        val newestDataDeferred = async { fetchNewestProductsShortUseCase() }
        val assistantSectionsDeferred = async { fetchAssistantSectionsUseCase() }
        val hotOffersDeferred = async { fetchShortHotOffersUseCase() }

        // No flow is updated until every fetch has finished. A null dataOrNull skips only that
        // flow's emit and leaves the other three unaffected.
        val newest = newestDataDeferred.await().dataOrNull
        val fetchHotOffers = hotOffersDeferred.await().dataOrNull
        val fetchCategories = categoriesDeferred.await().dataOrNull
        val fetchAssistantSections = assistantSectionsDeferred.await().dataOrNull

        fetchAssistantSections?.let { mutableAssistantSections.emit(it) }
        newest?.let { mutableNewestProducts.emit(it) }
        fetchHotOffers?.let { mutableHotOffers.emit(it) }
        fetchCategories?.let { mutableCategories.emit(it) }
   }

    /**
     * Emits empty lists instead of emitting nothing, so collectors see an explicit empty value.
     */
    suspend fun clear() = withContext(Dispatchers.IO) {
        mutableCategories.emit(emptyList())
        mutableNewestProducts.emit(emptyList())
        mutableHotOffers.emit(emptyList())
        mutableAssistantSections.emit(emptyList())
    }
}
