// Stand-in for Google Maps SDK (play-services-maps), which needs Google Play services and never
// readies a map under Robolectric. A plain map: it keeps its markers and camera and shows each
// marker as a button titled with the marker's title in the SupportMapFragment's view; tapping the
// button is a tap on the marker.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap internal constructor(private val onMarkersChanged: (GoogleMap) -> Unit) {

    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    fun interface OnMapClickListener {
        fun onMapClick(point: LatLng)
    }

    interface CancelableCallback {
        fun onFinish()
        fun onCancel()
    }

    private val mutableMarkers = ArrayList<Marker>()
    val markers: List<Marker> get() = mutableMarkers

    /** The point and zoom the camera was last moved to. */
    var cameraPosition: CameraUpdate? = null
        private set

    var isMyLocationEnabled: Boolean = false

    internal var markerClickListener: OnMarkerClickListener? = null
    internal var mapClickListener: OnMapClickListener? = null

    fun addMarker(options: MarkerOptions): Marker {
        val marker = Marker(options.position, options.title)
        mutableMarkers.add(marker)
        onMarkersChanged(this)
        return marker
    }

    fun clear() {
        mutableMarkers.clear()
        onMarkersChanged(this)
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    fun setOnMapClickListener(listener: OnMapClickListener?) {
        mapClickListener = listener
    }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update
    }

    fun animateCamera(update: CameraUpdate, durationMs: Int, callback: CancelableCallback?) {
        cameraPosition = update
        callback?.onFinish()
    }
}
