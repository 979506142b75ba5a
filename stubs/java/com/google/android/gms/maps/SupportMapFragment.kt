// Stand-in for Google Maps SDK (play-services-maps), which needs Google Play services and never
// readies a map under Robolectric. The fragment shows the map's markers as a list of buttons (one a
// marker, titled with its title) over an empty area; a button taps its marker, the area taps the map
// at the camera's point.
package com.google.android.gms.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng

open class SupportMapFragment : Fragment() {

    private var markerList: LinearLayout? = null
    private val map = GoogleMap { showMarkers(it) }
    private val waiting = ArrayList<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        markerList = list
        return ScrollView(inflater.context).apply {
            addView(list)
            setOnClickListener { map.mapClickListener?.onMapClick(map.cameraPosition?.target ?: LatLng(0.0, 0.0)) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showMarkers(map)
        waiting.forEach { it.onMapReady(map) }
        waiting.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        markerList = null
    }

    /** The map is ready once the fragment has its view; earlier callers are answered then. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        if (markerList != null) callback.onMapReady(map) else waiting.add(callback)
    }

    private fun showMarkers(map: GoogleMap) {
        val list = markerList ?: return
        list.removeAllViews()
        map.markers.forEach { marker ->
            list.addView(Button(list.context).apply {
                text = marker.title
                setOnClickListener { map.markerClickListener?.onMarkerClick(marker) }
            })
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = SupportMapFragment()
    }
}
