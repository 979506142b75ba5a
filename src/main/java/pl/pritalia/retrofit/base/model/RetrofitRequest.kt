/*
 * Captures one HTTP request; headers are pairs, so repeated names survive.
 */
package pl.pritalia.retrofit.base.model

import kotlin.Pair

data class RetrofitRequest(
    val url: String,
    val method: String,
    val headers: List<Pair<String, String>>,
    val body: String?,
)
