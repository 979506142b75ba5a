// Stand-in for Google Maps SDK (play-services-maps): a marker's picture.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

class BitmapDescriptor internal constructor(val bitmap: Bitmap)
