/*
 * Registers handlers on a StubServer for the app's older API paths and answers them from one
 * shared Store, with JSON keys taken at run time from the hidden field names. Each handler reads
 * the request through Call (form values, path parts, uploaded files, the signed-in user) and ends
 * with Reply.wrapped, Reply.html or Reply.fail. Reply.fail also stands in elvis and if branches as
 * the handler's way out. Private helpers turn Store records into the nested JSON the old models
 * read: offers, announcements, orders, seed charges, price proposals and message threads. They
 * reuse OfferRoutes, OrderRoutes, AccountRoutes, ContentRoutes and MessageRoutes for offer JSON,
 * paging, commission, profiles, cities and proposals. Before adding any route, register adds the
 * token header name to the server's tokenHeaders and maps a form-field alias, and most list
 * additions and removals in the store run inside synchronized(store).
 */
package pl.pritalia.stubserver

/*
 * Part of the stand-in server (see StubServer): the old generation's own calls
 * (util/api/ApiRequestHandler), whose paths and field names are hidden strings. They are taken
 * from pl.pritalia.util.SecretKeyProvider at run time, as the app takes them (settings names from
 * its SettingsType). Also the health check, the token refresh, the error-report server's entries
 * and the payment page (a page that does not pay: it only leads back to the app's return address).
 */

import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONObject
import pl.pritalia.data.constants.ConversationTopicType
import pl.pritalia.data.constants.SaleOrderStatus
import pl.pritalia.data.constants.SaleTransactionStatus
import pl.pritalia.data.constants.SettingsType
import pl.pritalia.util.SecretKeyProvider
import java.text.SimpleDateFormat
import java.util.Locale
import pl.pritalia.util.SecretKeyProvider.API.Endpoint as E
import pl.pritalia.util.SecretKeyProvider.API.Fields as F
import pl.pritalia.util.SecretKeyProvider.API.Url as U
import pl.pritalia.util.SecretKeyProvider.API.Values as V

class OldApiRoutes(private val store: Store) {

    private val offers = OfferRoutes(store)
    private val orders = OrderRoutes(store)
    private val accounts = AccountRoutes(store)
    private val content = ContentRoutes(store)

