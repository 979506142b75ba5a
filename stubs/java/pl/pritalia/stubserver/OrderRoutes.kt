package pl.pritalia.stubserver

/*
 * Part of the stand-in server (see StubServer): basket, delivery asked of a seller and its
 * confirmation, buy-now summary, orders and their payment states, promotion charges.
 * Payment itself is a stand-in: an order waits unpaid; the payment page (OldApiRoutes) pays nothing.
 */

import org.json.JSONArray
import org.json.JSONObject
import pl.pritalia.data.constants.SaleOrderStatus
import pl.pritalia.data.model.order.PayOrderResponse.TransactionType
import java.util.Date
import kotlin.math.roundToInt

class OrderRoutes(private val store: Store) {

    private val offers = OfferRoutes(store)

    fun register(server: StubServer) = with(server) {
        on("GET", "/v2/user-api/basket") { call -> Reply.json(basket(call.user())) }
        on("POST", "/v2/user-api/basket/{productOfferId}/add") { call ->
            val user = call.user()
            val offer = offers.offer(call, "productOfferId")
            if (offer.ownerId == user.id) Reply.fail(400, "This is your own offer", call)
            if (offer.status != Store.PUBLISHED) Reply.fail(400, "The offer is not for sale", call)
            synchronized(store) { store.baskets.getOrPut(user.id) { ArrayList() }.let { if (offer.id !in it) it.add(offer.id) } }
            Reply.json(JSONObject())
        }
        on("DELETE", "/v2/user-api/basket/{productOfferId}") { call ->
            val user = call.user()
            synchronized(store) { store.baskets[user.id]?.remove(call.pathInt("productOfferId")) }
            Reply.json(JSONObject())
        }
        on("POST", "/v2/user-api/basket/{sellerId}/ask-for-shipping") { call ->
            val user = call.user()
            val sellerId = call.pathInt("sellerId")
            val items = basketOffers(user).filter { it.ownerId == sellerId }
            if (items.isEmpty()) Reply.fail(400, "No items of this seller in the basket", call)
            synchronized(store) {
                val shipping = shippingOf(user.id, sellerId) ?: Store.BasketShipping(store.nextId(), user.id, sellerId).also { store.basketShippings.add(it) }
                shipping.status = "pending"
                val seller = store.user(sellerId)
                val thread = Store.Thread(store.nextId(), "Delivery for ${user.username}", setOf(user.id, sellerId), null, null)
                thread.basketShippingId = shipping.id
                store.threads.add(thread)
                shipping.threadId = thread.id
                store.send(thread, user, "Please set the delivery for: " + items.joinToString { it.name } + " (${seller?.username})")
            }
            Reply.json(JSONObject())
        }
        on("POST", "/v2/user-api/basket-shipping/{basketShippingId}/confirm") { call ->
            val seller = call.user()
            val shipping = store.basketShippings.firstOrNull { it.id == call.pathInt("basketShippingId") && it.sellerId == seller.id }
                ?: Reply.fail(404, "No such delivery request", call)
            val body = call.jsonObject()
            synchronized(store) {
                shipping.unavailableAll = body.optBoolean("unavailableAllProducts")
                shipping.unavailableSome = body.optBoolean("unavailableSomeProduct")
                val method = store.seed.json.getJSONArray("shippingMethods").objects().firstOrNull { it.getString("name") == body.optString("methodName") }
                val choice = method?.optJSONArray("choices")?.objects()?.firstOrNull { it.getString("name") == body.optString("choiceName") }
                when {
                    shipping.unavailableAll -> shipping.status = "canceled"
                    body.optBoolean("onlyPersonal") -> { shipping.shippingName = "personal"; shipping.shippingPrice = 0; shipping.status = "ready" }
                    choice != null -> { shipping.shippingName = choice.getString("label"); shipping.shippingPrice = choice.getString("price").toInt(); shipping.status = "ready" }
                    body.has("customName") && !body.isNull("customName") -> {
                        shipping.shippingName = body.getString("customName"); shipping.shippingPrice = body.optInt("customPrice"); shipping.status = "ready"
                    }
                    else -> Reply.fail(400, "No delivery chosen", call)
                }
                store.thread(shipping.threadId)?.let { store.send(it, seller, "Delivery: ${shipping.shippingName ?: "none"} ${shipping.shippingPrice ?: ""}".trim()) }
            }
            Reply.json(JSONObject())
        }
        on("POST", "/v2/user-api/basket/buy") { call ->
            val user = call.user()
            val basket = basket(user)
            if (!basket.getBoolean("isBuyAvailable")) Reply.fail(400, "The basket cannot be bought yet", call)
            val locker = call.value("parcelLockerCode")
            if (basket.getBoolean("requireParcelLocker") && locker.isNullOrEmpty()) Reply.fail(400, "Choose a parcel locker", call)
            val total = (basket.getLong("itemsValue") + basket.getLong("commissionValue") + basket.getLong("deliveryValue")).toInt()
            val order = Store.Order(store.nextId(), user.id, basketOffers(user).filter { it.status == Store.PUBLISHED }.map { it.id }, total)
            order.parcelLockerCode = locker
            synchronized(store) { store.orders.add(order) }
            Reply.json(bought(order))
        }
        on("GET", "/v2/user-api/product-offer/{productOfferId}/buy-now-summary") { call ->
            val offer = buyable(call)
            val shipping = offers.shipping(offer)
            val price = shipping.opt("price") as? Int ?: 0
            Reply.json(
                JSONObject().put("id", offer.id).put("name", offer.name).put("price", offer.price)
                    .put("commissionPrice", commission(offer)).put("totalPrice", offer.price + commission(offer) + price)
                    .put("imagePath", offer.images.firstOrNull()?.path ?: "")
                    .put("seller", JSONObject().put("id", offer.ownerId).put("name", store.user(offer.ownerId)?.username ?: ""))
                    .put("shipping", shipping)
            )
        }
        on("POST", "/v2/user-api/product-offer/{productOfferId}/buy-now") { call ->
            val offer = buyable(call)
            val shipping = offers.shipping(offer)
            val locker = call.value("parcelLockerCode")
            if (shipping.getString("methodName") == "inpost" && locker.isNullOrEmpty()) Reply.fail(400, "Choose a parcel locker", call)
            val total = offer.price + commission(offer) + (shipping.opt("price") as? Int ?: 0)
            val order = Store.Order(store.nextId(), call.user().id, listOf(offer.id), total)
            order.parcelLockerCode = locker
            synchronized(store) { store.orders.add(order) }
            Reply.json(bought(order))
        }
        on("GET", "/v2/user-api/order/{orderId}") { call ->
            val order = store.order(call.pathInt("orderId"))?.takeIf { it.buyerId == call.user().id } ?: Reply.fail(404, "No such order", call)
            Reply.json(JSONObject().put("orderId", order.id).put("total", order.total).put("status", order.status.name.lowercase()))
        }
        on("POST", "/api/sale-order/pay/{saleOrderId}") { call ->
            val order = store.order(call.pathInt("saleOrderId"))?.takeIf { it.buyerId == call.user().id } ?: Reply.fail(404, "No such order", call)
            Reply.wrapped(saleOrder(order))
        }
        on("GET", "/v2/user-api/charge/product-offer/{productOfferId}/available-charges") { call ->
            ownOffer(call)
            Reply.json(JSONArray(store.charges().groupBy { it.getString("type") }.map { (type, charges) ->
                JSONObject().put("type", type).put("charges", JSONArray(charges.map {
                    JSONObject().put("id", it.getInt("id")).put("workingDays", it.getInt("workingDays")).put("price", it.getInt("price"))
                        .put("oldPrice", it.opt("oldPrice") ?: JSONObject.NULL)
                }))
            }))
        }
        on("POST", "/v2/user-api/charge/product-offer/{productOfferId}/charges-summary") { call ->
            ownOffer(call)
            val charges = chosenCharges(call)
            Reply.json(JSONObject().put("totalPrice", charges.sumOf { it.getInt("price") }).put("charges", JSONArray(charges.map {
                JSONObject().put("id", it.getInt("id")).put("title", it.getString("title")).put("price", it.getInt("price"))
                    .put("workingDays", it.getInt("workingDays")).put("oldPrice", it.opt("oldPrice") ?: JSONObject.NULL)
            })))
        }
        on("POST", "/v2/user-api/charge/product-offer/{productOfferId}/buy") { call ->
            val offer = ownOffer(call)
            val charges = chosenCharges(call)
            val total = charges.sumOf { it.getInt("price") }
            val order = Store.Order(store.nextId(), call.user().id, listOf(offer.id), total, charges.map { it.getInt("id") })
            synchronized(store) {
                store.orders.add(order)
                // charges that cost nothing need no payment: the offer is promoted at once
                if (total == 0) {
                    order.status = SaleOrderStatus.PAID
                    offer.promotedUntil = Date().time + charges.maxOf { it.optInt("workingDays", 1) } * 86_400_000L
                    offer.status = Store.PUBLISHED
                }
            }
            Reply.json(JSONObject().put("orderId", order.id).put("total", total).put("payUrl", if (total == 0) JSONObject.NULL else payUrl(order)))
        }
    }

