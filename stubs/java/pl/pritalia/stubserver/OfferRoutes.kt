/*
 * Registers catalogue, offer, favourite, transaction, announcement and ad handlers that answer
 * from store and its seed data. Lists are sliced by page. Each offer is shaped by simple, details
 * or oldOffer according to the model the path serves, and oldOffer takes its keys from F. Create
 * and edit go through fill, and the edit paths first call owned, which checks that the caller owns
 * the offer.
 */
package pl.pritalia.stubserver

/*
 * Part of the stand-in server (see StubServer): categories, attribute templates, shipping
 * methods, offers (create, edit, images, publish, details, lists, search, home sections),
 * favourites, the owner's transactions, announcements and the platform's own ads.
 */

import org.json.JSONArray
import org.json.JSONObject
import pl.pritalia.util.SecretKeyProvider.API.Fields as F

class OfferRoutes(private val store: Store) {

    fun register(server: StubServer) = with(server) {
        // ---------- catalogue ----------
        on("GET", "/v2/public-api/product-categories") { Reply.json(JSONArray(store.categories().map { categoryNetwork(it) })) }
        on("GET", "/public-api/product-category/") { Reply.wrapped(JSONArray(store.categories().map { oldCategory(it) })) }
        on("GET", "/api/product-template/{categoryId}") { call ->
            val template = store.template(call.pathInt("categoryId")) ?: Reply.fail(404, "No template for this category", call)
            Reply.wrapped(JSONObject().put("id", template.getInt("id")).put("name", template.getString("name")).put("attributes", template.getJSONArray("attributes")))
        }
        on("GET", "/v2/public-api/product-template/{categoryId}") { call ->
            val template = store.template(call.pathInt("categoryId"))
            Reply.json(JSONObject().put("id", template?.getInt("id") ?: 0).put("attributes", template?.getJSONArray("attributes") ?: JSONArray()))
        }
        on("GET", "/v2/user-api/shipping-methods") { Reply.json(store.seed.json.getJSONArray("shippingMethods")) }

        // ---------- lists and search ----------
        on("GET", "/v2/public-api/product-offer/short-newest") { call ->
            Reply.json(JSONArray(store.search().take(SHORT_LIST).map { simple(it, call.userOrNull()) }))
        }
        on("GET", "/v2/public-api/product-offer/newest") { call -> Reply.json(searchPage(call)) }
        on("GET", "/v2/public-api/paginated-product-offers/published") { call -> Reply.json(searchPage(call)) }
        on("GET", "/v2/public-api/short-custom-hot-product-offers") { call ->
            Reply.json(JSONArray(store.seed.array("hotSections").map { section ->
                JSONObject().put("id", section.getInt("id")).put("name", section.getString("name"))
                    .put("avatarPath", section.opt("avatarPath") ?: JSONObject.NULL)
                    .put("items", JSONArray(store.search(category = section.optInt("category")).take(SHORT_LIST).map { simple(it, call.userOrNull()) }))
            }))
        }
        on("GET", "/v2/public-api/custom-hot-product-offers-list/{id}") { call ->
            val section = store.seed.array("hotSections").firstOrNull { it.getInt("id") == call.pathInt("id") }
                ?: Reply.fail(404, "No such section", call)
            Reply.json(searchPage(call, section.optInt("category")))
        }
        on("GET", "/v2/user-api/product-offer/parent-assistant-short-offers") { call ->
            call.user()
            Reply.json(JSONArray(store.seed.array("assistants").map { assistant(it, call, null) }))
        }
        on("GET", "/v2/user-api/product-offer/parent-assistant-offers-list/{assistantCode}") { call ->
            call.user()
            val assistant = store.seed.array("assistants").firstOrNull { it.getString("code") == call.path("assistantCode") }
                ?: Reply.fail(404, "No such assistant", call)
            Reply.json(assistant(assistant, call, searchPage(call, assistant.optInt("category"))))
        }
        on("GET", "/public-api/newest-product-offer-inpost") { call ->
            Reply.wrapped(page(store.search(category = call.int("category")), call) { oldOffer(it, call.userOrNull()) })
        }
        on("GET", "/public-api/product-offer-inpost") { call ->
            val owner = call.int("owner")
            val status = call.value("statusName") ?: Store.PUBLISHED
            Reply.wrapped(page(store.search(owner = owner, status = status), call) { oldOffer(it, call.userOrNull()) })
        }

        // ---------- details ----------
        on("GET", "/v2/public-api/product-offer/{productOfferId}") { call -> Reply.json(details(offer(call, "productOfferId"), call.userOrNull())) }
        on("GET", "/public-api/product-offer-inpost/{id}") { call ->
            Reply.wrapped(JSONObject().put("productOffer", oldOffer(offer(call, "id"), call.userOrNull())))
        }
        on("GET", "/api/product-offer/{productOfferId}") { call ->
            Reply.wrapped(JSONObject().put("productOffer", oldOffer(offer(call, "productOfferId"), call.user())))
        }
        on("GET", "/v2/user-api/product-offer/{productOfferId}/edit") { call ->
            val offer = owned(call, "productOfferId")
            val json = details(offer, call.user())
            json.put("images", JSONArray(offer.images.map { JSONObject().put("id", it.id).put("path", it.path) }))
            Reply.json(json)
        }

        // ---------- create and edit ----------
        on("POST", "/v2/user-api/product-category/{productCategoryId}/product-offer") { call ->
            val user = call.user()
            val categoryId = call.pathInt("productCategoryId")
            store.category(categoryId) ?: Reply.fail(400, "No such category", call)
            val offer = Store.Offer(store.nextId(), user.id, categoryId)
            fill(offer, call)
            synchronized(store) { store.offers.add(offer) }
            Reply.json(created(offer))
        }
        on("PUT", "/v2/user-api/product-offer/{productOfferId}") { call ->
            val offer = owned(call, "productOfferId")
            if (offer.status == Store.SOLD) Reply.fail(400, "The offer is sold", call)
            call.int("productCategoryId")?.takeIf { store.category(it) != null }?.let { offer.categoryId = it }
            fill(offer, call)
            Reply.json(created(offer))
        }
        on("POST", "/v2/user-api/product-offer/{productOfferId}/image") { call ->
            val offer = owned(call, "productOfferId")
            if (call.files.isEmpty()) Reply.fail(400, "No image", call)
            call.files.forEach { offer.images.add(store.addImage(it.second)) }
            Reply.json(JSONObject().put("id", offer.id).put("images", JSONArray(offer.images.map { it.path })))
        }
        on("POST", "/api/product-offer/delete-images") { call ->
            val user = call.user()
            val ids = call.values("ids").mapNotNull { it.toIntOrNull() }.toSet()
            // Only the caller's own offers lose images. Ids that are not integers are dropped, and
            // unknown ids change nothing.
            store.offers.filter { it.ownerId == user.id }.forEach { o -> o.images.removeAll { it.id in ids } }
            Reply.wrapped(JSONObject())
        }
        on("POST", "/api/product-offer/republish/{productOfferId}") { call ->
            val offer = owned(call, "productOfferId")
            if (offer.status == Store.SOLD) Reply.fail(400, "The offer is sold", call)
            offer.status = Store.PUBLISHED
            offer.updatedAt = Store.now()
            Reply.wrapped(JSONObject().put("id", offer.id))
        }

        // ---------- favourites ----------
        on("POST", "/api/product-offer/favorite/{id}") { call ->
            val offer = offer(call, "id")
            synchronized(store) { store.favourites.getOrPut(call.user().id) { LinkedHashSet() }.add(offer.id) }
            Reply.wrapped(JSONObject().put("id", offer.id).put("isFavorite", true))
        }
        on("DELETE", "/api/product-offer/favorite/{id}") { call ->
            val offer = offer(call, "id")
            synchronized(store) { store.favourites[call.user().id]?.remove(offer.id) }
            Reply.wrapped(JSONObject().put("id", offer.id).put("isFavorite", false))
        }

        // ---------- the owner's transactions ----------
        on("GET", "/v2/user-api/product-offer/owned-published-offers-list") { call ->
            val user = call.user()
            val active = call.value("type") != "inactive"
            // active is true unless type is inactive. Sold offers are left out of both lists, so
            // the inactive list holds every other status, and reversed puts the last-added offer
            // first.
            val list = store.offers.filter { it.ownerId == user.id && it.status != Store.SOLD && (it.status == Store.PUBLISHED) == active }.reversed()
            Reply.json(page(list, call) { simple(it, user) })
        }
        on("GET", "/v2/user-api/product-offer/owned-bought-offers-list") { call ->
            val user = call.user()
            val list = if (call.value("type") == "unpaid") AccountRoutes(store).unpaidBought(user).mapNotNull { store.offer(it) }
            else store.offers.filter { it.buyerId == user.id }
            Reply.json(page(list.reversed(), call) { simple(it, user).put("transactionUsername", store.user(it.ownerId)?.username) })
        }
        on("GET", "/v2/user-api/product-offer/owned-sold-offers-list") { call ->
            val user = call.user()
            val list = store.offers.filter { it.ownerId == user.id && it.status == Store.SOLD }.reversed()
            Reply.json(page(list, call) { simple(it, user).put("transactionUsername", store.user(it.buyerId)?.username) })
        }

        // ---------- announcements ----------
        on("GET", "/v2/user-api/announcement/owned-announcements-list") { call ->
            val user = call.user()
            val type = call.value("type")
            val list = store.announcements.filter { it.ownerId == user.id && (type == null || it.status == type) }.reversed()
            Reply.json(page(list, call) { a ->
                JSONObject().put("id", a.id).put("title", a.title).put("imagePath", a.images.firstOrNull()?.path ?: "")
                    .put("isFavorite", store.favouriteAnnouncements[user.id]?.contains(a.id) == true)
            })
        }
        on("GET", "/v2/public-api/announcement/{id}") { call ->
            val a = store.announcements.firstOrNull { it.id == call.pathInt("id") } ?: Reply.fail(404, "No such announcement", call)
            val viewer = call.userOrNull()
            val thread = viewer?.let { v -> store.threads.firstOrNull { it.announcementId == a.id && v.id in it.memberIds } }
            Reply.json(
                JSONObject().put("id", a.id).put("title", a.title).put("content", a.content)
                    .put("categoryId", a.categoryId).put("categoryName", store.category(a.categoryId)?.getString("name") ?: "")
                    .put("provinceId", a.provinceId ?: JSONObject.NULL).put("cityId", a.cityId ?: JSONObject.NULL)
                    .put("location", store.location(a.provinceId, a.cityId))
                    .put("conversationId", thread?.id ?: JSONObject.NULL)
                    .put("created", Store.iso(a.createdAt)).put("updated", Store.iso(a.updatedAt))
                    .put("images", JSONArray(a.images.map { it.path }))
                    .put("isFavorite", viewer != null && store.favouriteAnnouncements[viewer.id]?.contains(a.id) == true)
                    .put("owner", owner(a.ownerId))
            )
        }

        // ---------- the platform's own ads ----------
        on("GET", "/public-api/advertisement") {
            Reply.wrapped(JSONArray(store.seed.array("advertisements").map { ad ->
                JSONObject(ad.toString()).put("clickCount", store.adClicks[ad.getInt("id")] ?: 0)
                    .put("createdAt", Store.iso(Store.now())).put("updatedAt", Store.iso(Store.now()))
            }))
        }
        on("POST", "/public-api/advertisement/click/{id}") { call ->
            val id = call.pathInt("id")
            // An ad never clicked starts at 1. The read and the write sit under one lock on store,
            // so concurrent clicks are not lost.
            synchronized(store) { store.adClicks[id] = (store.adClicks[id] ?: 0) + 1 }
            Reply.wrapped(JSONObject().put("id", id))
        }
        on("GET", "/images/{id}") { call ->
            val bytes = store.imageBytes[call.pathInt("id")] ?: Reply.fail(404, "No such image", call)
            Reply.bytes(bytes, "image/jpeg")
        }
    }

