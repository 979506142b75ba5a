/*
 * Builds broadcast action names lazily as the app package name followed by the hash code of a
 * fixed per-event suffix. Each value is computed on first access and then cached, so
 * App.applicationContext() must be ready by that first read.
 */
package pl.pritalia.data.constants

import pl.pritalia.App

object BroadcastAction {

    /**
     * This prefix goes inside every hashed suffix, so changing it changes every action name.
     */
    internal val ACTION_PREFIX = "ACTION_FCM"

    /**
     * The leading dot is part of the hashed text, so the result is the package name directly
     * followed by a signed decimal Int, which may start with a minus sign.
     */
    val FCM_TOKEN_GENERATED: String by lazy {
        App.applicationContext().packageName + (".$ACTION_PREFIX" + "_PUSH_TOKEN_GENERATED").hashCode()
    }

    val FCM_PUSH_PRICE_PROPOSAL_MESSAGE: String by lazy {
        App.applicationContext().packageName + (".$ACTION_PREFIX" + "_PUSH_PPM").hashCode()
    }

    val FCM_PUSH_FAVOURITE_ANNOUNCEMENTS_CHANGED: String by lazy {
        App.applicationContext().packageName +
                (".$ACTION_PREFIX" + "_FAVOURITE_ANNOUNCEMENTS_CHANGED").hashCode()
    }

    val FCM_PUSH_FAVOURITE_PRODUCTS_CHANGED: String by lazy {
        App.applicationContext().packageName +
                (".$ACTION_PREFIX" + "_FAVOURITE_PRODUCTS_CHANGED").hashCode()
    }

    val FCM_PUSH_CONVERSATION_MESSAGE: String by lazy {
        App.applicationContext().packageName +
                (".$ACTION_PREFIX" + "_CONVERSATION_MESSAGE").hashCode()
    }

    val FCM_PUSH_SALE_ORDER_STATUS: String by lazy {
        App.applicationContext().packageName +
                (".$ACTION_PREFIX" + "_SALE_ORDER_STATUS").hashCode()
    }

    val FCM_PUSH_PRODUCT_OFFER_SOLD: String by lazy {
        App.applicationContext().packageName +
                (".$ACTION_PREFIX" + "_PRODUCT_OFFER_SOLD").hashCode()
    }

}
