/*
 * Joins the mosquito base URL, the API path and the entry endpoint with File.separator, reading
 * all three again on every call.
 */
package pl.pritalia.util.api

import java.io.File

import pl.pritalia.util.SecretKeyProvider

internal object MosquitoUrlProvider : () -> String {

    override fun invoke(): String =
        "${SecretKeyProvider.API.Url.mosquitoBase()}${File.separator}${SecretKeyProvider.API.Url.api()}${File.separator}${SecretKeyProvider.API.Endpoint.entry()}"
}
