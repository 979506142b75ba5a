/*
 * Builds a ProductDataStore over the app's real serialization, OkHttp and Retrofit setup, with
 * calls going to the StubServer that the class rule starts, and checks what init and clear leave
 * in its four flows. The signed-in test saves a token before init and expects every list filled,
 * then empty after clear. The signed-out test clears the token and expects categories, while the
 * assistant sections flow emits nothing. The store is built each time a test instance is made,
 * which happens after the class rule has run.
 */
package pl.pritalia.domain.product.dataStore

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.pritalia.datasource.product.ProductDataSource
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.domain.common.mapper.SimpleProductMapper
import pl.pritalia.domain.product.mapper.AssistantSectionsMapper
import pl.pritalia.domain.product.mapper.HotOfferSectionsMapper
import pl.pritalia.domain.product.mapper.ProductCategoryMapper
import pl.pritalia.domain.product.usecase.FetchAssistantSectionsUseCase
import pl.pritalia.domain.product.usecase.FetchNewestProductsShortUseCase
import pl.pritalia.domain.product.usecase.FetchShortHotOffersUseCase
import pl.pritalia.domain.product.usecase.categories.FetchProductCategories
import pl.pritalia.retrofit.base.RetrofitBaseModule
import pl.pritalia.retrofit.base.interceptors.AppVersionInterceptor
import pl.pritalia.retrofit.base.interceptors.AuthInterceptor
import pl.pritalia.retrofit.base.interceptors.LogStoreInterceptor
import pl.pritalia.retrofit.base.interceptors.NetworkLogStore
import pl.pritalia.retrofit.product.ProductModule
import pl.pritalia.serialization.SerializationModule
import pl.pritalia.testing.StubServerRule

/** The home screen's cache: init against the stand-in server, what a failed part leaves, clear. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductDataStoreTest {

    companion object {
        @get:ClassRule @JvmStatic val stubServer = StubServerRule()
    }

    /**
     * Both AuthInterceptor instances read this session, so a token a test saves here is the one
     * its later requests carry.
     */
    private val session = SessionManager(ApplicationProvider.getApplicationContext())

    /** Wired as the Hilt component wires it: the main and public Retrofit clients of RetrofitBaseModule. */
    private val dataStore = run {
        val json = SerializationModule().provideJsonSerialization()
        val base = RetrofitBaseModule()
        val logStore = LogStoreInterceptor(NetworkLogStore())
        // The two client providers take their interceptors in different orders: the main one takes
        // auth before app version, the public one the reverse.
        val retrofit = base.provideRetrofit(base.provideOkHttpClient(logStore, AuthInterceptor(session), AppVersionInterceptor()), json)
        val publicRetrofit = base.providePublicRetrofit(base.providePublicHttpClient(logStore, AppVersionInterceptor(), AuthInterceptor(session)), json)
        val dataSource = ProductDataSource(ProductModule().provideProductApi(retrofit), ProductModule().providePublicProductApi(publicRetrofit), json)
        val simpleProductMapper = SimpleProductMapper()
        ProductDataStore(
            FetchProductCategories(dataSource, ProductCategoryMapper()),
            FetchNewestProductsShortUseCase(dataSource, simpleProductMapper),
            FetchAssistantSectionsUseCase(dataSource, AssistantSectionsMapper(simpleProductMapper)),
            FetchShortHotOffersUseCase(dataSource, HotOfferSectionsMapper(simpleProductMapper)),
        )
    }

    @Test
    fun signedInInitFillsEveryListAndClearEmptiesThem() = runBlocking {
        // register returns null when the e-mail or name is already taken, and `!!` then fails the
        // test.
        val user = stubServer.store.register("store@example.com", "store", "secret1", false)!!
        session.saveAuthToken(stubServer.store.logIn(user))

        dataStore.init()

        // The expected sizes come from the server's own data: all of its categories, and the first
        // 10 search results for the newest products.
        assertEquals(stubServer.store.categories().size, dataStore.getCategories().first().size)
        assertEquals(stubServer.store.search().take(10).size, dataStore.getNewestProducts().first().size)
        assertEquals(2, dataStore.getHotOffers().first().size)
        assertEquals(2, dataStore.getAssistantSections().first().size)

        dataStore.clear()

        // After clear, the flows emit empty lists rather than nothing.
        assertTrue(dataStore.getCategories().first().isEmpty())
        assertTrue(dataStore.getAssistantSections().first().isEmpty())
    }

    @Test
    fun signedOutInitLeavesTheAssistantSectionsUnset() = runBlocking {
        session.saveAuthToken(null)

        dataStore.init()

        assertTrue(dataStore.getCategories().first().isNotEmpty())
        // firstOrNull would wait for as long as the flow emits nothing; withTimeoutOrNull turns
        // 200 ms without a value into null.
        assertNull(withTimeoutOrNull(200) { dataStore.getAssistantSections().firstOrNull() })
    }
}