    fun offer(call: Call, name: String): Store.Offer = store.offer(call.pathInt(name)) ?: Reply.fail(404, "No such offer", call)

    private fun owned(call: Call, name: String): Store.Offer {
        val offer = offer(call, name)
        if (offer.ownerId != call.user().id) Reply.fail(403, "Not the owner", call)
        return offer
    }

    /** Sets an offer from a create or edit request (JSON body). */
    private fun fill(offer: Store.Offer, call: Call) {
        val body = call.jsonObject()
        val name = body.optString("name").trim()
        if (name.isEmpty()) Reply.fail(400, "The name is empty", call)
        if (!body.has("price") || body.optInt("price", -1) < 0) Reply.fail(400, "The price is wrong", call)
        store.province(body.optInt("provinceId")) ?: Reply.fail(400, "No such province", call)
        // Matching is a lowercase substring test over the name and description together, so a
        // forbidden word inside a longer word also fails. The error names the first listed word
        // that matches.
        val forbidden = store.seed.json.getJSONArray("forbiddenWords").let { w -> (0 until w.length()).map { w.getString(it).lowercase() } }
        val text = "$name ${body.optString("description")}".lowercase()
        forbidden.firstOrNull { text.contains(it) }?.let { Reply.fail(400, "Forbidden word: $it", call) }
        offer.name = name
        offer.description = body.optString("description")
        offer.price = body.getInt("price")
        offer.provinceId = body.getInt("provinceId")
        // org.json isNull is also true for a missing key, so an absent cityId clears the city just
        // as an explicit null does.
        offer.cityId = if (body.isNull("cityId")) null else body.optInt("cityId")
        val attributes = LinkedHashMap<Int, List<Int>>()
        body.optJSONObject("attributes")?.let { a ->
            for (key in a.keys()) attributes[key.toInt()] = a.getJSONArray(key).let { v -> (0 until v.length()).map { v.getInt(it) } }
        }
        offer.attributes = attributes
        offer.shipping = body.optJSONObject("shipping") ?: JSONObject().put("methodName", "personalOnly")
        offer.updatedAt = Store.now()
    }