    fun register(server: StubServer) = with(server) {
        val api = "/" + U.api()
        val pub = "/" + U.publicApi()
        val offer = U.productOffer()
        val announcement = U.announcement()

        // the app sends header names percent-encoded (Lightning)
        val tokenHeader = URLEncoder.encode(F.xAuthToken(), "ISO-8859-1").lowercase()
        tokenHeaders.add(tokenHeader)
        alias("plainPassword[first]", F.plainPasswordFirst())

        // ---------- service ----------
        on("GET", "/" + E.healthCheck()) { Reply(200, V.ok(), "text/plain") }
        on("POST", "$api/${E.entry()}") { call ->
            if (call.headers[tokenHeader] != V.mosquitoToken()) Reply.fail(401, "Unauthorized", call)
            synchronized(store) { store.logs.add(listOf(F.statusCode(), F.url(), F.message(), F.details()).associateWith { call.value(it).orEmpty() }) }
            Reply.wrapped(JSONObject())
        }
        on("GET", "/payment/{orderId}") { call ->
            val order = store.order(call.pathInt("orderId"))?.takeIf { it.token == call.value("token") } ?: Reply.fail(404, "No such order", call)
            val back = store.baseUrl + SecretKeyProvider.P24.endUrlPart() + "?order=" + order.id
            Reply.html(
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Płatność</title></head><body>" +
                    "<h1>Płatność za zamówienie ${order.id}</h1><p>Kwota: ${"%.2f".format(Locale.ROOT, order.total / 100.0)} zł</p>" +
                    "<p>To strona zastępcza: nie pobiera żadnej opłaty, zamówienie pozostaje nieopłacone.</p>" +
                    "<p><a id=\"back\" href=\"$back\">Wróć do sklepu</a></p></body></html>"
            )
        }

        on("GET", SecretKeyProvider.P24.endUrlPart()) { Reply.html("<!DOCTYPE html><html><body><p>Płatność zakończona.</p></body></html>") }

        // ---------- account ----------
        on("POST", "$api/${U.security()}/${E.refresh()}") { call ->
            val user = call.user()
            if (call.value(F.mobileToken()).isNullOrEmpty()) Reply.fail(400, "No mobile token", call)
            store.logIn(user)
            Reply.wrapped(JSONObject().put(F.id(), user.id).put(F.userToken(), user.token).put(F.lastLoggedAt(), user.lastLoggedAt).put(F.validUntil(), Store.later(30)))
        }
        on("POST", "$api/${U.security()}/${E.changePassword()}") { call ->
            val user = call.user()
            if (call.value(F.oldPassword()) != user.password) Reply.fail(400, "The old password is wrong", call)
            val password = call.value(F.plainPasswordFirst())
            if (password.isNullOrEmpty() || password != call.value(F.plainPasswordSecond())) Reply.fail(400, "The passwords differ", call)
            user.password = password
            Reply.wrapped(JSONObject())
        }
        on("POST", "$api/${U.publicSecurity()}/${E.resetPasswordRequest()}") { call ->
            val user = store.userByLogin(call.value(F.email())) ?: Reply.fail(404, "No user with this e-mail", call)
            val token = java.util.UUID.randomUUID().toString()
            user.profile.put("resetRequestToken", token)
            store.mail(user.email, token)
            Reply.wrapped(JSONObject())
        }
        on("POST", "$api/${U.publicSecurity()}/${E.resetPassword()}") { call ->
            val token = call.value(F.resetRequestToken())
            val user = store.users.firstOrNull { token != null && it.profile.optString("resetRequestToken") == token } ?: Reply.fail(404, "Unknown reset token", call)
            val password = call.value(F.plainPasswordFirst())
            if (password.isNullOrEmpty() || password != call.value(F.plainPasswordSecond())) Reply.fail(400, "The passwords differ", call)
            user.password = password
            user.profile.remove("resetRequestToken")
            Reply.wrapped(JSONObject())
        }
        on("GET", "$api/${U.userProfile()}/{id}") { call -> Reply.wrapped(accounts.profileResult(userById(call), call.userOrNull()?.id == call.pathInt("id"))) }
        on("GET", "$api/${U.userProfile()}/${E.seller()}/{id}") { call -> Reply.wrapped(accounts.profileResult(userById(call), false)) }
        on("GET", "$api/${U.user()}/${E.recommend()}") { call -> Reply.wrapped(accounts.profileResult(call.user(), true)) }
        on("GET", "$api/${U.user()}/${E.recommend()}/{id}") { call -> Reply.wrapped(accounts.profileResult(userById(call), false)) }
        on("POST", "$api/${U.userProfile()}/${E.update()}") { call ->
            val user = call.user()
            if (call.files.isNotEmpty()) user.avatarPath = store.addImage(call.files.first().second).path
            for ((name, key) in listOf(F.firstName() to "firstName", F.lastName() to "lastName", F.address() to "address", F.phone() to "phone",
                F.bankAccount() to "bankAccount", F.about() to "about", F.gender() to "gender")) {
                call.value(name)?.let { user.profile.put(key, it) }
            }
            call.bool(F.agreeMarketing())?.let { user.agreeMarketing = it }
            Reply.wrapped(accounts.profileResult(user, true))
        }

        // ---------- charges and payments ----------
        on("GET", "$api/${E.chargeType()}") { call -> call.user(); Reply.wrapped(JSONArray(store.seed.array("oldCharges").map { it.getString("type") }.distinct())) }
        on("GET", "$api/${E.userCharge()}") { call ->
            val user = call.user()
            Reply.wrapped(JSONArray(store.orders.filter { it.buyerId == user.id && it.chargeIds.isNotEmpty() }.map { saleTransaction(it) }))
        }
        on("GET", "$api/${E.userCharge()}/${E.pay()}/{id}") { call -> Reply.wrapped(saleTransaction(ownOrder(call, "id"))) }
        on("GET", "$api/${U.charge()}/{types}") { call ->
            val types = call.path("types").split(',').map { it.trim() }
            Reply.wrapped(JSONArray(store.seed.array("oldCharges").filter { it.getString("type") in types }.map { oldCharge(it) }))
        }
        on("GET", "$api/${U.saleOrder()}/${E.show()}/{id}") { call -> Reply.wrapped(saleOrder(ownOrder(call, "id"))) }

        // ---------- offers ----------
        on("GET", "$api/$offer") { call -> Reply.wrapped(offerList(call)) }
        on("GET", "$pub/$offer") { call -> Reply.wrapped(offerList(call)) }
        on("GET", "$pub/${U.newestProductOffer()}") { call -> Reply.wrapped(offerList(call)) }
        on("GET", "$pub/${U.buyingProductOffer()}") { call -> Reply.wrapped(offerList(call)) }
        on("GET", "$api/$offer/${E.favorite()}") { call ->
            val user = call.user()
            val list = (store.favourites[user.id] ?: emptySet<Int>()).mapNotNull { store.offer(it) }
            Reply.wrapped(offers.page(list, call) { offers.oldOffer(it, user) })
        }
        on("GET", "$api/$offer/{id}") { call ->
            val o = offers.offer(call, "id")
            Reply.wrapped(offers.oldOffer(o, call.userOrNull()).put(F.owner(), accounts.profileResult(store.user(o.ownerId)!!, false).getJSONObject(F.user())))
        }
        on("GET", "$pub/$offer/{id}") { call ->
            val o = offers.offer(call, "id")
            val viewer = call.userOrNull()
            val others = store.search(owner = o.ownerId).filter { it.id != o.id }
            Reply.wrapped(
                JSONObject().put(F.productOffer(), offers.oldOffer(o, viewer))
                    .put(F.userProfile(), accounts.profileResult(store.user(o.ownerId)!!, false).getJSONObject(F.user()))
                    .put(F.availableCharges(), JSONArray(store.seed.array("oldCharges").map { oldCharge(it) }))
                    .put(F.userItems(), JSONObject().put(F.count(), others.size).put(F.items(), JSONArray(others.take(10).map { offers.oldOffer(it, viewer) })))
            )
        }
        on("POST", "$api/$offer/${E.create()}") { call ->
            val user = call.user()
            val categoryId = call.int(F.productCategory()) ?: Reply.fail(400, "No category", call)
            store.category(categoryId) ?: Reply.fail(400, "No such category", call)
            val o = Store.Offer(store.nextId(), user.id, categoryId)
            fillOld(o, call)
            o.status = Store.PUBLISHED
            synchronized(store) { store.offers.add(o) }
            val order = Store.Order(store.nextId(), user.id, listOf(o.id), 0)
            order.status = SaleOrderStatus.PAID
            Reply.wrapped(saleOrder(order))
        }
        on("POST", "$api/$offer/${E.update()}/{id}") { call ->
            val o = ownOffer(call)
            call.int(F.productCategory())?.takeIf { store.category(it) != null }?.let { o.categoryId = it }
            fillOld(o, call)
            Reply.wrapped(offers.oldOffer(o, call.user()))
        }
        on("DELETE", "$api/$offer/{id}") { call ->
            val o = ownOffer(call)
            if (o.status == Store.SOLD) Reply.fail(400, "The offer is sold", call)
            synchronized(store) { store.offers.remove(o); store.baskets.values.forEach { it.remove(o.id) } }
            Reply.wrapped(JSONObject())
        }
        on("POST", "$api/$offer/${E.withdraw()}/{id}") { call -> Reply.wrapped(setStatus(call, Store.WITHDRAWN)) }
        on("POST", "$api/$offer/${E.republish()}/{id}") { call -> Reply.wrapped(setStatus(call, Store.PUBLISHED)) }
        on("GET", "$api/$offer/${E.addressSummary()}/{id}") { call ->
            val user = call.user()
            val o = offers.offer(call, "id")
            if (user.id != o.ownerId && user.id != o.buyerId) Reply.fail(403, "Not in this transaction", call)
            val order = store.orders.lastOrNull { o.id in it.offerIds && it.chargeIds.isEmpty() }
            Reply.wrapped(
                JSONObject().put(F.paymentTitle(), "Zamówienie ${order?.id ?: o.id}").put(F.paymentValue(), order?.total ?: o.price)
                    .put(F.paymentPosted(), order?.status == SaleOrderStatus.PAID).put(F.productOffer(), offers.oldOffer(o, user))
                    .put(F.owner(), JSONObject().put(F.userProfile(), profileOf(o.ownerId)))
                    .put(F.buyer(), JSONObject().put(F.userProfile(), profileOf(o.buyerId)))
            )
        }
        on("POST", "$api/$offer/${F.buy()}/{id}") { call ->
            val user = call.user()
            val o = offers.offer(call, "id")
            if (o.ownerId == user.id) Reply.fail(400, "This is your own offer", call)
            if (o.status != Store.PUBLISHED) Reply.fail(400, "The offer is not for sale", call)
            val order = Store.Order(store.nextId(), user.id, listOf(o.id), o.price + orders.commission(o) + (offers.shipping(o).opt("price") as? Int ?: 0))
            if (call.bool(F.simulate()) != true) synchronized(store) { store.orders.add(order) }
            Reply.wrapped(saleOrder(order))
        }
        on("POST", "$api/$offer/${E.rate()}/{id}/{like}") { call ->
            val user = call.user()
            val o = offers.offer(call, "id")
            if (o.buyerId != user.id) Reply.fail(403, "Not the buyer", call)
            if (o.rated != null) Reply.fail(400, "Already rated", call)
            o.rated = call.path("like") == "1"
            Reply.wrapped(JSONObject().put(F.id(), o.id))
        }
        on("POST", "$api/$offer/${E.priceProposal()}") { call ->
            val o = store.offer(call.int(F.productOffer())) ?: Reply.fail(404, "No such offer", call)
            Reply.wrapped(proposal(MessageRoutes(store).propose(call, o)))
        }
        for ((endpoint, status) in listOf(E.acceptPriceProposal() to V.accepted(), E.rejectPriceProposal() to V.rejected())) {
            on("POST", "$api/$offer/$endpoint/{id}") { call ->
                val user = call.user()
                val p = store.proposals.firstOrNull { it.id == call.pathInt("id") } ?: Reply.fail(404, "No such proposal", call)
                val o = store.offer(p.offerId)!!
                if (o.ownerId != user.id) Reply.fail(403, "Not the owner", call)
                if (p.status != V.created()) Reply.fail(400, "Already decided", call)
                synchronized(store) {
                    p.status = status
                    if (status == V.accepted()) o.price = p.price
                    store.thread(p.threadId)?.let { store.send(it, user, "Price proposal ${p.price}: $status") }
                }
                Reply.wrapped(proposal(p))
            }
        }
        on("POST", "$api/$offer/${E.deleteImages()}") { call -> removeImages(call, store.offers.filter { it.ownerId == call.user().id }.map { it.images }) }
        on("POST", "$api/$announcement/${E.deleteImages()}") { call -> removeImages(call, store.announcements.filter { it.ownerId == call.user().id }.map { it.images }) }
        on("GET", "$api/$offer/${E.availableCharges()}/{id}") { call -> ownOffer(call); Reply.wrapped(JSONArray(store.seed.array("oldCharges").map { oldCharge(it) })) }
        on("GET", "$api/$announcement/${E.availableCharges()}/{id}") { call ->
            ownAnnouncement(call); Reply.wrapped(announcementCharges())
        }
        on("POST", "$api/$offer/${E.addServices()}/{id}") { call -> Reply.wrapped(addServices(call, listOf(ownOffer(call).id))) }
        on("POST", "$api/$announcement/${E.addServices()}/{id}") { call -> ownAnnouncement(call); Reply.wrapped(addServices(call, emptyList())) }
        for ((segment, favourites) in listOf(offer to store.favourites, announcement to store.favouriteAnnouncements)) {
            on("POST", "$api/$segment/${E.favorite()}/{id}") { call ->
                val user = call.user()
                synchronized(store) { favourites.getOrPut(user.id) { LinkedHashSet() }.add(call.pathInt("id")) }
                Reply.wrapped(accounts.profileResult(user, true).getJSONObject(F.user()))
            }
            on("DELETE", "$api/$segment/${E.favorite()}/{id}") { call ->
                val user = call.user()
                synchronized(store) { favourites[user.id]?.remove(call.pathInt("id")) }
                Reply.wrapped(accounts.profileResult(user, true).getJSONObject(F.user()))
            }
        }

        // ---------- announcements ----------
        on("GET", "$api/${U.announcementCategory()}") { Reply.wrapped(JSONArray(store.categories())) }
        on("GET", "$api/$announcement") { call ->
            val viewer = call.userOrNull()
            val owner = call.int(F.owner())
            val category = call.int(F.category())?.takeIf { it > 0 }?.let { store.categoryTree(it) }
            val words = call.value(F.query())?.lowercase()?.split(' ')?.filter { it.isNotBlank() } ?: emptyList()
            val list = synchronized(store) {
                store.announcements.filter { a ->
                    (owner == null || a.ownerId == owner) && (call.bool(F.onlyPublished()) != true && owner != null || a.status == "published") &&
                        (category == null || a.categoryId in category) &&
                        (call.int(F.province()).let { it == null || it == a.provinceId }) && (call.int(F.city()).let { it == null || it == a.cityId }) &&
                        words.all { w -> a.title.lowercase().contains(w) || a.content.lowercase().contains(w) }
                }.reversed()
            }
            Reply.wrapped(offers.page(list, call) { announcementJson(it, viewer) })
        }
        on("GET", "$api/$announcement/${E.favorite()}") { call ->
            val user = call.user()
            val list = (store.favouriteAnnouncements[user.id] ?: emptySet<Int>()).mapNotNull { id -> store.announcements.firstOrNull { it.id == id } }
            Reply.wrapped(offers.page(list, call) { announcementJson(it, user) })
        }
        on("GET", "$api/$announcement/{id}") { call ->
            val a = announcementById(call)
            val viewer = call.userOrNull()
            val owner = accounts.profileResult(store.user(a.ownerId)!!, false).getJSONObject(F.user())
            val others = store.announcements.filter { it.ownerId == a.ownerId && it.id != a.id && it.status == "published" }
            Reply.wrapped(
                announcementJson(a, viewer).put(F.owner(), owner).put(F.announcement(), announcementJson(a, viewer)).put(F.userProfile(), owner)
                    .put(F.availableCharges(), announcementCharges())
                    .put(F.userItems(), JSONObject().put(F.count(), others.size).put(F.items(), JSONArray(others.take(10).map { announcementJson(it, viewer) })))
            )
        }
        on("POST", "$api/$announcement/${E.create()}") { call ->
            val user = call.user()
            val categoryId = call.int(F.announcementCategory()) ?: Reply.fail(400, "No category", call)
            val a = Store.Announcement(store.nextId(), user.id, categoryId)
            fillAnnouncement(a, call)
            synchronized(store) { store.announcements.add(a) }
            val order = Store.Order(store.nextId(), user.id, emptyList(), 0)
            order.status = SaleOrderStatus.PAID
            Reply.wrapped(saleOrder(order).put(F.announcements(), JSONArray().put(announcementJson(a, user))))
        }
        on("POST", "$api/$announcement/${E.update()}/{id}") { call ->
            val a = ownAnnouncement(call)
            call.int(F.announcementCategory())?.let { a.categoryId = it }
            fillAnnouncement(a, call)
            Reply.wrapped(announcementJson(a, call.user()))
        }
        on("DELETE", "$api/$announcement/{id}") { call ->
            val a = ownAnnouncement(call)
            synchronized(store) { store.announcements.remove(a) }
            Reply.wrapped(JSONObject())
        }

        // ---------- messages ----------
        on("GET", "$api/${U.message()}") { call ->
            val user = call.user()
            val threads = synchronized(store) { store.threads.filter { user.id in it.memberIds && it.messages.isNotEmpty() }.sortedByDescending { it.messages.last().id } }
            Reply.wrapped(JSONArray(threads.map { conversation(it, user) }))
        }
        on("GET", "$api/${U.message()}/{id}") { call ->
            val user = call.user()
            val thread = store.thread(call.pathInt("id"))?.takeIf { user.id in it.memberIds } ?: Reply.fail(404, "No such conversation", call)
            Reply.wrapped(JSONObject().put(F.messageThread(), conversation(thread, user)).put(F.messages(), JSONArray(thread.messages.map { message(it, thread) })))
        }
        on("POST", "$api/${U.message()}/${E.send()}") { call ->
            val user = call.user()
            val content = call.value(F.content())?.trim()
            if (content.isNullOrEmpty()) Reply.fail(400, "The message is empty", call)
            val thread = call.int(F.messageThread())?.let { id -> store.thread(id)?.takeIf { user.id in it.memberIds } ?: Reply.fail(404, "No such conversation", call) }
                ?: run {
                    val o = store.offer(call.int(F.productOffer()))
                    val a = store.announcements.firstOrNull { it.id == call.int(F.announcement()) }
                    val recipient = call.int(F.recipient()) ?: o?.ownerId ?: a?.ownerId ?: Reply.fail(400, "No recipient", call)
                    if (recipient == user.id || store.user(recipient) == null) Reply.fail(400, "Wrong recipient", call)
                    store.threadFor(o?.name ?: a?.title ?: store.user(recipient)!!.username, setOf(user.id, recipient), o?.id, a?.id)
                }
            if (thread.closed) Reply.fail(400, "The conversation is closed", call)
            val sent = store.send(thread, user, content)
            Reply.wrapped(conversation(thread, user).put(F.lastMessage(), message(sent, thread)))
        }

        // ---------- content and places ----------
        on("GET", "$api/${U.publicResource()}${E.settings()}") {
            // The seed names each setting by its SettingsType constant; the app's name for it is hidden.
            Reply.wrapped(JSONArray(store.seed.array("settings").map {
                JSONObject().put(F.id(), it.getInt("id")).put(F.type(), it.getString("type")).put(F.label(), it.getString("label"))
                    .put(F.name(), SettingsType.valueOf(it.getString("setting")).type).put(F.value(), it.get("value"))
            }))
        }
        on("GET", "$api/${E.forbiddenWord()}") { call -> call.user(); Reply.wrapped(store.seed.json.getJSONArray("forbiddenWords")) }
        on("POST", "$api/${U.advertisement()}/${E.click()}/{id}") { call ->
            val id = call.pathInt("id")
            synchronized(store) { store.adClicks[id] = (store.adClicks[id] ?: 0) + 1 }
            Reply.wrapped(JSONObject().put(F.id(), id))
        }
        on("GET", "$pub/${U.productTemplate()}/{categoryId}") { call ->
            val template = store.template(call.pathInt("categoryId")) ?: Reply.fail(404, "No template for this category", call)
            Reply.wrapped(JSONObject().put(F.id(), template.getInt("id")).put(F.name(), template.getString("name")).put(F.attributes(), template.getJSONArray("attributes")))
        }
        on("GET", "$pub/${U.location()}/${E.search()}/{term}") { call ->
            val term = call.path("term").lowercase()
            Reply.wrapped(content.cities { it.getString("name").lowercase().startsWith(term) })
        }
    }

