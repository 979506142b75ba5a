/*
 * Packs filter options, a category-visibility flag and a category list into a Parcel and rebuilds
 * them. Each list is stored as its size followed by its entries, so the reader knows how many
 * entries to pull.
 */
package pl.pritalia.ui.product.search.filter

import android.os.Parcel
import android.os.Parcelable
import pl.pritalia.domain.product.model.SimpleCategory

data class FilterArgs(
    val options: List<FilterOption>,
    val showCategories: Boolean,
    val filterCategories: List<SimpleCategory> = emptyList(),
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order (option count, options, flag, category count, categories) must match
     * createFromParcel exactly, or later fields will be read misaligned.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(options.size)
        options.forEach { out.writeParcelable(it, flags) }
        // The flag is stored as an int, and any nonzero value reads back as true.
        out.writeInt(if (showCategories) 1 else 0)
        out.writeInt(filterCategories.size)
        filterCategories.forEach { out.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<FilterArgs> {
                // Entries are read as-is; nulls are not rejected.
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): FilterArgs {
                    val optionsCount = parcel.readInt()
                    // For example, a count of 2 makes exactly two readParcelable calls before the
                    // flag is read.
                    val options = List(optionsCount) {
                        // FilterArgs' class loader is used to resolve the parcelled FilterOption
                        // and SimpleCategory classes.
                        parcel.readParcelable<FilterOption>(FilterArgs::class.java.classLoader)
                    } as List<FilterOption>

                    val showCategories = parcel.readInt() != 0

                    val categoriesCount = parcel.readInt()
                    val categories = List(categoriesCount) {
                        parcel.readParcelable<SimpleCategory>(FilterArgs::class.java.classLoader)
                    } as List<SimpleCategory>

                    return FilterArgs(
                        options = options,
                        showCategories = showCategories,
                        filterCategories = categories,
                    )
                }

                override fun newArray(size: Int): Array<FilterArgs?> = arrayOfNulls(size)
            }
    }
}