    private fun created(offer: Store.Offer) =
        JSONObject().put("id", offer.id).put("name", offer.name).put("description", offer.description).put("price", offer.price.toDouble())

    /** Answers a page of the search that the query of [call] asks for (Q parameters of the v2 lists). */
    private fun searchPage(call: Call, sectionCategory: Int? = null): JSONObject {
        // An explicit category parameter wins. A section's category is used only when positive,
        // since optInt gives 0 for a missing key.
        val category = call.int("category") ?: sectionCategory?.takeIf { it > 0 }
        // Sorting is descending unless desc is exactly 0, so an absent desc also sorts descending.
        val found = store.search(
            query = call.value("query"), category = category, province = call.int("province"), city = call.int("city"),
            minPrice = call.int("minPrice"), maxPrice = call.int("maxPrice"), attributes = attributes(call),
            order = call.value("order"), descending = call.value("desc") != "0",
        )
        val result = page(found, call) { simple(it, call.userOrNull()) }
        // the found offers' categories with all above them, as the category picker walks down from the top
        val categories = found.map { it.categoryId }.distinct().flatMap { store.categoryPath(it) }.distinctBy { it.getInt("id") }
        return result.put("filterCategories", JSONArray(categories.map {
            JSONObject().put("id", it.getInt("id")).put("name", it.getString("name")).put("parentId", it.optInt("parentId").takeIf { p -> p > 0 } ?: JSONObject.NULL)
        }))
    }