    private fun userById(call: Call) = store.user(call.pathInt("id"))?.takeUnless { it.removed } ?: Reply.fail(404, "No such user", call)
    /** A party's whole profile: the buyer and the seller of an offer see each other's address and bank account. */
    private fun profileOf(userId: Int?): Any = store.user(userId)?.let { accounts.profileResult(it, true).getJSONObject(F.profile()) } ?: JSONObject.NULL

    private fun ownOffer(call: Call): Store.Offer {
        val o = offers.offer(call, "id")
        if (o.ownerId != call.user().id) Reply.fail(403, "Not the owner", call)
        return o
    }

    private fun announcementById(call: Call) = store.announcements.firstOrNull { it.id == call.pathInt("id") } ?: Reply.fail(404, "No such announcement", call)

    /** The charges an announcement can take: the seed's announcement types. */
    private fun announcementCharges() = JSONArray(store.seed.array("oldCharges").filter { it.getString("type").startsWith(U.announcement()) }.map { oldCharge(it) })

    private fun ownAnnouncement(call: Call): Store.Announcement {
        val a = announcementById(call)
        if (a.ownerId != call.user().id) Reply.fail(403, "Not the owner", call)
        return a
    }

    private fun ownOrder(call: Call, name: String) =
        store.order(call.pathInt(name))?.takeIf { it.buyerId == call.user().id } ?: Reply.fail(404, "No such order", call)

