/*
 * Maps an ItemImage to its id as text, which fits a joinToString transform.
 */
package pl.pritalia.util.api

import pl.pritalia.data.model.ItemImage

internal object ImageIdTransform : (ItemImage) -> CharSequence {

    override fun invoke(image: ItemImage): CharSequence = image.id.toString()
}
