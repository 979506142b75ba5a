package pl.pritalia.stubserver

/*
 * Part of the stand-in server (see StubServer): its one in-memory store. Users and their tokens,
 * offers, announcements, favourites, baskets, orders, message threads, price proposals, contact
 * messages and uploaded logs live here while the server runs; the catalogue comes from the seed.
 */

import org.json.JSONArray
import org.json.JSONObject
import pl.pritalia.data.constants.ProductOfferStatus
import pl.pritalia.data.constants.SaleOrderStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

class Store(val seed: Seed) {

    class User(val id: Int, var email: String, var username: String, var password: String) {
        var token: String? = null
        var activationToken: String? = UUID.randomUUID().toString()
        var active = false // until the activation link is used
        var isNew = false // a social log-in's account still waiting for its username and terms
        var removed = false
        var agreeMarketing = false
        val profile = JSONObject() // firstName, lastName, phone, about, address, street, province, city, postCode, bankAccount
        var children = JSONArray()
        var avatarPath: String? = null
        val createdAt = now()
        var lastLoggedAt = now()
    }

    class Image(val id: Int, val path: String)

    class Offer(val id: Int, val ownerId: Int, var categoryId: Int) {
        var name = ""
        var description = ""
        var price = 0
        var provinceId = 1 // an offer always has a province (the app's models require one)
        var cityId: Int? = null
        var attributes = LinkedHashMap<Int, List<Int>>() // attribute id -> value ids
        var shipping = JSONObject() // methodName, choiceName, customName, customPrice, personalAvailable
        val images = ArrayList<Image>()
        var status = DRAFT // DRAFT, PUBLISHED, WITHDRAWN, SOLD
        var promotedUntil = 0L
        var buyerId: Int? = null
        var soldAt: String? = null
        var paid = false
        var rated: Boolean? = null
        val createdAt = now()
        var updatedAt = now()
        val promoted get() = promotedUntil > Date().time
    }

    class Announcement(val id: Int, val ownerId: Int, var categoryId: Int) {
        var title = ""
        var content = ""
        var provinceId: Int? = null
        var cityId: Int? = null
        val images = ArrayList<Image>()
        var status = "published"
        val createdAt = now()
        var updatedAt = now()
    }

    class Order(val id: Int, val buyerId: Int, val offerIds: List<Int>, val total: Int, val chargeIds: List<Int> = emptyList()) {
        var status = SaleOrderStatus.PLACED
        val token: String = UUID.randomUUID().toString()
        var parcelLockerCode: String? = null
        val createdAt = now()
    }

    class Message(val id: Int, val senderId: Int, val content: String) {
        val sentAt = now()
    }

    class Thread(val id: Int, val title: String, val memberIds: Set<Int>, val offerId: Int?, val announcementId: Int?) {
        val messages = ArrayList<Message>()
        var basketShippingId: Int? = null
        var closed = false
        val createdAt = now()
    }

    /** A buyer's request to a seller to set the delivery of the seller's items in the basket. */
    class BasketShipping(val id: Int, val buyerId: Int, val sellerId: Int) {
        var status = "pending" // ready, pending, required, canceled
        var shippingName: String? = null
        var shippingPrice: Int? = null
        var unavailableSome = false
        var unavailableAll = false
        var threadId = 0
    }

    class PriceProposal(val id: Int, val offerId: Int, val buyerId: Int, val price: Int, val threadId: Int) {
        var status = "created" // created, accepted, rejected
        val createdAt = now()
    }

    var baseUrl = ""
    val imageBytes = HashMap<Int, ByteArray>()

    /** Keeps an uploaded image, which the server then serves at its path. */
    @Synchronized
    fun addImage(content: ByteArray): Image {
        val id = nextId()
        imageBytes[id] = content
        return Image(id, "$baseUrl/images/$id")
    }

    private val ids = AtomicInteger(1000)
    fun nextId() = ids.incrementAndGet()

    val users = ArrayList<User>()
    val offers = ArrayList<Offer>()
    val announcements = ArrayList<Announcement>()
    val favourites = HashMap<Int, MutableSet<Int>>() // user id -> offer ids
    val favouriteAnnouncements = HashMap<Int, MutableSet<Int>>()
    val baskets = HashMap<Int, MutableList<Int>>() // user id -> offer ids
    val basketShippings = ArrayList<BasketShipping>()
    val orders = ArrayList<Order>()
    val threads = ArrayList<Thread>()
    val proposals = ArrayList<PriceProposal>()
    val contactMessages = ArrayList<JSONObject>()
    val adClicks = HashMap<Int, Int>()
    val logs = ArrayList<Map<String, String>>()
    val mails = HashMap<String, MutableList<String>>() // e-mail address -> tokens sent to it

    // ---------- users ----------

    @Synchronized
    fun register(email: String, username: String, password: String, agreeMarketing: Boolean): User? {
        if (users.any { !it.removed && (it.email.equals(email, true) || it.username.equals(username, true)) }) return null
        val user = User(nextId(), email, username, password)
        user.agreeMarketing = agreeMarketing
        users.add(user)
        mail(email, user.activationToken!!)
        return user
    }

    @Synchronized
    fun logIn(user: User): String = (user.token ?: UUID.randomUUID().toString()).also {
        user.token = it
        user.lastLoggedAt = now()
    }

    @Synchronized
    fun userByLogin(login: String?) = users.firstOrNull { !it.removed && (it.email.equals(login, true) || it.username.equals(login, true)) }

    @Synchronized
    fun userByToken(token: String?) = if (token.isNullOrEmpty()) null else users.firstOrNull { !it.removed && it.token == token }

