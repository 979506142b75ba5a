/*
 * Serves message threads and price proposals from store. member loads a thread by its path id and
 * rejects callers outside it, and message and threadDetails shape the answers as the viewer sees
 * them. propose serves both proposal paths: under the lock on store, it records the proposal and
 * posts it into the buyer and seller's thread about the offer, which store.threadFor finds or
 * opens.
 */
package pl.pritalia.stubserver

/*
 * Part of the stand-in server (see StubServer): message threads (ask the seller, send, read) and
 * price proposals, which open or join the thread of the buyer and the seller about the offer.
 */

import org.json.JSONArray
import org.json.JSONObject

class MessageRoutes(private val store: Store) {

    private val offers = OfferRoutes(store)

    fun register(server: StubServer) = with(server) {
        on("GET", "/v2/user-api/messages/{messageThreadId}") { call ->
            val user = call.user()
            Reply.json(threadDetails(member(call, user), user))
        }
        on("POST", "/v2/user-api/messages/{messageThreadId}") { call ->
            val user = call.user()
            val thread = member(call, user)
            if (thread.closed) Reply.fail(400, "The conversation is closed", call)
            val content = call.value("content")?.trim()
            if (content.isNullOrEmpty()) Reply.fail(400, "The message is empty", call)
            Reply.json(message(store.send(thread, user, content), user))
        }
        on("POST", "/v2/user-api/product-offer/{productOfferId}/ask-for-product") { call ->
            val user = call.user()
            val offer = offers.offer(call, "productOfferId")
            if (offer.ownerId == user.id) Reply.fail(400, "This is your own offer", call)
            val thread = store.threadFor(offer.name, setOf(user.id, offer.ownerId), offerId = offer.id)
            Reply.json(JSONObject().put("id", thread.id))
        }
        on("POST", "/v2/user-api/product-offer/{productOfferId}/price-proposal/create") { call ->
            Reply.json(JSONObject().put("id", propose(call, offers.offer(call, "productOfferId")).id))
        }
        on("POST", "/api/product-offer-inpost/price-proposal") { call ->
            val offer = store.offer(call.int("productOffer")) ?: Reply.fail(404, "No such offer", call)
            Reply.wrapped(JSONObject().put("id", propose(call, offer).id))
        }
    }

    /** A buyer's price proposal: kept, and told to the seller in their thread about the offer. */
    fun propose(call: Call, offer: Store.Offer): Store.PriceProposal {
        val user = call.user()
        if (offer.ownerId == user.id) Reply.fail(400, "This is your own offer", call)
        if (offer.status != Store.PUBLISHED) Reply.fail(400, "The offer is not for sale", call)
        val price = call.int("price")?.takeIf { it > 0 } ?: Reply.fail(400, "The price is wrong", call)
        synchronized(store) {
            val thread = store.threadFor(offer.name, setOf(user.id, offer.ownerId), offerId = offer.id)
            val proposal = Store.PriceProposal(store.nextId(), offer.id, user.id, price, thread.id)
            store.proposals.add(proposal)
            store.send(thread, user, "Price proposal: $price")
            return proposal
        }
    }

    private fun member(call: Call, user: Store.User): Store.Thread {
        val thread = store.thread(call.pathInt("messageThreadId")) ?: Reply.fail(404, "No such conversation", call)
        if (user.id !in thread.memberIds) Reply.fail(403, "Not in this conversation", call)
        return thread
    }

    private fun message(m: Store.Message, viewer: Store.User) = JSONObject()
        .put("id", m.id).put("content", m.content).put("sendDate", m.sentAt)
        .put("avatarPath", store.user(m.senderId)?.avatarPath ?: "").put("isSent", m.senderId == viewer.id)

    /** A thread with its messages; the fields of both models that read this path. */
    fun threadDetails(thread: Store.Thread, viewer: Store.User): JSONObject {
        val last = thread.messages.lastOrNull()
        val other = store.user(thread.memberIds.firstOrNull { it != viewer.id })
        val shipping = store.basketShippings.firstOrNull { it.id == thread.basketShippingId }
        return JSONObject()
            .put("messageThread", JSONObject().put("id", thread.id).put("title", thread.title).put("content", last?.content ?: "")
                .put("sendDate", last?.sentAt ?: thread.createdAt).put("avatarPath", other?.avatarPath ?: "").put("isClosed", thread.closed))
            .put("messages", JSONArray(thread.messages.map { message(it, viewer) }))
            .put("messageBasketShipping", shipping?.let { s ->
                val items = synchronized(store) { store.baskets[s.buyerId]?.mapNotNull { store.offer(it) }?.filter { it.ownerId == s.sellerId } ?: emptyList() }
                JSONObject().put("id", s.id).put("title", thread.title).put("shippingStatus", s.status).put("isSent", s.status != "pending")
                    .put("items", JSONArray(items.map { o ->
                        JSONObject().put("id", o.id).put("name", o.name).put("imagePath", o.images.firstOrNull()?.path ?: "")
                            .put("price", o.price).put("commissionValue", OrderRoutes(store).commission(o))
                            .put("shippingName", offers.shipping(o).opt("shippingName")?.takeIf { it != JSONObject.NULL } ?: offers.shipping(o).getString("methodLabel"))
                    }))
            } ?: JSONObject.NULL)
    }
}