    private fun ownOffer(call: Call): Store.Offer {
        val offer = offers.offer(call, "productOfferId")
        if (offer.ownerId != call.user().id) Reply.fail(403, "Not the owner", call)
        return offer
    }

    private fun chosenCharges(call: Call): List<JSONObject> {
        val ids = call.jsonObject().optJSONArray("charges")?.let { a -> (0 until a.length()).map { a.getInt(it) } } ?: emptyList()
        val charges = store.charges().filter { it.getInt("id") in ids }
        if (charges.isEmpty()) Reply.fail(400, "No charges chosen", call)
        return charges
    }

    private fun buyable(call: Call): Store.Offer {
        val user = call.user()
        val offer = offers.offer(call, "productOfferId")
        if (offer.ownerId == user.id) Reply.fail(400, "This is your own offer", call)
        if (offer.status != Store.PUBLISHED) Reply.fail(400, "The offer is not for sale", call)
        return offer
    }

    fun commission(offer: Store.Offer) = (offer.price * store.seed.json.optDouble("commissionPercent", 0.0) / 100).roundToInt()

    fun payUrl(order: Store.Order) = "${store.baseUrl}/payment/${order.id}?token=${order.token}"

    private fun bought(order: Store.Order) = JSONObject().put("orderId", order.id).put("total", order.total).put("payUrl", payUrl(order))

