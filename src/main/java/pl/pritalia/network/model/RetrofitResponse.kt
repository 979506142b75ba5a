/*
 * Captured response: HTTP status code and optional body text.
 */
package pl.pritalia.network.model

data class RetrofitResponse(
    val httpCode: Int,
    val body: String?
)
