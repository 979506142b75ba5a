// Stand-in for Google Maps SDK (play-services-maps): a marker on the plain map.
package com.google.android.gms.maps.model

class Marker internal constructor(val position: LatLng, val title: String?) {
    var tag: Any? = null
    var icon: BitmapDescriptor? = null
        private set

    fun setIcon(descriptor: BitmapDescriptor?) {
        icon = descriptor
    }
}