    /** A sale order with its payment, as the old pay call answers it. */
    fun saleOrder(order: Store.Order): JSONObject {
        val status = when (order.status) {
            SaleOrderStatus.PAID, SaleOrderStatus.FINISHED -> TransactionType.paid
            SaleOrderStatus.CANCELED, SaleOrderStatus.INTERRUPTED -> TransactionType.rejected
            else -> TransactionType.started
        }.name
        return JSONObject().put("id", order.id).put("totalAmount", order.total).put("paymentToken", order.token).put("paymentUrl", payUrl(order))
            .put("status", JSONObject().put("id", order.id).put("name", status).put("label", status))
    }

    private fun basketOffers(user: Store.User) = synchronized(store) { store.baskets[user.id]?.mapNotNull { store.offer(it) } ?: emptyList() }

    private fun shippingOf(buyerId: Int, sellerId: Int) = store.basketShippings.lastOrNull { it.buyerId == buyerId && it.sellerId == sellerId }

    /** The basket: items by seller, each seller's delivery state, and the totals. */
    fun basket(user: Store.User): JSONObject {
        val items = basketOffers(user)
        var delivery = 0L
        var inpost = 0
        var other = 0
        var requireLocker = false
        val groups = items.groupBy { it.ownerId }.map { (sellerId, sellerOffers) ->
            val shipping = shippingOf(user.id, sellerId)
            val available = sellerOffers.filter { it.status == Store.PUBLISHED }
            val status = when {
                shipping != null -> shipping.status
                sellerOffers.size > 1 -> "required"
                else -> "ready"
            }
            if (shipping?.status == "ready") delivery += shipping.shippingPrice ?: 0
            else if (status == "ready") for (o in available) {
                val s = offers.shipping(o)
                val price = s.opt("price") as? Int ?: 0
                delivery += price
                if (s.getString("methodName") == "inpost") { inpost += price; requireLocker = true } else other += price
            }
            JSONObject()
                .put("seller", JSONObject().put("userId", sellerId).put("username", store.user(sellerId)?.username ?: ""))
                .put("items", JSONArray(sellerOffers.map { o ->
                    JSONObject().put("productOfferId", o.id).put("name", o.name).put("price", o.price).put("commissionValue", commission(o))
                        .put("isAvailable", o.status == Store.PUBLISHED).put("imageUrl", o.images.firstOrNull()?.path ?: "")
                        .put("shipping", offers.shipping(o))
                }))
                .put("isBuyAvailable", status == "ready" && available.isNotEmpty())
                .put("shippingStatus", status)
                .put("basketShipping", shipping?.let {
                    JSONObject().put("shippingName", it.shippingName ?: JSONObject.NULL).put("shippingPrice", it.shippingPrice ?: JSONObject.NULL)
                        .put("isUnavailableSomeProduct", it.unavailableSome).put("isUnavailableAllProducts", it.unavailableAll)
                        .put("shippingStatus", it.status)
                } ?: JSONObject.NULL)
        }
        val available = items.filter { it.status == Store.PUBLISHED }
        val statuses = groups.map { it.getString("shippingStatus") }
        return JSONObject()
            .put("commissionValue", available.sumOf { commission(it) }.toLong())
            .put("deliveryValue", delivery)
            .put("itemsCount", items.size)
            .put("itemsValue", available.sumOf { it.price }.toLong())
            .put("sellerItems", JSONArray(groups))
            .put("isBuyAvailable", groups.isNotEmpty() && groups.all { it.getBoolean("isBuyAvailable") })
            .put("shippingStatus", listOf("canceled", "required", "pending").firstOrNull { it in statuses } ?: "ready")
            .put("requireParcelLocker", requireLocker)
            .put("inpostShippingCost", if (inpost > 0) inpost else JSONObject.NULL)
            .put("otherShippingCost", if (other > 0) other else JSONObject.NULL)
    }
}
