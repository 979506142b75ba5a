// Stand-in for Google Maps SDK (play-services-maps), which needs Google Play services and never
// readies a map under Robolectric: part of the plain map of stubs/java/com/google/android/gms/maps.
package com.google.android.gms.maps

fun interface OnMapReadyCallback {
    fun onMapReady(map: GoogleMap)
}