    @Synchronized
    fun user(id: Int?) = users.firstOrNull { it.id == id }

    @Synchronized
    fun mail(email: String, token: String) {
        mails.getOrPut(email.lowercase()) { ArrayList() }.add(token)
    }

    // ---------- catalogue ----------

    fun categories() = seed.array("categories")
    fun category(id: Int?) = categories().firstOrNull { it.getInt("id") == id }

    /** The category and all below it. */
    fun categoryTree(id: Int): Set<Int> {
        val all = HashSet<Int>()
        var next = setOf(id)
        while (next.isNotEmpty()) {
            all.addAll(next)
            next = categories().filter { it.optInt("parentId") in next && it.getInt("id") !in all }.map { it.getInt("id") }.toSet()
        }
        return all
    }

    fun categoryPath(id: Int): List<JSONObject> {
        val path = ArrayList<JSONObject>()
        var current = category(id)
        while (current != null && path.size < 10) {
            path.add(0, current)
            current = category(current.optInt("parentId"))
        }
        return path
    }

    fun province(id: Int?) = seed.array("provinces").firstOrNull { it.getInt("id") == id }
    fun city(id: Int?) = seed.array("cities").firstOrNull { it.getInt("id") == id }
    fun template(categoryId: Int): JSONObject? {
        val templates = seed.array("templates")
        return categoryPath(categoryId).reversed().firstNotNullOfOrNull { c -> templates.firstOrNull { it.getInt("categoryId") == c.getInt("id") } }
    }

    fun attribute(id: Int) = seed.array("templates").flatMap { it.getJSONArray("attributes").objects() }.firstOrNull { it.getInt("id") == id }
    fun charges() = seed.array("charges")

    fun location(provinceId: Int?, cityId: Int?) =
        listOfNotNull(city(cityId)?.getString("name"), province(provinceId)?.getString("name")).joinToString(", ")

    // ---------- offers ----------

    @Synchronized
    fun offer(id: Int?) = offers.firstOrNull { it.id == id }

    @Synchronized
    fun isFavourite(user: User?, offer: Offer) = user != null && favourites[user.id]?.contains(offer.id) == true

    /**
     * Published offers that match a search: query words, category (and below), province, city,
     * price range and attribute values (attribute id -> any of these value ids), ordered by [order].
     */
    @Synchronized
    fun search(
        query: String? = null, category: Int? = null, province: Int? = null, city: Int? = null,
        minPrice: Int? = null, maxPrice: Int? = null, attributes: Map<Int, List<Int>> = emptyMap(),
        order: String? = null, descending: Boolean = true, owner: Int? = null, status: String? = PUBLISHED,
    ): List<Offer> {
        val categories = category?.takeIf { it > 0 }?.let { categoryTree(it) }
        val words = query?.lowercase()?.split(' ')?.filter { it.isNotBlank() } ?: emptyList()
        val found = offers.filter { o ->
            (status == null || o.status == status) &&
                (owner == null || o.ownerId == owner) &&
                (categories == null || o.categoryId in categories) &&
                (province == null || province <= 0 || o.provinceId == province) &&
                (city == null || city <= 0 || o.cityId == city) &&
                (minPrice == null || o.price >= minPrice) && (maxPrice == null || o.price <= maxPrice) &&
                words.all { w -> o.name.lowercase().contains(w) || o.description.lowercase().contains(w) } &&
                attributes.all { (a, v) -> o.attributes[a]?.any { it in v } == true }
        }
        val sorted = when (order) {
            "price" -> found.sortedBy { it.price }
            "soldAt" -> found.sortedBy { it.soldAt ?: "" }
            else -> found.sortedBy { it.id }
        }
        return if (descending) sorted.reversed().sortedByDescending { it.promoted } else sorted
    }

    // ---------- orders ----------

    @Synchronized
    fun order(id: Int?) = orders.firstOrNull { it.id == id }

    // ---------- messages ----------

    @Synchronized
    fun thread(id: Int?) = threads.firstOrNull { it.id == id }

    /** The thread of these members about this offer or announcement, made when missing. */
    @Synchronized
    fun threadFor(title: String, members: Set<Int>, offerId: Int? = null, announcementId: Int? = null): Thread =
        threads.firstOrNull { it.memberIds == members && it.offerId == offerId && it.announcementId == announcementId && it.basketShippingId == null }
            ?: Thread(nextId(), title, members, offerId, announcementId).also { threads.add(it) }

    @Synchronized
    fun send(thread: Thread, sender: User, content: String): Message =
        Message(nextId(), sender.id, content).also { thread.messages.add(it) }

    companion object {
        /** Offer statuses, named as the app reads them (data/constants/ProductOfferStatus). */
        val DRAFT: String = ProductOfferStatus.DRAFT.type
        val PUBLISHED: String = ProductOfferStatus.PUBLISHED.type
        val WITHDRAWN: String = ProductOfferStatus.WITHDRAWN.type
        val SOLD: String = ProductOfferStatus.SOLD.type

        const val DATE_PATTERN = "yyyy-MM-dd HH:mm:ss"
        fun now(): String = SimpleDateFormat(DATE_PATTERN, Locale.ROOT).format(Date())
        fun later(days: Int): String = SimpleDateFormat(DATE_PATTERN, Locale.ROOT).format(Date(Date().time + days * 86_400_000L))
        /** A stored date as the old models read it: with a 'T' and a numeric zone offset. */
        fun iso(date: String): String =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT).format(SimpleDateFormat(DATE_PATTERN, Locale.ROOT).parse(date)!!)
    }
}
