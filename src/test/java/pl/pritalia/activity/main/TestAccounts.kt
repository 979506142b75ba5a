package pl.pritalia.activity.main

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import pl.pritalia.activity.productOffer.details.ProductOfferDetailsActivity
import pl.pritalia.activity.productOffer.owner.ProductOfferDetailsOwnerActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.repository.AccountRepository
import pl.pritalia.data.repository.ProductOfferRepository
import pl.pritalia.stubserver.Store
import pl.pritalia.stubserver.StubServer
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/**
 * Accounts and the program's start for the job tests of the old screens: a fresh account on the
 * stand-in server, logged in through the app's own account repository (as its log-in screen does),
 * and the launcher followed to the screen it opens.
 */
internal object TestAccounts {

    const val PASSWORD = "Haslo#2024"

    /** Registers a new account on the stand-in server and returns its e-mail address; its first log-in activates it. */
    fun create(stubServer: StubServerRule): String {
        val stamp = System.nanoTime()
        val email = "user$stamp@example.com"
        stubServer.store.register(email, "user$stamp", PASSWORD, false)!!
        return email
    }

    /** A new account, logged in. */
    fun logIn(stubServer: StubServerRule): String = create(stubServer).also { logIn(it, PASSWORD) }

    fun logIn(email: String, password: String) {
        val application = ApplicationProvider.getApplicationContext<Application>()
        // An account not yet active first takes the activation link mailed to it, as the log-in screen does.
        val store = StubServer.shared().store
        if (store.userByLogin(email)?.active == false) {
            val token = synchronized(store) { store.mails.getValue(email.lowercase()).first() }
            check(runBlocking(Dispatchers.IO) { AccountRepository(application).activateAccount(token) }.success) { "activation failed" }
        }
        val result = runBlocking(Dispatchers.IO) { AccountRepository(application).logInUser(email, password) }
        check(result.success) { "log-in failed: ${result.result}" }
    }

    /** Starts the program at its launcher and returns the screen the splash screen opens. */
    fun startFromSplash(): Activity {
        Screens.launch()
        val next = Screens.awaitStartedActivity() ?: error("the splash screen opened no screen")
        return Screens.start(next).get().also { Screens.settle() }
    }

    /** A published offer of [ownerEmail] on the stand-in server, sent by InPost parcel locker or picked up. */
    fun publishedOffer(stubServer: StubServerRule, ownerEmail: String, name: String = "Wózek spacerowy", price: Int = 25_000): Store.Offer =
        synchronized(stubServer.store) {
            val store = stubServer.store
            Store.Offer(store.nextId(), store.userByLogin(ownerEmail)!!.id, 11).apply {
                this.name = name
                description = "Mało używany, w dobrym stanie, z osłonką przeciwdeszczową."
                this.price = price
                provinceId = 1
                cityId = 1
                status = Store.PUBLISHED
                shipping = JSONObject().put("methodName", "inpost").put("choiceName", "small").put("personalAvailable", true)
                store.offers.add(this)
            }
        }

    /** The offer as the app reads it from the server (what a list hands to the details screens). */
    fun fetchOffer(id: Int): ProductOffer {
        val application = ApplicationProvider.getApplicationContext<Application>()
        val result = runBlocking(Dispatchers.IO) { ProductOfferRepository(application).fetchProductSingle(id.toLong()) }
        // productSingle answers the owner and the offer as a pair
        return (result.result as Pair<*, *>).second as ProductOffer
    }

    /** Opens offer [id] from [from] as the app's lists do: the owner's view for one's own offer, else the details screen. */
    fun openOffer(from: Activity, id: Int): Activity {
        val offer = fetchOffer(id)
        val screen = if (offer.isOwner) ProductOfferDetailsOwnerActivity::class.java else ProductOfferDetailsActivity::class.java
        return Screens.start(Intent(from, screen).putExtra(Extras.ID, id.toLong()).putExtra(Extras.PRODUCT, offer)).get()
            .also { Screens.settle() }
    }
}
