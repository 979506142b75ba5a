/*
 * Maps one BasketResponse with two sellers through BasketMapper and checks the flat row list it
 * returns: the row kinds and their order, the per-product flags, owner ids and total, and each
 * seller's DeliveryConfirmationNeeded row. Both tests read the same `basket` and map it with a new
 * mapper, so neither depends on the other.
 */
package pl.pritalia.domain.mapper

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.pritalia.data.model.basket.BasketItem
import pl.pritalia.data.model.basket.BasketProduct
import pl.pritalia.data.model.basket.BasketProductOwner
import pl.pritalia.data.model.basket.BasketResponse
import pl.pritalia.data.model.basket.BasketResponse.ShippingStatusNetwork
import pl.pritalia.data.model.basket.BasketShippingNetwork
import pl.pritalia.domain.model.basket.BasketItemUI
import pl.pritalia.domain.model.basket.ShippingStatusUI

/** The basket screen's rows: their order per seller, the confirmation flags and the total. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BasketMapperTest {

    /**
     * Only the id varies between products, and it also forms the name and image path; the tests
     * trace rows back to the response by productOfferId.
     */
    private fun product(id: Long) = BasketProduct(id, "Offer $id", 1000, 100, true, "/images/$id", null)

    /**
     * Seller 1 has products 10 and 11, status required and no shipping data; seller 2 has product
     * 20, status pending and shipping data. The total the test expects is 3000 + 300 + 1200 =
     * 4500.
     */
    private val basket = BasketResponse(
        commissionValue = 300, deliveryValue = 999, itemsCount = 3, itemsValue = 3000,
        sellerItems = listOf(
            BasketItem(BasketProductOwner(1, "anna"), listOf(product(10), product(11)), true, ShippingStatusNetwork.required, null),
            BasketItem(BasketProductOwner(2, "jan"), listOf(product(20)), true, ShippingStatusNetwork.pending,
                BasketShippingNetwork("Kurier", 1500, isUnavailableSomeProduct = true, isUnavailableAllProducts = false, shippingStatus = ShippingStatusNetwork.pending)),
        ),
        isBuyAvailable = true, shippingStatus = ShippingStatusNetwork.pending, requireParcelLocker = true,
        inpostShippingCost = 1200, otherShippingCost = null,
    )

    @Test
    fun rowsComeOwnerProductsConfirmationMoreForEachSeller() {
        val rows = BasketMapper().map(basket)

        // Each seller gives an owner row, its product rows, a confirmation row and a MoreProducts
        // row: 1 + 2 + 1 + 1 = 5 rows for seller 1 and 1 + 1 + 1 + 1 = 4 for seller 2, so 9 in
        // all.
        assertEquals(
            listOf(
                BasketItemUI.ProductOwner::class, BasketItemUI.Product::class, BasketItemUI.Product::class,
                BasketItemUI.DeliveryConfirmationNeeded::class, BasketItemUI.MoreProducts::class,
                BasketItemUI.ProductOwner::class, BasketItemUI.Product::class,
                BasketItemUI.DeliveryConfirmationNeeded::class, BasketItemUI.MoreProducts::class,
            ),
            rows.map { it::class },
        )
        // Index 5 is the first row after seller 1's five rows, at indices 0 to 4.
        assertEquals(BasketItemUI.ProductOwner(2, "jan"), rows[5])
        // Products keep the order of sellerItems and of each seller's list.
        assertEquals(listOf(10L, 11L, 20L), rows.filterIsInstance<BasketItemUI.Product>().map { it.item.productOfferId })
    }

    @Test
    fun confirmationFlagsAndTotal() {
        val rows = BasketMapper().map(basket)
        val products = rows.filterIsInstance<BasketItemUI.Product>()
        val confirmations = rows.filterIsInstance<BasketItemUI.DeliveryConfirmationNeeded>()

        // One seller with more than one item makes every row require confirmation.
        assertEquals(listOf(true, true, true), products.map { it.requireDeliveryConfirmation })
        // Without shipping data, or while it is still required, the product needs confirmation.
        assertEquals(listOf(true, true, false), products.map { it.needConfirmation })
        assertEquals(listOf(1L, 1L, 2L), products.map { it.ownerId })
        assertEquals(ShippingStatusUI.pending, products[2].shippingStatus)
        // Items, commission and both shipping costs; the delivery value is left out.
        assertEquals(3000L + 300 + 1200, products[0].totalCost)

        // Seller 1 has no shipping data, so its row has no status and still requires confirmation.
        assertEquals(null, confirmations[0].status)
        assertEquals(true, confirmations[0].requireConfirmation)
        // Seller 2's row takes its fields from its BasketShippingNetwork and needs no
        // confirmation, like product 20's needConfirmation.
        assertEquals(ShippingStatusNetwork.pending, confirmations[1].status)
        assertEquals("Kurier", confirmations[1].shippingName)
        assertNotNull(confirmations[1].price)
        assertEquals(true, confirmations[1].isUnavailableSomeProduct)
        assertEquals(false, confirmations[1].requireConfirmation)
    }
}