    private fun setStatus(call: Call, status: String): JSONObject {
        val o = ownOffer(call)
        if (o.status == Store.SOLD) Reply.fail(400, "The offer is sold", call)
        o.status = status
        o.updatedAt = Store.now()
        return offers.oldOffer(o, call.user())
    }

    private fun removeImages(call: Call, lists: List<MutableList<Store.Image>>): Reply {
        val ids = call.values(F.ids()).flatMap { it.split(',') }.mapNotNull { it.trim().toIntOrNull() }.toSet()
        lists.forEach { images -> images.removeAll { it.id in ids } }
        return Reply.wrapped(JSONObject())
    }

    /** The old offer lists: owner, buyer, status, category, search words, places, prices, attribute values and order. */
    private fun offerList(call: Call): JSONObject {
        val viewer = call.userOrNull()
        val buyer = call.int(F.buyer())
        val status = call.value(F.statusName()) ?: if (buyer != null || call.int(F.owner()) != null && call.bool(F.onlyPublished()) == false) null else Store.PUBLISHED
        val order = call.value(F.order()).orEmpty()
        var found = store.search(
            query = call.value(F.query()), category = call.int(F.category()), province = call.int(F.province()), city = call.int(F.city()),
            minPrice = call.int(F.minPrice()), maxPrice = call.int(F.maxPrice()), attributes = offers.attributes(call), owner = call.int(F.owner()), status = status,
            order = if (order.contains(F.price())) "price" else null, descending = call.value(V.desc()) != "0",
        )
        if (buyer != null) found = found.filter { it.buyerId == buyer }
        return offers.page(found, call) { offers.oldOffer(it, viewer) }
    }

