/*
 * Pairs one logged HTTP request with the response it received.
 */
package pl.pritalia.retrofit.base.model

data class RetrofitLog(
    val request: RetrofitRequest,
    val response: RetrofitResponse,
)
