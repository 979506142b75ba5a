/*
 * Keeps the product screen's state in cached flows: the category list, the selected category, ads
 * and a growing list of product offers. init, updateSelectedCategory and refresh each fetch ads
 * and the first offer page concurrently on the IO dispatcher, while onRequestNextPage appends
 * later pages. The paging counter, the loading flag and the end flag are shared by all of these
 * methods. currentPage rises by one only after a page is published, so a first-page load must
 * succeed before onRequestNextPage asks for page 1.
 */
package pl.pritalia.data.datastore.product

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import pl.pritalia.data.datasource.ProductDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.data.model.product.ProductAd
import pl.pritalia.data.model.product.ProductAdResponse
import pl.pritalia.data.model.product.ProductCategory
import pl.pritalia.data.model.product.ProductCategoryResponse
import pl.pritalia.data.model.product.offer.ProductOffer
import pl.pritalia.data.model.product.offer.ProductOfferResponse
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.util.CachedFlow

/**
 * As a singleton, one instance and its paging state are shared by every injector of
 * ProductDataStore.
 */
@Singleton
class ProductDataStoreImpl @Inject constructor(
    private val dataSource: ProductDataSource,
    private val dispatcherIO: CoroutineDispatcher,
) : ProductDataStore {

    companion object {
        /**
         * Each request asks for at most 30 offers per page; for example, the third load sends
         * pageNumber 2 with pageLimit 30.
         */
        private const val PAGE_LIMIT = 30
    }

    /**
     * Holds the index of the next page to request; updateSelectedCategory, refresh and clear set
     * it back to 0.
     */
    private var currentPage = 0
    /**
     * Stops onRequestNextPage from starting a second request while one is still running.
     */
    private var isLoading = false
    /**
     * Becomes true once a page comes back with no items, and is cleared on category change,
     * refresh and clear.
     */
    private var endOfPagination = false
    private val mutableCategoryList = CachedFlow<List<ProductCategory>>()
    val categoryList: Flow<List<ProductCategory>> = mutableCategoryList
    /**
     * Starts as null, which getProducts passes on as no category filter.
     */
    private val mutableSelectedCategory = CachedFlow<Long?>(null)
    val selectedCategory: Flow<Long?> = mutableSelectedCategory
    private val mutableProductAd = CachedFlow<List<ProductAd>>()
    val productAdList: Flow<List<ProductAd>> = mutableProductAd

    private val mutableProductList = CachedFlow<List<ProductOffer>>()
    val productList: Flow<List<ProductOffer>> = mutableProductList

    override suspend fun init(): DomainResponse<Unit, String> = withContext(dispatcherIO) {
        // Null is emitted before the async blocks start, so the product request below reads a null
        // category.
        mutableSelectedCategory.emit(null)
        val categoryListDeferred = async { dataSource.getProductCategories() }
        val productAdDeferred = async { dataSource.getProductAd() }
        val productListDeferred = async {
            getProducts(selectedCategory.firstOrNull())
        }
        val categoryListResponse = categoryListDeferred.await()
        val productsAdResponse = productAdDeferred.await()
        val productListResponse = productListDeferred.await()

        // A failed category request alone does not fail init; only failed ad or product requests
        // return code 0.
        if (!productsAdResponse.isSuccess() || !productListResponse.isSuccess()) {
            return@withContext DomainResponse.Failure(0, "Something went wrong")
        }

        if (categoryListResponse.isSuccess()) {
            // The category list is published only on success; otherwise whatever the flow already
            // held stays.
            mutableCategoryList.emit((categoryListResponse.getUnsafeData() as ProductCategoryResponse).result)
        }

        mutableProductAd.emit(
            (productsAdResponse.getUnsafeData() as ProductAdResponse).result
        )

        mutableProductList.emit(
            (productListResponse.getUnsafeData() as ProductOfferResponse).result.items
        )

        // After the first page is stored, the counter goes from 0 to 1, so the next
        // onRequestNextPage asks for page 1.
        currentPage += 1
        DomainResponse.Success(Unit)
    }


    // The first page is fetched without advancing the page counter here.
    private suspend fun getProducts(categoryId: Long? = null): ApiResponse<ProductOfferResponse> {
        // Both branches request page currentPage with PAGE_LIMIT items, so the result depends only
        // on the counter and the category.
        return when (currentPage) {
            0 -> dataSource.getNewestProducts(
                categoryId = categoryId,
                pageNumber = currentPage,
                pageLimit = PAGE_LIMIT
            )

            else -> dataSource.getNewestProducts(
                categoryId = categoryId,
                pageNumber = currentPage,
                pageLimit = PAGE_LIMIT
            )
        }
    }

    /**
     * Switches the category filter, then reloads ads and the first offer page for it, replacing
     * the lists rather than appending.
     */
    suspend fun updateSelectedCategory(categoryId: Long?): DomainResponse<Unit, String> {
        return withContext(dispatcherIO) {
            // The counter is reset before the fetch, so getProducts requests page 0 of the new
            // category.
            currentPage = 0
            endOfPagination = false
            // The new id is emitted before the async fetch, which reads it back through
            // selectedCategory.
            mutableSelectedCategory.emit(categoryId)
            val productsAdDeferred = async { dataSource.getProductAd() }
            val productListDeferred = async {
                getProducts(selectedCategory.firstOrNull())
            }
            val productsAdResponse = productsAdDeferred.await()
            val productListResponse = productListDeferred.await()

            // On failure the counter stays at 0 and the previous ad and offer lists remain
            // published.
            if (!productsAdResponse.isSuccess() || !productListResponse.isSuccess()) {
                return@withContext DomainResponse.Failure(0, "Something went wrong")
            }

            mutableProductAd.emit(
                (productsAdResponse.getUnsafeData() as ProductAdResponse).result
            )

            mutableProductList.emit(
                (productListResponse.getUnsafeData() as ProductOfferResponse).result.items
            )
            currentPage += 1
            DomainResponse.Success(Unit)

        }
    }

    /**
     * Unlike updateSelectedCategory, this first empties both lists, and on failure it returns with
     * them still empty and reports nothing.
     */
    suspend fun refresh() {
        withContext(dispatcherIO) {
            resetPagination()
            val productAdDeferred = async { dataSource.getProductAd() }
            val productsListDeferred = async { getProducts(selectedCategory.firstOrNull()) }
            val productAdResponse = productAdDeferred.await()
            val productsListResponse = productsListDeferred.await()

            if (!productAdResponse.isSuccess() || !productsListResponse.isSuccess()) {
                return@withContext
            }

            mutableProductAd.emit(
                (productAdResponse.getUnsafeData() as ProductAdResponse).result
            )

            mutableProductList.emit(
                (productsListResponse.getUnsafeData() as ProductOfferResponse).result.items
            )
            currentPage += 1
        }
    }

    suspend fun onRequestNextPage() {
        withContext(dispatcherIO) {
            // Repeated scroll triggers are ignored while a page is in flight or after the last
            // page was reached.
            if (isLoading || endOfPagination) {
                return@withContext
            }
            isLoading = true
            val response = getProducts(selectedCategory.firstOrNull())

            when (response) {
                is ApiResponse.Error -> {
                    // The counter is not advanced on error, so the next call retries the same
                    // page.
                    isLoading = false
                }

                is ApiResponse.Success -> {
                    val data = response.data
                    // An empty page marks the end, and the counter stays where it was.
                    if (data.result.items.isEmpty()) {
                        endOfPagination = true
                        isLoading = false
                        return@withContext
                    }
                    // New items are appended to the current list; for example, 30 shown items plus
                    // a full page 1 gives 60, and the counter goes from 1 to 2.
                    val list = mutableProductList.first().toMutableList()
                    list.addAll(data.result.items)
                    mutableProductList.emit(list)
                    currentPage += 1
                    isLoading = false
                }
            }
        }
    }

    /**
     * Resets the counter and end flag and clears every cached flow, including the selected
     * category.
     */
    fun clear() {
        currentPage = 0
        endOfPagination = false
        mutableProductList.clear()
        mutableProductAd.clear()
        mutableCategoryList.clear()
        mutableSelectedCategory.clear()
    }

    /**
     * Publishes empty ad and offer lists before resetting the counter, so observers see both lists
     * empty while the reload runs.
     */
    private suspend fun resetPagination() {
        withContext(dispatcherIO) {
            mutableProductList.emit(listOf())
            mutableProductAd.emit(listOf())
            currentPage = 0
            endOfPagination = false
        }
    }

    /**
     * Re-emits the offer list with the favourite flag changed on the offer whose id matches.
     */
    suspend fun setFavorite(id: Long, isFavorite: Boolean) {
        val productList = mutableProductList.first()
        val product = productList.firstOrNull { it.id == id }

        // Items equal to the first offer with that id are replaced by a copy; if no id matches,
        // the same items are emitted again.
        val updatedList = mutableProductList.first().map {
            if (it == product) {
                return@map product.copy(isFavorite = isFavorite)
            } else {
                return@map it
            }
        }
        this@ProductDataStoreImpl.mutableProductList.emit(updatedList)
    }

}