    /** Sets an offer from the old create and update form. Prices are in grosze. */
    private fun fillOld(o: Store.Offer, call: Call) {
        val name = call.value(F.name())?.trim()
        if (name.isNullOrEmpty()) Reply.fail(400, "The name is empty", call)
        val price = call.int(F.price()) ?: Reply.fail(400, "The price is wrong", call)
        o.name = name
        o.description = call.value(F.description()).orEmpty()
        o.price = price
        call.int(F.province())?.let { o.provinceId = it }
        o.cityId = call.int(F.city())
        val attributes = LinkedHashMap<Int, List<Int>>()
        val prefix = F.attributes() + "["
        for ((key, values) in call.form) {
            if (key.startsWith(prefix)) key.removePrefix(prefix).substringBefore(']').toIntOrNull()?.let { id ->
                attributes[id] = (attributes[id] ?: emptyList()) + values.mapNotNull { it.toIntOrNull() }
            }
        }
        o.attributes = attributes
        val personalOnly = call.bool(F.onlyPersonalCollection()) == true
        val personal = call.bool(F.personalCollectionPossible()) == true
        o.shipping = if (personalOnly) JSONObject().put("methodName", "personalOnly")
        else JSONObject().put("methodName", "other").put("customName", "Przesyłka").put("customPrice", call.int(F.deliveryPrice()) ?: 0).put("personalAvailable", personal)
        call.files.forEach { o.images.add(store.addImage(it.second)) }
        o.updatedAt = Store.now()
    }