    /** The attribute values a search asks for: query parameters named by attribute id, each repeated for every value. */
    fun attributes(call: Call): Map<Int, List<Int>> =
        call.query.filterKeys { it.toIntOrNull() != null }.map { (k, v) -> k.toInt() to v.mapNotNull { it.toIntOrNull() } }.toMap()

    private fun assistant(assistant: JSONObject, call: Call, offers: JSONObject?) = JSONObject()
        .put("assistantCode", assistant.getString("code"))
        .put("childOffersTitle", assistant.getString("title"))
        .put("offers", offers ?: JSONObject().let {
            val found = store.search(category = assistant.optInt("category"))
            it.put("count", found.size).put("items", JSONArray(found.take(SHORT_LIST).map { o -> simple(o, call.userOrNull()) })).put("filterCategories", JSONArray())
        })

    fun <T> page(list: List<T>, call: Call, view: (T) -> JSONObject): JSONObject {
        // limit defaults to 30 when it is missing or not positive, and page is zero-based with
        // negatives clamped to 0. count is always the full size. Example: 65 offers, limit 30 and
        // page 2 give items 61 to 65 with a count of 65.
        val limit = call.int("limit")?.takeIf { it > 0 } ?: 30
        val page = call.int("page")?.coerceAtLeast(0) ?: 0
        return JSONObject().put("count", list.size).put("items", JSONArray(list.drop(page * limit).take(limit).map(view)))
    }

