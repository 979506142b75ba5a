package pl.pritalia.testing

import org.junit.rules.ExternalResource
import pl.pritalia.data.constants.SaleOrderStatus
import pl.pritalia.stubserver.StubServer
import pl.pritalia.stubserver.Store

/**
 * Starts the stand-in server (pl.pritalia.stubserver.StubServer) once for the test process, on a
 * free loopback port, and sets the system properties pritalia.api.url, pritalia.inpost.url and
 * pritalia.log.url to it, so the app's calls go there. Declare it as a class rule, which runs
 * before Robolectric creates App:
 *
 *     companion object {
 *         @get:ClassRule @JvmStatic val stubServer = StubServerRule()
 *     }
 *
 * The server's state lasts for the process, so each test registers its own users.
 */
class StubServerRule : ExternalResource() {

    val server: StubServer get() = StubServer.shared()

    /** The server's address, with no trailing slash. */
    val url: String get() = server.url

    val store: Store get() = server.store

    override fun before() {
        StubServer.shared()
    }

    /** A user registered on the server, as the register call makes one; null when the e-mail or name is taken. */
    fun registerUser(email: String, password: String, username: String = email.substringBefore('@')): Store.User? =
        store.register(email, username, password, agreeMarketing = false)

    /** The tokens (account activation, password reset) the server sent to this e-mail address, oldest first. */
    fun mails(email: String): List<String> = synchronized(store) { store.mails[email.lowercase()].orEmpty().toList() }

    /** Marks a placed sale order paid, which the payment stand-in never does: its offers are sold to the buyer. */
    fun markPaid(orderId: Int) = synchronized(store) {
        val order = store.order(orderId)?.takeIf { it.status == SaleOrderStatus.PLACED } ?: return@synchronized
        order.status = SaleOrderStatus.PAID
        for (offer in order.offerIds.mapNotNull { store.offer(it) }) {
            offer.status = Store.SOLD
            offer.buyerId = order.buyerId
            offer.soldAt = Store.now()
            offer.paid = true
            store.baskets.values.forEach { it.remove(offer.id) }
        }
    }
}
