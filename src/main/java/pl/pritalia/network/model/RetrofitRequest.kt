/*
 * Captured request: URL, method, header name-value pairs and optional body text.
 */
package pl.pritalia.network.model

data class RetrofitRequest(
    val url: String,
    val method: String,
    val headers: List<Pair<String, String>>,
    val body: String?
)
