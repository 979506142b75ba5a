/*
 * Holds one image's id and url; either one may be null.
 */
package pl.pritalia.domain.product.model.temp

data class _ItemImageOld(
    val id: Long?,
    val url: String?,
)
