// Stand-in for Google Maps SDK (play-services-maps): the camera position a map is asked to show.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng

class CameraUpdate internal constructor(val target: LatLng, val zoom: Float)