    private fun fillAnnouncement(a: Store.Announcement, call: Call) {
        val title = call.value(F.title())?.trim()
        if (title.isNullOrEmpty()) Reply.fail(400, "The title is empty", call)
        a.title = title
        a.content = call.value(F.content()).orEmpty()
        a.provinceId = call.int(F.province())
        a.cityId = call.int(F.city())
        call.files.forEach { a.images.add(store.addImage(it.second)) }
        a.updatedAt = Store.now()
    }

    private fun place(id: Int?, json: JSONObject?): Any = json?.let { JSONObject().put(F.id(), id).put(F.name(), it.getString("name")) } ?: JSONObject.NULL

    private fun announcementJson(a: Store.Announcement, viewer: Store.User?): JSONObject {
        val thread = viewer?.let { v -> store.threads.firstOrNull { it.announcementId == a.id && v.id in it.memberIds } }
        return JSONObject().put(F.id(), a.id).put(F.title(), a.title).put(F.content(), a.content)
            .put(F.createdAt(), iso(a.createdAt)).put(F.updatedAt(), iso(a.updatedAt)).put(F.isPublished(), a.status == "published")
            .put(F.isFavorite(), viewer != null && store.favouriteAnnouncements[viewer.id]?.contains(a.id) == true)
            .put(F.messageThreadId(), thread?.id ?: JSONObject.NULL)
            .put(F.announcementCategory(), JSONObject().put(F.id(), a.categoryId).put(F.name(), store.category(a.categoryId)?.getString("name")))
            .put(F.owner(), JSONObject().put(F.id(), a.ownerId).put(F.username(), store.user(a.ownerId)?.username))
            .put(F.images(), JSONArray(a.images.map { JSONObject().put(F.id(), it.id).put(F.imagePath(), it.path) }))
            .put(F.city(), store.city(a.cityId)?.let { c -> // a city names its province
                JSONObject().put(F.id(), a.cityId).put(F.name(), c.getString("name")).put(F.province(), place(c.getInt("provinceId"), store.province(c.getInt("provinceId"))))
            } ?: JSONObject.NULL)
            .put(F.province(), place(a.provinceId, store.province(a.provinceId)))
            .put(F.userCharges(), JSONArray()).put(F.announcementServiceFlags(), JSONArray())
    }