    fun simple(offer: Store.Offer, viewer: Store.User?) = JSONObject()
        .put("id", offer.id).put("name", offer.name).put("price", offer.price)
        .put("imagePath", offer.images.firstOrNull()?.path ?: "")
        .put("isPromoted", offer.promoted).put("isFavorite", store.isFavourite(viewer, offer))
        .put("transactionUsername", JSONObject.NULL)

    fun owner(userId: Int): JSONObject {
        val user = store.user(userId)
        return JSONObject().put("id", userId).put("username", user?.username ?: "")
            .put("soldCount", store.offers.count { it.ownerId == userId && it.status == Store.SOLD })
            .put("recommendationsCount", store.offers.count { it.ownerId == userId && it.rated == true })
            .put("avatarPath", user?.avatarPath ?: "")
    }

    /** The offer's shipping as the details, summary and basket read it. */
    fun shipping(offer: Store.Offer): JSONObject {
        val s = offer.shipping
        val methodName = s.optString("methodName", "personalOnly")
        val method = store.seed.json.getJSONArray("shippingMethods").objects().firstOrNull { it.getString("name") == methodName }
        val choice = method?.optJSONArray("choices")?.objects()?.firstOrNull { it.getString("name") == s.optString("choiceName") }
        // A seeded choice's price string wins over customPrice, which is truncated to Int, so
        // 12.99 becomes 12. With neither, price is JSON null.
        val price = when {
            choice != null -> choice.getString("price").toInt()
            !s.isNull("customPrice") && s.has("customPrice") -> s.optDouble("customPrice").toInt()
            else -> JSONObject.NULL
        }
        return JSONObject()
            .put("methodName", methodName)
            .put("methodLabel", method?.getString("label") ?: methodName)
            .put("choiceName", if (choice != null) choice.getString("name") else JSONObject.NULL)
            .put("shippingName", choice?.getString("label") ?: s.opt("customName") ?: JSONObject.NULL)
            .put("methodDescription", choice?.getString("description") ?: JSONObject.NULL)
            .put("price", price)
            .put("personalAvailable", s.optBoolean("personalAvailable", methodName != "inpost" && methodName != "other"))
    }

    private fun attributeList(offer: Store.Offer) = JSONArray(offer.attributes.flatMap { (attributeId, valueIds) ->
        val attribute = store.attribute(attributeId)
        valueIds.map { valueId ->
            val value = attribute?.getJSONArray("values")?.objects()?.firstOrNull { it.getInt("id") == valueId }
            JSONObject().put("attribute", attribute?.getString("name") ?: "").put("value", value?.getString("name") ?: "")
                .put("attributeId", attributeId).put("valueId", valueId).put("type", attribute?.getString("type") ?: "select")
                .put("attributeName", attribute?.getString("name") ?: "").put("valueName", value?.getString("name") ?: "")
        }
    })

    /** Offer details: the fields of both models that read this path (ProductNetwork and v2 ProductOfferResponse). */
    fun details(offer: Store.Offer, viewer: Store.User?) = JSONObject()
        .put("id", offer.id).put("name", offer.name).put("description", offer.description)
        .put("categoryId", offer.categoryId).put("categoryName", store.category(offer.categoryId)?.getString("name") ?: "")
        .put("categoryPath", JSONArray(store.categoryPath(offer.categoryId).map { it.getString("name") }))
        .put("location", store.location(offer.provinceId, offer.cityId))
        .put("provinceId", offer.provinceId).put("cityId", offer.cityId ?: JSONObject.NULL)
        .put("price", offer.price).put("isPromoted", offer.promoted).put("isFavorite", store.isFavourite(viewer, offer))
        .put("shipping", shipping(offer)).put("attributes", attributeList(offer))
        .put("images", JSONArray(offer.images.map { it.path }))
        .put("owner", owner(offer.ownerId))
        .put("showRateButton", viewer != null && offer.buyerId == viewer.id && offer.rated == null)

