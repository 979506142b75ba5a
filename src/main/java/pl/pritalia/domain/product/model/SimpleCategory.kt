/*
 * Holds a category's id and name plus an optional parent id that defaults to null; Parcelize makes
 * it parcelable.
 */
package pl.pritalia.domain.product.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SimpleCategory(
    val id: Int,
    val name: String,
    val parentId: Int? = null
) : Parcelable
