/*
 * Handlers registered through the server's on(method, path) read the call's fields, change the
 * users, offers, orders and announcements held in the shared Store, and answer through
 * Reply.wrapped or Reply.json. Reply.fail ends a handler at once: the code after it uses the
 * checked values as non-null, so it cannot return normally. Log-in goes through store.logIn before
 * the answer carries user.token, and logout and removal set that token to null. Removal only marks
 * the user and withdraws their unsold offers. The profile, counter and statistics answers are
 * counted afresh from the store's offers on each call.
 */
package pl.pritalia.stubserver

/*
 * Part of the stand-in server (see StubServer): accounts. Register, activate, log in (a token that
 * later calls carry in X-AUTH-TOKEN), social log-in, password reset and change, log out, profile
 * read and update, counters, statistics, account removal.
 */

import org.json.JSONArray
import org.json.JSONObject
import pl.pritalia.data.constants.SaleOrderStatus
import pl.pritalia.util.api.ResultErrorCodes
import pl.pritalia.util.SecretKeyProvider.API.Fields as F

class AccountRoutes(private val store: Store) {

    fun register(server: StubServer) = with(server) {
        on("POST", "/api/public/security/register") { call ->
            val email = call.value("email")?.trim().orEmpty()
            val password = call.value("plainPassword[first]") ?: call.value("password")
            val username = call.value("username")?.trim().takeUnless { it.isNullOrEmpty() } ?: email.substringBefore('@')
            if (!email.contains('@') || password.isNullOrEmpty()) Reply.fail(400, "E-mail and password are required", call)
            if (call.bool("agreeTerms") == false) Reply.fail(400, "The terms must be accepted", call)
            val user = store.register(email, username, password, call.bool("agreeMarketing") ?: false)
                ?: Reply.fail(409, "This user already exists", call)
            Reply.wrapped(JSONObject().put("id", user.id).put("email", user.email).put("username", user.username))
        }
        on("POST", "/api/public/security/activate-account") { call ->
            val token = call.json as? String ?: call.value("accountActivationToken") ?: call.value("token")
            val user = store.users.firstOrNull { it.activationToken != null && it.activationToken == token }
                ?: Reply.fail(404, "Unknown activation token", call)
            user.active = true
            user.activationToken = null
            Reply.wrapped(JSONObject().put("id", user.id))
        }
        on("POST", "/api/public/security/login") { call ->
            val user = store.userByLogin(call.value("email") ?: call.value("username"))
            if (user == null || user.password != call.value("password")) Reply.fail(401, "Wrong e-mail or password", call)
            if (!user.active) Reply.fail(403, "The account is not active", call, ResultErrorCodes.Security.userNotActive())
            store.logIn(user)
            Reply.wrapped(loginBody(user, call))
        }
        on("POST", "/api/public/security/social-login") { call ->
            val email = call.value("email") ?: Reply.fail(400, "E-mail is required", call)
            // the old generation sends the username under its own name, the new one as a proposal
            val username = (call.value(F.username()) ?: call.value("usernameProposal"))?.trim().takeUnless { it.isNullOrEmpty() }
            // A first log-in makes the account, which is new until its username and terms come.
            val user = store.userByLogin(email) ?: store.register(
                email, "${email.substringBefore('@')}-${store.nextId()}", java.util.UUID.randomUUID().toString(), false
            )!!.also { u ->
                u.active = true
                u.isNew = true
                call.value("firstName")?.let { u.profile.put("firstName", it) }
                call.value("lastName")?.let { u.profile.put("lastName", it) }
            }
            if (user.isNew && call.bool("agreeTerms") == true) {
                if (username != null && store.userByLogin(username).let { it != null && it != user }) Reply.fail(409, "This username is taken", call)
                username?.let { user.username = it }
                user.agreeMarketing = call.bool("agreeMarketing") ?: false
                user.isNew = false
            }
            store.logIn(user)
            Reply.wrapped(loginBody(user, call).put(F.isNew(), user.isNew))
        }
        on("POST", "/api/public/security/request-reset-password") { call ->
            val email = call.json as? String ?: call.value("email")
            val user = store.userByLogin(email) ?: Reply.fail(404, "No user with this e-mail", call)
            val token = java.util.UUID.randomUUID().toString()
            user.profile.put("resetRequestToken", token)
            store.mail(user.email, token)
            Reply.wrapped(JSONObject())
        }
        on("POST", "/api/public/security/reset-password") { call ->
            val token = call.value("resetRequestToken")
            val user = store.users.firstOrNull { token != null && it.profile.optString("resetRequestToken") == token }
                ?: Reply.fail(404, "Unknown reset token", call)
            val password = call.value("password")
            if (password.isNullOrEmpty() || password != call.value("passwordRepeat")) Reply.fail(400, "The passwords differ", call)
            user.password = password
            user.profile.remove("resetRequestToken")
            Reply.wrapped(JSONObject())
        }
        on("POST", "/v2/user-api/user/change-password") { call ->
            val user = call.user()
            if (call.value("oldPassword") != user.password) Reply.fail(400, "The old password is wrong", call)
            val password = call.value("newPassword")
            if (password.isNullOrEmpty()) Reply.fail(400, "The new password is empty", call)
            if (password == user.password) Reply.fail(400, "The new password is the old one", call)
            user.password = password
            Reply.json(JSONObject())
        }
        on("POST", "/api/security/logout") { call ->
            call.user().token = null
            Reply.wrapped(JSONObject())
        }
        on("DELETE", "/v2/user-api/user/account") { call -> remove(call.user()); Reply.json(JSONObject()) }
        on("POST", "/api/user/remove") { call -> remove(call.user()); Reply.wrapped(JSONObject()) }

        on("GET", "/api/user-profile") { call -> Reply.wrapped(profileResult(call.user(), true)) }
        on("GET", "/api/user-profile-inpost") { call -> Reply.wrapped(profileResult(call.user(), true)) }
        on("GET", "/public-api/user-profile-inpost/{id}") { call ->
            val user = store.user(call.pathInt("id"))?.takeUnless { it.removed } ?: Reply.fail(404, "No such user", call)
            Reply.wrapped(profileResult(user, user == call.userOrNull()))
        }
        on("GET", "/v2/user-api/user-profile") { call -> Reply.json(profileNetwork(call.user())) }
        on("PUT", "/v2/user-api/user-profile") { call ->
            val user = call.user()
            val body = call.jsonObject()
            for (key in listOf("firstName", "lastName", "phone", "bankAccount", "about", "address", "street", "province", "city", "postCode")) {
                if (body.has(key)) user.profile.put(key, body.get(key))
            }
            if (body.has("agreeMarketing")) user.agreeMarketing = body.getBoolean("agreeMarketing")
            body.optJSONArray("children")?.let { children ->
                user.children = JSONArray(children.objects().map { c -> JSONObject(c.toString()).also { if (c.isNull("id") || !c.has("id")) it.put("id", store.nextId()) } })
            }
            Reply.json(profileNetwork(user))
        }
        on("GET", "/v2/user-api/user/counters") { call ->
            val user = call.user()
            Reply.json(
                JSONObject()
                    .put("ownedPublishedOffersCount", store.offers.count { it.ownerId == user.id && it.status != Store.SOLD })
                    .put("ownedSoldOffersCount", store.offers.count { it.ownerId == user.id && it.status == Store.SOLD })
                    .put("ownedBoughtOffersCount", store.offers.count { it.buyerId == user.id } + unpaidBought(user).size)
                    .put("ownedAnnouncementsCount", store.announcements.count { it.ownerId == user.id })
            )
        }
        on("GET", "/v2/user-api/user/statistics") { call -> Reply.json(statistics(call.user())) }
        on("GET", "/api/user/statistics") { call -> Reply.wrapped(statistics(call.user())) }
    }

