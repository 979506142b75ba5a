/*
 * Carries a paged product-offer list response plus the source url, with a multi-line text form for
 * output.
 */
package pl.pritalia.data.model.RequestResult

import pl.pritalia.data.model.ProductOffer

data class ProductOfferRequestResult(
    val url: String?,
    val success: Boolean,
    val code: Int,
    val message: String?,
    val list: List<ProductOffer>?,

    val page: Int = 0,
    val limit: Int = 100) {
    /**
     * Replaces the generated data-class format with one "name = value" line per property, each
     * ending in a newline. Nulls print as "null", and the list is rendered by each ProductOffer's
     * own toString.
     */
    override fun toString(): String {
        return "url = $url\n" +
                "success = $success\n" +
                "code = $code\n" +
                "message = $message\n" +
                "list = $list\n" +
                "page = $page\n" +
                "limit = $limit\n"
    }
}
