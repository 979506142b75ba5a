/*
 * Groups result error codes by area as nested objects of accessor functions: security, user
 * device, user, product offer, template, payment, announcement and common. Each accessor passes a
 * fixed string literal to SecretKeyProvider.decode and returns whatever that call yields. The
 * value is therefore computed anew on every call, and nothing is cached. Only Security and
 * UserDevice also expose an errorGroup accessor next to their item codes.
 */
package pl.pritalia.util.api

import pl.pritalia.util.SecretKeyProvider

/**
 * Wyliczenie kodów błędów do zarzadzania oraz łatwego mapowania przypadków wyniku do komunikatów użytkownika.
 */
internal object ResultErrorCodes {
    /**
     * Account and credential codes. The name selfOwner also appears in ProductOffer and
     * Announcement, so callers must go through the enclosing object to get the intended code.
     */
    object Security{
        fun errorGroup(): String = SecretKeyProvider.decode("MTAw")
        fun userAlreadyExists(): String = SecretKeyProvider.decode("RTEwMQ")
        fun userNotFound(): String = SecretKeyProvider.decode("RTEwMg")
        fun userRemovedOrDisabled(): String = SecretKeyProvider.decode("RTEwMw")
        fun userNotActive(): String = SecretKeyProvider.decode("RTEwNA")
        fun badUserData(): String = SecretKeyProvider.decode("RTEwNQ")
        fun selfOwner(): String = SecretKeyProvider.decode("RTEwNg")
        fun loginNotAvailable(): String = SecretKeyProvider.decode("RTEwNw")
        fun badOldPassword(): String = SecretKeyProvider.decode("RTEwOA")
        fun samePasswordError(): String = SecretKeyProvider.decode("RTEwOQ")
    }
    /**
     * Codes for a user's registered device: its push token, system name, mobile token, lookup and
     * expiry.
     */
    object UserDevice{
        fun errorGroup(): String = SecretKeyProvider.decode("MjAw")
        fun emptyPushToken(): String = SecretKeyProvider.decode("RTIwMQ")
        fun emptySystemName(): String = SecretKeyProvider.decode("RTIwMg")
        fun invalidMobileToken(): String = SecretKeyProvider.decode("RTIwMw")
        fun userDeviceNotFound(): String = SecretKeyProvider.decode("RTIwNA")
        fun userDeviceExpired(): String = SecretKeyProvider.decode("RTIwNQ")

    }
    /**
     * User has no errorGroup accessor, unlike Security and UserDevice, so code that reads a group
     * should not expect one here.
     */
    object User{
        fun recipientNotFound(): String = SecretKeyProvider.decode("RTMwMQ")
        fun invalidSendingToSelf(): String = SecretKeyProvider.decode("RTMwMg")
    }
    /**
     * categoryNotAllowed, notPublished and selfOwner share their names with Announcement
     * accessors, so the qualifier decides which code is returned.
     */
    object ProductOffer{
        fun selfOwner(): String = SecretKeyProvider.decode("RTQwMQ")
        fun alreadySold(): String = SecretKeyProvider.decode("RTQwMg")
        fun notFoundOrArchived(): String = SecretKeyProvider.decode("RTQwMw")
        fun notPublished(): String = SecretKeyProvider.decode("RTQwNA")
        fun notOwner(): String = SecretKeyProvider.decode("RTQwNQ")
        fun notSoldYet(): String = SecretKeyProvider.decode("RTQwNg")
        fun noAccessForUser(): String = SecretKeyProvider.decode("RTQwNw")
        fun categoryNotAllowed(): String = SecretKeyProvider.decode("RTQwOA")
        fun notWithdrawn(): String = SecretKeyProvider.decode("RTQwOQ")
    }
    object Template{
        fun notFound(): String = SecretKeyProvider.decode("RTUwMQ")
    }
    object Payment{
        fun environmentNotFound(): String = SecretKeyProvider.decode("RTYwMQ")
    }
    object Announcement{
        fun notPublished(): String = SecretKeyProvider.decode("RTcwMQ")
        fun categoryNotAllowed(): String = SecretKeyProvider.decode("RTcwMg")
        fun selfOwner(): String = SecretKeyProvider.decode("RTcwMw")
    }
    /**
     * Common holds one code for a missing resource that sits outside the area objects above.
     */
    object Common{
        fun resourceNotFound(): String = SecretKeyProvider.decode("RTgwMQ")
    }
}