    private fun remove(user: Store.User) {
        user.removed = true
        user.token = null
        store.offers.filter { it.ownerId == user.id && it.status != Store.SOLD }.forEach { it.status = Store.WITHDRAWN }
    }

    /** Offers the user ordered and has not paid yet. */
    fun unpaidBought(user: Store.User) =
        store.orders.filter { it.buyerId == user.id && it.status == SaleOrderStatus.PLACED && it.chargeIds.isEmpty() }.flatMap { it.offerIds }.distinct()

    private fun loginBody(user: Store.User, call: Call) = JSONObject()
        .put("id", user.id)
        .put("userToken", user.token)
        .put("username", user.username)
        .put("email", user.email)
        .put("deviceManufacturer", call.value("deviceManufacturer") ?: "")
        .put("deviceModel", call.value("deviceModel") ?: "")
        .put("lastLoggedAt", user.lastLoggedAt)
        .put("validUntil", Store.later(30))

    /** The user and the profile, as the old profile calls and the account call answer; [own] gives the private fields too. */
    fun profileResult(user: Store.User, own: Boolean): JSONObject {
        val p = user.profile
        val sold = store.offers.count { it.ownerId == user.id && it.status == Store.SOLD }
        val userJson = JSONObject()
            .put(F.id(), user.id)
            .put(F.username(), user.username)
            .put(F.email(), if (own) user.email else "")
            .put(F.agreeMarketing(), user.agreeMarketing)
            .put(F.avatar(), user.avatarPath ?: JSONObject.NULL)
            .put(F.isNew(), store.offers.none { it.ownerId == user.id })
            .put(F.productOffersCount(), store.offers.count { it.ownerId == user.id && it.status == Store.PUBLISHED })
            .put(F.soldProductOffersCount(), sold)
            .put(F.boughtProductOffersCount(), store.offers.count { it.buyerId == user.id })
            .put(F.favoriteProductOffersCount(), store.favourites[user.id]?.size ?: 0)
            .put(F.favoriteAnnouncementsCount(), store.favouriteAnnouncements[user.id]?.size ?: 0)
            .put(F.announcementsCount(), store.announcements.count { it.ownerId == user.id })
            .put(F.recommendedUsersCount(), store.offers.count { it.buyerId == user.id && it.rated == true })
            .put(F.recommendingUsersCount(), store.offers.count { it.ownerId == user.id && it.rated == true })
            .put(F.createdAt(), Store.iso(user.createdAt))
            .put(F.updatedAt(), Store.iso(user.createdAt))
        val profileJson = JSONObject()
            .put(F.id(), user.id)
            .put(F.username(), user.username)
            .put(F.firstName(), p.opt("firstName") ?: JSONObject.NULL)
            .put(F.lastName(), p.opt("lastName") ?: JSONObject.NULL)
            .put(F.phone(), if (own) p.opt("phone") ?: JSONObject.NULL else JSONObject.NULL)
            .put(F.about(), p.opt("about") ?: JSONObject.NULL)
            .put(F.address(), if (own) p.opt("address") ?: JSONObject.NULL else JSONObject.NULL)
            .put(F.bankAccount(), if (own) p.opt("bankAccount") ?: JSONObject.NULL else JSONObject.NULL)
            .put(F.avatarPath(), user.avatarPath ?: JSONObject.NULL)
            .put(F.gender(), JSONObject.NULL)
            .put(F.createdAt(), Store.iso(user.createdAt))
            .put(F.updatedAt(), Store.iso(user.createdAt))
        return JSONObject().put(F.user(), userJson).put(F.profile(), profileJson)
    }

    private fun profileNetwork(user: Store.User): JSONObject {
        val p = user.profile
        val json = JSONObject().put("username", user.username).put("email", user.email).put("agreeMarketing", user.agreeMarketing)
        for (key in listOf("firstName", "lastName", "phone", "bankAccount", "about", "address", "street", "province", "city", "postCode")) {
            json.put(key, p.opt(key) ?: JSONObject.NULL)
        }
        return json.put("children", user.children)
    }

    private fun statistics(user: Store.User): JSONObject {
        val sold = store.offers.filter { it.ownerId == user.id && it.status == Store.SOLD }
        val bought = store.offers.filter { it.buyerId == user.id }
        val days = ((java.util.Date().time - java.text.SimpleDateFormat(Store.DATE_PATTERN, java.util.Locale.ROOT).parse(user.createdAt)!!.time) / 86_400_000L).toInt()
        return JSONObject()
            .put("accountDaysCount", days)
            .put("allAnnouncementsCount", store.announcements.count { it.ownerId == user.id })
            .put("boughtProductOffersCost", bought.sumOf { it.price })
            .put("boughtProductOffersCount", bought.size)
            .put("soldProductOffersCount", sold.size)
            .put("soldProductOffersRevenue", sold.sumOf { it.price })
    }
}
