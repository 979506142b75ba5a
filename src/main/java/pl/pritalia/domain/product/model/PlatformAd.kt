/*
 * Domain ad with an id, an image path and a click URL, filled by PlatformAdMapper.
 */
package pl.pritalia.domain.product.model

data class PlatformAd(
    val id: Int,
    val imagePath: String,
    val clickUrl: String
)
