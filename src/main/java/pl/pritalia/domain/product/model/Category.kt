/*
 * Domain category made Parcelable through @Parcelize. ProductCategoryMapper fills in hasChildren
 * from the sibling list.
 */
package pl.pritalia.domain.product.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Category(
    val id: Int,
    val name: String,
    val imagePath: String?,
    val aliasName: String?,
    val isMain: Boolean,
    val showAllButton: Boolean,
    val parentId: Int,
    val hasChildren: Boolean
) : Parcelable