    private fun oldCharge(c: JSONObject) = JSONObject().put(F.id(), c.getInt("id")).put(F.name(), c.getString("name"))
        .put(F.value(), c.getInt("value")).put(F.promotionalPrice(), c.getInt("value")).put(F.minValue(), 0)
        .put(F.inPercent(), false).put(F.isAdvised(), c.optBoolean("isAdvised")).put(F.workingDays(), c.getInt("workingDays"))
        .put(F.type(), JSONObject().put(F.name(), c.getString("type")).put(F.isRequired(), c.optBoolean("isRequired")))
        .put(F.createdAt(), iso(Store.now())).put(F.updatedAt(), iso(Store.now()))

    /** An order for charges (promotion) of an offer or an announcement. */
    private fun addServices(call: Call, offerIds: List<Int>): JSONObject {
        val ids = call.form.filterKeys { it.startsWith(F.charges() + "[") }.values.flatten().mapNotNull { it.toIntOrNull() }
        val charges = store.seed.array("oldCharges").filter { it.getInt("id") in ids }
        if (charges.isEmpty()) Reply.fail(400, "No charges chosen", call)
        val order = Store.Order(store.nextId(), call.user().id, offerIds, charges.sumOf { it.getInt("value") }, charges.map { it.getInt("id") })
        synchronized(store) { store.orders.add(order) }
        return saleOrder(order)
    }

    private fun saleTransaction(order: Store.Order): JSONObject {
        val status = when (order.status) {
            SaleOrderStatus.PAID, SaleOrderStatus.FINISHED -> SaleTransactionStatus.PAID
            SaleOrderStatus.CANCELED, SaleOrderStatus.INTERRUPTED -> SaleTransactionStatus.REJECTED
            else -> SaleTransactionStatus.STARTED
        }.name
        return JSONObject().put(F.id(), order.id).put(F.totalAmount(), order.total).put(F.paymentToken(), order.token)
            .put(F.paymentUrl(), orders.payUrl(order)).put(F.status(), JSONObject().put(F.id(), order.id).put(F.name(), status).put(F.label(), status))
            .put(F.createdAt(), iso(order.createdAt)).put(F.updatedAt(), iso(order.createdAt))
    }

