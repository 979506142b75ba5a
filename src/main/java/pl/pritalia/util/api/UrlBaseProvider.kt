/*
 * Returns the base API URL from SecretKeyProvider, read again on every call.
 */
package pl.pritalia.util.api

import pl.pritalia.util.SecretKeyProvider

internal object UrlBaseProvider : () -> String {

    override fun invoke(): String =
        SecretKeyProvider.API.Url.base()
}
