/*
 * Maps a ProductAd to ProductAdUI, copying only id, click URL and image path.
 */
@file:JvmName("ProductAdKt")

package pl.pritalia.data.model.product

import pl.pritalia.domain.model.product.ProductAdUI

fun ProductAd.toUi(): ProductAdUI {
    return ProductAdUI(
        id = this.id,
        clickUrl = this.clickUrl,
        imagePath = this.imagePath
    )
}
