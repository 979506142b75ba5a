/*
 * Captures the HTTP status code and optional response body text.
 */
package pl.pritalia.retrofit.base.model

data class RetrofitResponse(
    val httpCode: Int,
    val body: String?,
)