    private fun categoryNetwork(c: JSONObject) = JSONObject()
        .put("id", c.getInt("id")).put("name", c.getString("name"))
        .put("imagePath", c.opt("imagePath") ?: JSONObject.NULL).put("aliasName", c.opt("aliasName") ?: JSONObject.NULL)
        .put("isMain", c.optBoolean("isMain")).put("showAllButton", c.optBoolean("showAllButton")).put("parentId", c.optInt("parentId"))

    private fun oldCategory(c: JSONObject) = categoryNetwork(c)
        .put("imagePath", c.optString("imagePath", "")).put("level", store.categoryPath(c.getInt("id")).size)
        .put("createdAt", Store.now()).put("updatedAt", Store.now())

    private fun province(id: Int?) = store.province(id)?.let {
        JSONObject().put("id", it.getInt("id")).put("name", it.getString("name")).put("createdAt", Store.now()).put("updatedAt", Store.now())
    }

    /** A user as the old offer model reads it (ProductUser). */
    private fun productUser(userId: Int?): Any = store.user(userId)?.let { AccountRoutes(store).profileResult(it, false).getJSONObject(F.user()) } ?: JSONObject.NULL

    /** An offer as the old generation reads it (old ProductOffer model and _ProductDetails). */
    fun oldOffer(offer: Store.Offer, viewer: Store.User?): JSONObject {
        val shipping = shipping(offer)
        // PUBLISHED, SOLD and WITHDRAWN map to ids 1, 3 and 4; every other status maps to 2.
        val status = when (offer.status) { Store.PUBLISHED -> 1; Store.SOLD -> 3; Store.WITHDRAWN -> 4; else -> 2 }
        val category = store.category(offer.categoryId)?.let { oldCategory(it) } ?: JSONObject().put("id", offer.categoryId)
        val city = store.city(offer.cityId)?.let {
            JSONObject().put(F.id(), it.getInt("id")).put(F.name(), it.getString("name")).put(F.province(), province(it.getInt("provinceId")))
                .put(F.createdAt(), Store.now()).put(F.updatedAt(), Store.now())
        }
        // Only a thread about this offer, with the viewer as a member and no basket shipping,
        // counts. A basket-shipping thread is therefore never reported as the offer's
        // conversation.
        val thread = viewer?.let { v -> store.threads.firstOrNull { it.offerId == offer.id && v.id in it.memberIds && it.basketShippingId == null } }
        return JSONObject()
            .put(F.id(), offer.id).put(F.name(), offer.name).put(F.description(), offer.description)
            .put(F.price(), offer.price).put(F.sellPrice(), offer.price)
            .put(F.deliveryPrice(), shipping.opt("price")?.takeIf { it != JSONObject.NULL }?.toString() ?: JSONObject.NULL)
            .put(F.isFavorite(), store.isFavourite(viewer, offer))
            .put("isSold", offer.status == Store.SOLD).put(F.isRated(), offer.rated != null)
            .put(F.showRateButton(), viewer != null && offer.buyerId == viewer.id && offer.rated == null)
            .put(F.onlyPersonalCollection(), shipping.getString("methodName") == "personalOnly")
            .put(F.personalCollectionPossible(), shipping.optBoolean("personalAvailable"))
            .put(F.messageThreadId(), thread?.id ?: JSONObject.NULL)
            .put(F.productCategory(), category)
            .put(F.productOfferStatus(), JSONObject().put(F.id(), status).put(F.name(), offer.status).put(F.label(), offer.status))
            .put(F.owner(), productUser(offer.ownerId)).put(F.buyer(), productUser(offer.buyerId))
            .put(F.province(), province(offer.provinceId) ?: JSONObject.NULL).put(F.city(), city ?: JSONObject.NULL)
            .put(F.images(), JSONArray(offer.images.map {
                JSONObject().put(F.id(), it.id).put(F.imagePath(), it.path).put(F.createdAt(), offer.createdAt).put(F.updatedAt(), offer.updatedAt)
            }))
            .put(F.attributes(), attributeList(offer))
            .put(F.productOfferServiceFlags(), JSONArray()).put(F.userCharges(), JSONArray())
            .put("reservedTo", JSONObject.NULL).put("soldAt", offer.soldAt ?: JSONObject.NULL)
            .put(F.createdAt(), Store.iso(offer.createdAt)).put(F.updatedAt(), Store.iso(offer.updatedAt))
    }

    companion object {
        const val SHORT_LIST = 10
    }
}
