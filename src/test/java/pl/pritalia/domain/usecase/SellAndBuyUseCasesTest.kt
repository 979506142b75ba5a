package pl.pritalia.domain.usecase

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.pritalia.data.datasource.BasketDataSource
import pl.pritalia.data.datasource.OrderDataSource
import pl.pritalia.data.datasource.ProductDataSource
import pl.pritalia.data.model.order.OrderDetailsNetwork.OrderStatusNetwork
import pl.pritalia.data.model.product.create.CreateOfferRequest
import pl.pritalia.data.model.product.create.DeliveryRequest
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.di.modules.api.BasketModule
import pl.pritalia.di.modules.api.OrderModule
import pl.pritalia.di.modules.api.ProductModule
import pl.pritalia.domain.mapper.BasketMapper
import pl.pritalia.domain.mapper.OrderSummaryMapper
import pl.pritalia.domain.mapper.ProductOfferDetailsMapper
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.basket.BasketItemUI
import pl.pritalia.domain.usecase.basket.AddToBasketUseCase
import pl.pritalia.domain.usecase.basket.GetBasketUseCase
import pl.pritalia.domain.usecase.basket.RemoveFromBasketUseCase
import pl.pritalia.domain.usecase.order.GetOrderUseCase
import pl.pritalia.domain.usecase.product.BuyProductUseCase
import pl.pritalia.domain.usecase.product.CreateProductOfferUseCase
import pl.pritalia.domain.usecase.product.GetProductOfferDetailsUseCase
import pl.pritalia.domain.usecase.product.PublishProductOfferUseCase
import pl.pritalia.domain.usecase.summary.GetOrderSummaryUseCase
import pl.pritalia.retrofit.base.RetrofitBaseModule
import pl.pritalia.retrofit.base.interceptors.AppVersionInterceptor
import pl.pritalia.retrofit.base.interceptors.AuthInterceptor
import pl.pritalia.retrofit.base.interceptors.LogStoreInterceptor
import pl.pritalia.retrofit.base.interceptors.NetworkLogStore
import pl.pritalia.serialization.SerializationModule
import pl.pritalia.testing.StubServerRule

/** The old screens' selling and buying use cases against the stand-in server, through the API modules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SellAndBuyUseCasesTest {

    companion object {
        @get:ClassRule @JvmStatic val stubServer = StubServerRule()
    }

    private val session = SessionManager(ApplicationProvider.getApplicationContext())
    private val retrofit = RetrofitBaseModule().let { base ->
        base.provideRetrofit(base.provideOkHttpClient(LogStoreInterceptor(NetworkLogStore()), AuthInterceptor(session), AppVersionInterceptor()),
            SerializationModule().provideJsonSerialization())
    }
    private val products = ProductDataSource(ProductModule().provideProductApi(retrofit), ProductModule().providePublicProductApi(retrofit))
    private val basket = BasketDataSource(BasketModule().provideBasketModule(retrofit))

    private fun signIn(name: String) {
        val user = stubServer.store.register("$name@example.com", name, "secret1", false)!!
        session.saveAuthToken(stubServer.store.logIn(user))
    }

    private fun <T> DomainResponse<T, String>.data() = (this as DomainResponse.Success).data

    private fun createPublishedOffer(): Int = runBlocking {
        signIn("seller${System.nanoTime()}")
        val offer = CreateProductOfferUseCase(products)(
            1,
            CreateOfferRequest("Body 62", "Cotton", 2500, 1, 1, mapOf(1 to listOf(2), 2 to listOf(5)),
                DeliveryRequest("inpost", "small", null, null, true), 1),
        ).data()
        PublishProductOfferUseCase(products).invoke(offer.id)
        offer.id
    }

    @Test
    fun createdOfferShowsItsDetails() = runBlocking {
        val id = createPublishedOffer()

        val details = GetProductOfferDetailsUseCase(products, ProductOfferDetailsMapper())(id).data()

        assertEquals("Body 62", details.name)
        assertEquals(2500, details.price)
        assertEquals(1, details.categoryId)
    }

    @Test
    fun offerGoesIntoTheBasketAndOut() = runBlocking {
        val id = createPublishedOffer()
        signIn("buyer${System.nanoTime()}")

        AddToBasketUseCase(basket)(id.toLong()).data()
        val rows = GetBasketUseCase(basket, BasketMapper())().data()
        assertEquals(listOf(id.toLong()), rows.filterIsInstance<BasketItemUI.Product>().map { it.item.productOfferId })

        RemoveFromBasketUseCase(basket)(id.toLong()).data()
        assertTrue(GetBasketUseCase(basket, BasketMapper())().data().none { it is BasketItemUI.Product })
    }

    @Test
    fun buyNowPlacesAnUnpaidOrder() = runBlocking {
        val id = createPublishedOffer()
        signIn("buyer${System.nanoTime()}")

        val summary = GetOrderSummaryUseCase(products, OrderSummaryMapper())(id).data()
        val (payUrl, orderId) = BuyProductUseCase(products)(id, "WAW01M").data()
        val order = GetOrderUseCase(OrderDataSource(OrderModule().provideOrderApi(retrofit)))(orderId).data()

        assertEquals(2500L, summary.decimalPrice)
        assertTrue(payUrl.isNotEmpty())
        assertEquals(OrderStatusNetwork.placed, order.status)
    }
}
