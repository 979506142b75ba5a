/*
 * Pairs one captured request with the response it received.
 */
package pl.pritalia.network.model

data class RetrofitLog(val request: RetrofitRequest, val response: RetrofitResponse)
