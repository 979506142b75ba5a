/*
 * Describes a delivery point's map position and display text; @Parcelize generates the Parcelable
 * code so it can travel in a Bundle.
 */
package pl.pritalia.domain.model.inpost

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryPointUI(
    val name: String,
    val location: LatLng,
    val description: String,
    val openingHours: String,
    val address: String
) : Parcelable