    private fun saleOrder(order: Store.Order): JSONObject {
        val user = store.user(order.buyerId)
        return JSONObject().put(F.id(), order.id).put(F.total(), order.total)
            .put(F.user(), user?.let { accounts.profileResult(it, true).getJSONObject(F.user()) } ?: JSONObject.NULL)
            .put(F.transactions(), JSONArray().put(saleTransaction(order)))
            .put(F.userCharges(), JSONArray(store.seed.array("oldCharges").filter { it.getInt("id") in order.chargeIds }.map {
                JSONObject().put(F.id(), it.getInt("id")).put(F.charge(), oldCharge(it)).put(F.value(), it.getInt("value"))
                    .put(F.status(), JSONObject().put(F.id(), 1).put(F.label(), order.status.name))
            }))
            .put(F.productOffers(), JSONArray(order.offerIds.mapNotNull { store.offer(it) }.map { offers.oldOffer(it, user) }))
            .put(F.announcements(), JSONArray())
            .put(F.status(), JSONObject().put(F.id(), order.id).put(F.name(), order.status.name).put(F.label(), order.status.name))
            .put(F.paymentTitle(), "Zamówienie ${order.id}").put(F.paymentValue(), order.total)
            .put(F.createdAt(), iso(order.createdAt)).put(F.updatedAt(), iso(order.createdAt))
    }

    private fun proposal(p: Store.PriceProposal): JSONObject {
        val o = store.offer(p.offerId)
        val buyer = store.user(p.buyerId)
        // the old price proposal model reads its dates with a zone offset
        val at = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT).format(SimpleDateFormat(Store.DATE_PATTERN, Locale.ROOT).parse(p.createdAt)!!)
        return JSONObject().put(F.id(), p.id).put(F.price(), p.price).put(F.status(), p.status)
            .put(F.createdAt(), at).put(F.updatedAt(), at)
            .put(F.productOffer(), o?.let { offers.oldOffer(it, buyer) } ?: JSONObject.NULL)
            .put(F.owner(), JSONObject().put(F.id(), p.buyerId).put(F.username(), buyer?.username).put(F.avatar(), buyer?.avatarPath ?: JSONObject.NULL))
    }

    private fun topic(thread: Store.Thread): ConversationTopicType = when {
        thread.basketShippingId != null -> ConversationTopicType.SYSTEM_MESSAGE
        store.proposals.any { it.threadId == thread.id } -> ConversationTopicType.PRICE_PROPOSAL
        thread.offerId != null -> ConversationTopicType.PRODUCT_QUESTION
        thread.announcementId != null -> ConversationTopicType.ANNOUNCEMENT_QUESTION
        else -> ConversationTopicType.DIRECT_MESSAGE
    }

    private fun iso(date: String): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT).format(SimpleDateFormat(Store.DATE_PATTERN, Locale.ROOT).parse(date)!!)

    private fun member(id: Int) = store.user(id).let { JSONObject().put(F.id(), id).put(F.username(), it?.username).put(F.avatar(), it?.avatarPath ?: JSONObject.NULL) }

    private fun message(m: Store.Message, thread: Store.Thread) = JSONObject()
        .put(F.id(), m.id).put(F.content(), m.content).put(F.sentAt(), iso(m.sentAt)).put(F.isRead(), true)
        .put(F.sender(), member(m.senderId)).put(F.messageThread(), JSONObject().put(F.id(), thread.id))
        .put(F.threadTopic(), JSONObject().put(F.type(), topic(thread).value))

    private fun conversation(thread: Store.Thread, viewer: Store.User): JSONObject {
        val last = thread.messages.lastOrNull()
        val p = store.proposals.lastOrNull { it.threadId == thread.id }
        val a = store.announcements.firstOrNull { it.id == thread.announcementId }
        return JSONObject().put(F.id(), thread.id).put(F.title(), thread.title).put(F.body(), last?.content ?: "")
            .put(F.content(), last?.content ?: "").put(F.updatedAt(), iso(last?.sentAt ?: thread.createdAt))
            .put(F.productOffer(), store.offer(thread.offerId)?.let { offers.oldOffer(it, viewer) } ?: JSONObject.NULL)
            .put(F.announcement(), a?.let { announcementJson(it, viewer) } ?: JSONObject.NULL)
            .put(V.priceProposal(), p?.let { proposal(it) } ?: JSONObject.NULL)
            .put(F.lastMessage(), last?.let { message(it, thread) } ?: JSONObject.NULL)
            .put(F.threadMembers(), JSONArray(thread.memberIds.map { member(it) }))
            .put(F.userMessageTopic(), JSONObject().put(F.type(), topic(thread).value))
            .put(F.threadTopic(), JSONObject().put(F.title(), thread.title).put(F.type(), topic(thread).value))
            .put("hasBasketShipping", thread.basketShippingId != null)
    }
}
