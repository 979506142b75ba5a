/*
 * Builds a real ProductDataStoreImpl over the app's Retrofit and OkHttp stack and runs it against
 * the stub server's store. init fills the category, ad and offer flows, and setFavorite marks one
 * offer in the cached list. A next page past the end leaves the list as it was, clear empties the
 * cache, and successive pages join without gaps. Offers are seeded directly into the shared store
 * under its lock before init. The class rule shares one server across the tests, so the multi-page
 * test removes the offers it added.
 */
package pl.pritalia.data.datastore.product

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.pritalia.data.datasource.ProductDataSource
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.di.modules.api.ProductModule
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.retrofit.base.RetrofitBaseModule
import pl.pritalia.retrofit.base.interceptors.AppVersionInterceptor
import pl.pritalia.retrofit.base.interceptors.AuthInterceptor
import pl.pritalia.retrofit.base.interceptors.LogStoreInterceptor
import pl.pritalia.retrofit.base.interceptors.NetworkLogStore
import pl.pritalia.serialization.SerializationModule
import pl.pritalia.stubserver.Store
import pl.pritalia.testing.StubServerRule

/** The old start tab's cache of categories, ads and the paged offer list, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductDataStoreImplTest {

    companion object {
        @get:ClassRule @JvmStatic val stubServer = StubServerRule()
    }

    /**
     * The client is wired from the same module provide methods, with the session-backed auth
     * interceptor and the app-version interceptor; Dispatchers.IO runs the store's work off the
     * test thread.
     */
    private val dataStore = RetrofitBaseModule().let { base ->
        val session = SessionManager(ApplicationProvider.getApplicationContext())
        val retrofit = base.provideRetrofit(base.provideOkHttpClient(LogStoreInterceptor(NetworkLogStore()), AuthInterceptor(session), AppVersionInterceptor()),
            SerializationModule().provideJsonSerialization())
        ProductDataStoreImpl(ProductDataSource(ProductModule().provideProductApi(retrofit), ProductModule().providePublicProductApi(retrofit)), Dispatchers.IO)
    }

    /**
     * The email and name of each seller use System.nanoTime(), so repeated calls do not reuse a
     * login, and the !! fails the test if register returns null.
     */
    private fun publishedOffer(): Long = synchronized(stubServer.store) {
        val seller = stubServer.store.register("cache${System.nanoTime()}@example.com", "cache${System.nanoTime()}", "secret1", false)!!
        // The offer takes the store's next id and is added to the list inside the same lock, so
        // server threads never see the id taken without the offer being present.
        Store.Offer(stubServer.store.nextId(), seller.id, 2).apply {
            name = "Klocki"; price = 4000; provinceId = 1; status = Store.PUBLISHED
            shipping = JSONObject().put("methodName", "personalOnly")
            stubServer.store.offers.add(this)
        }.id.toLong()
    }

    @Test
    fun initCachesTheListsAndFavouriteChangesOnlyThatOffer() = runBlocking {
        val id = publishedOffer()

        assertTrue(dataStore.init() is DomainResponse.Success)

        // The category count must equal what the store serves, and the seeded data is expected to
        // yield exactly one ad.
        assertEquals(stubServer.store.categories().size, dataStore.categoryList.first().size)
        assertEquals(1, dataStore.productAdList.first().size)
        val offers = dataStore.productList.first()
        assertTrue(offers.any { it.id == id })

        dataStore.setFavorite(id, true)

        val updated = dataStore.productList.first()
        // The same ids in the same order show that the favourite change kept the list's members
        // and order; only the chosen offer may carry the favourite flag.
        assertEquals(offers.map { it.id }, updated.map { it.id })
        assertEquals(listOf(id), updated.filter { it.isFavorite }.map { it.id })
    }

    @Test
    fun aPageBeyondTheLastKeepsTheListAndClearDropsTheCache() = runBlocking {
        publishedOffer()
        assertTrue(dataStore.init() is DomainResponse.Success)
        val firstPage = dataStore.productList.first()

        dataStore.onRequestNextPage()
        // No page exists after the last one, so requesting the next page must leave the cached
        // list equal to the first page.
        assertEquals(firstPage, dataStore.productList.first())

        dataStore.clear()
        // After clear the flow emits nothing, so first() stays suspended and the 200 ms timeout
        // returns null.
        assertNull(withTimeoutOrNull(200) { dataStore.productList.first() })
    }

    @Test
    fun nextPagesFollowTheFirstWithoutAGap() = runBlocking {
        // Sixty-one extra offers make more than two full pages of 30. init loads page one and the
        // two next-page calls load pages two and three, giving 90 items.
        val added = List(61) { publishedOffer() }
        try {
            assertTrue(dataStore.init() is DomainResponse.Success)

            dataStore.onRequestNextPage()
            dataStore.onRequestNextPage()

            // The expected order is taken from the store's own search, using its first 90 results,
            // so the test follows whatever sort the server applies.
            val firstThreePages = synchronized(stubServer.store) { stubServer.store.search().take(90).map { it.id.toLong() } }
            assertEquals(firstThreePages, dataStore.productList.first().map { it.id })
        } finally {
            // the other tests of this class expect a single page
            synchronized(stubServer.store) { stubServer.store.offers.removeAll { it.id.toLong() in added } }
        }
    }
}
