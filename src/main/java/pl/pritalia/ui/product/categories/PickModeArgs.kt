/*
 * Carries a list of SimpleCategory through a Parcel. writeToParcel writes the count and then each
 * entry, and the private constructor reads that count and then that many parcelables in the same
 * order, so the two must stay in step.
 */
package pl.pritalia.ui.product.categories

import android.os.Parcel
import android.os.Parcelable
import pl.pritalia.domain.product.model.SimpleCategory

data class PickModeArgs(
    val categories: List<SimpleCategory>
): Parcelable {

    // Entries read back as null are kept in the list as they are
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        buildList<SimpleCategory?> {
            // The size written first tells the reader how many entries follow. A mismatch would
            // misread the rest of the parcel.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(parcel.readParcelable(PickModeArgs::class.java.classLoader))
            }
        } as List<SimpleCategory>
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(categories.size)
        categories.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PickModeArgs> {
        override fun createFromParcel(parcel: Parcel) = PickModeArgs(parcel)
        override fun newArray(size: Int): Array<PickModeArgs?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PickModeArgs> = Creator()
    }

}
