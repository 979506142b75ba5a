/*
 * Shows a map of delivery points with a city search and returns the point the user picks to the
 * caller. The view model's state flow is rendered in full by onNewState on each emission, while
 * its event flow carries one-off actions such as camera moves, marker clearing, snackbars and
 * clearing the search text. The map arrives asynchronously through getMapAsync, so googleMap stays
 * null until onMapReady and all map calls are skipped until then. Location permission is checked
 * at start, requested through a rationale dialog, and its result picks between loading the user
 * location and the denied dialogs.
 */
package pl.pritalia.activity.pickDeliveryPoint

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.core.view.isVisible
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import dagger.hilt.android.AndroidEntryPoint
import pl.pritalia.R
import pl.pritalia.databinding.ActivityPickDeliveryPointBinding
import pl.pritalia.util.extension.SnackbarType
import pl.pritalia.util.extension.collectOnViewLifecycle
import pl.pritalia.util.extension.getLoadingDialog
import pl.pritalia.util.extension.hideSoftInput
import pl.pritalia.util.extension.openApplicationSettings
import pl.pritalia.util.extension.showMessageDialog
import pl.pritalia.util.extension.showSnackbar

@AndroidEntryPoint
class PickDeliveryPointActivity : Hilt_PickDeliveryPointActivity(), OnMapReadyCallback {

    /**
     * Inflated on first access, which is setContentView in onCreate; NONE is enough because the
     * binding is only touched on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPickDeliveryPointBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<PickDeliveryPointViewModel>()

    /**
     * These three are nullable so onDestroy can drop them; googleMap in particular is null until
     * onMapReady runs.
     */
    private var progressDialog: AlertDialog? = null
    private var googleMap: GoogleMap? = null
    private var adapter: DeliveryPointCityAdapter? = null
    /**
     * Registered as a field initializer because an activity must register result launchers before
     * it is started; the branches are checked in order and the first match wins.
     */
    private val permissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        when {
            hasAnyLocationPermission(permissions) -> viewModel.getUserLocation()
            // Only the coarse permission is consulted for the rationale, since either permission
            // is enough for this screen.
            shouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION) -> showRationaleDialog()
            // When nothing was granted and no rationale is due, the dialog points to app settings.
            // Cancelling it shows the whole country instead.
            !hasAnyLocationPermission(permissions) -> showPermissionDeniedDialog { openApplicationSettings() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        with(binding) { initViews() }
        // Every state is rendered by onNewState and every event handled by onNewEvent.
        collectOnViewLifecycle(viewModel.state) { state -> state.onNewState() }
        collectOnViewLifecycle(viewModel.event) { event -> event.onNewEvent() }
    }

    override fun onRestart() {
        super.onRestart()
        // Back from app settings with location granted there, the user location is loaded.
        if (googleMap?.isMyLocationEnabled == false && checkPermissions()) {
            googleMap?.isMyLocationEnabled = true
            viewModel.getUserLocation()
        }
    }

    /**
     * Setting isMyLocationEnabled to true without a location permission throws a
     * SecurityException, hence the check.
     */
    override fun onMapReady(map: GoogleMap) {
        map.isMyLocationEnabled = checkPermissions()
        googleMap = map
        // Returning true consumes the click, so the map's default marker behaviour does not run;
        // the tag is the point name set in onNewState.
        googleMap?.setOnMarkerClickListener {
            viewModel.onMarkerClicked(it.tag.toString())
            true
        }
        googleMap?.setOnMapClickListener { viewModel.onMapClicked() }

        // States emitted before the map existed could not add markers, so the current state is
        // rendered again now.
        viewModel.state.value.onNewState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog from outliving its window.
        progressDialog?.dismiss()
        progressDialog = null
        adapter = null
    }

    private fun ActivityPickDeliveryPointBinding.initViews() {
        progressDialog = getLoadingDialog()
        initHeader()
        onBackPressedHandle()
        (map.getFragment<SupportMapFragment>()).getMapAsync(this@PickDeliveryPointActivity)
        // Without a permission the rationale dialog comes before the system request.
        if (checkPermissions()) viewModel.getUserLocation() else showRationaleDialog()
        // The click listener is set once attached and cleared on detach
        selectDeliveryPointButton.doOnAttach {
            selectDeliveryPointButton.setOnClickListener {
                viewModel.onSelectDeliveryPointClicked()
                // The extra is read from the state right after onSelectDeliveryPointClicked, then
                // the activity returns RESULT_OK to its caller.
                val intent = Intent().apply {
                    putExtra(DELIVERY_POINT_EXTRA, viewModel.state.value.selectedDeliveryPoint)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        selectDeliveryPointButton.doOnDetach { selectDeliveryPointButton.setOnClickListener(null) }
    }

    private fun ActivityPickDeliveryPointBinding.initHeader() {
        // setText also fires the TextWatcher, so onCityInputChanged receives the "City, Province"
        // text; clearFocus then fires the focus listener, which ends search mode.
        adapter = DeliveryPointCityAdapter { position ->
            viewModel.onCitySelected(position)
            searchEditText.setText("${viewModel.state.value.selectedCity?.name}, ${viewModel.state.value.selectedCity?.province?.name}")
            searchEditText.clearFocus()
            searchEditText.hideSoftInput()
        }
        citiesRecyclerView.adapter = adapter

        backButton.doOnAttach {
            backButton.setOnClickListener { finish() }
        }
        backButton.doOnDetach { backButton.setOnClickListener(null) }
        closeSearchButton.doOnAttach {
            closeSearchButton.setOnClickListener {
                viewModel.endSearchMode()
                searchEditText.clearFocus()
                searchEditText.hideSoftInput()
            }
        }
        closeSearchButton.doOnDetach { closeSearchButton.setOnClickListener(null) }

        // Search mode follows the field's focus: gaining focus starts it, losing it ends it.
        searchEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) viewModel.startSearchMode() else viewModel.endSearchMode()
        }

        searchEditText.addTextChangedListener(object : TextWatcher {
            // Runs for programmatic changes too, so ClearSearchTerm ends up calling
            // onCityInputChanged with an empty string.
            override fun afterTextChanged(s: Editable?) = viewModel.onCityInputChanged(s.toString())
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Renders the whole state each time, so it can be called repeatedly, including from
     * onMapReady.
     */
    private fun PickDeliveryPointViewState.onNewState() = with(binding) {
        if (isLoading) progressDialog?.show() else progressDialog?.dismiss()
        adapter?.submitList(cities)

        map.isVisible = !isSearchMode
        citiesRecyclerView.isVisible = isSearchMode
        closeSearchButton.isVisible = isSearchMode
        // The search field is disabled while loading so no new query starts mid-request.
        searchEditText.isEnabled = !isLoading

        // Markers are only ever added here, after the previous ones are removed. The
        // RemovePreviousMarkers event also removes them.
        removeMarkers()
        // The icon drawable is loaded and converted for each point; if it cannot be loaded the
        // marker keeps the default icon.
        deliveryPoints.forEach { point ->
            val icon = ContextCompat.getDrawable(this@PickDeliveryPointActivity, R.drawable.ic_delivery_point_marker)?.toBitmap()
            googleMap?.addMarker(MarkerOptions().position(point.location).title(point.name))?.apply {
                tag = point.name
                if (icon != null) setIcon(BitmapDescriptorFactory.fromBitmap(icon))
            }
        }

        // The card needs both detailsVisible and normal mode; its texts change only when a point
        // is selected, so a null selection leaves the last texts in place.
        selectedPointCardView.isVisible = detailsVisible && !isSearchMode
        selectedDeliveryPoint?.let {
            selectedPointTitleTextView.text = "Paczkomat ${it.name}"
            selectedPointAddressTextView.text = it.address
            selectedPointInfoTextView.text = "${it.description}\nGodziny otwarcia: ${it.openingHours}"
        }
    }

    private fun PickDeliveryPointViewEvent.onNewEvent() {
        when (this) {
            is PickDeliveryPointViewEvent.LocateOnMap -> moveMapToLocation(location, animate, zoom)
            PickDeliveryPointViewEvent.RemovePreviousMarkers -> removeMarkers()
            is PickDeliveryPointViewEvent.ShowMessage -> showSnackbar(
                binding.root,
                SnackbarType.Positive,
                genericMessage = message
            )

            is PickDeliveryPointViewEvent.ShowNetworkError -> showSnackbar(
                binding.root,
                SnackbarType.Negative,
                message
            )

            PickDeliveryPointViewEvent.ClearSearchTerm -> binding.searchEditText.setText("")
        }
    }

    /**
     * Does nothing while googleMap is null; with animate the camera takes ANIMATION_DURATION
     * milliseconds, otherwise it jumps at once.
     */
    private fun moveMapToLocation(
        location: LatLng,
        animate: Boolean,
        zoom: Float? = null,
    ) {
        if (animate) {
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(location, zoom ?: DEFAULT_ZOOM),
                ANIMATION_DURATION,
                null
            )
        } else {
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    location,
                    zoom ?: DEFAULT_ZOOM
                )
            )
        }
    }

    /**
     * GoogleMap.clear removes every marker and any other overlay on the map.
     */
    private fun removeMarkers() {
        googleMap?.clear()
    }

    private fun showRationaleDialog() {
        showMessageDialog(
            title = getString(R.string.permission_location_title),
            message = getString(R.string.permission_location_rationale),
            onPositiveClick = {
                permissionsLauncher.launch(
                    arrayOf(
                        ACCESS_COARSE_LOCATION,
                        ACCESS_FINE_LOCATION
                    )
                )
            },
            positiveText = getString(R.string.ok)
        )
    }

    /**
     * True when either the coarse or the fine permission is granted.
     */
    private fun checkPermissions(): Boolean = ContextCompat.checkSelfPermission(
        this,
        ACCESS_COARSE_LOCATION
    ) == PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
        this,
        ACCESS_FINE_LOCATION
    ) == PERMISSION_GRANTED

    /**
     * Any single true value in the result map counts, so granting only coarse is enough.
     */
    private fun hasAnyLocationPermission(permissions: Map<String, Boolean>): Boolean = permissions.values.any { it }

    /**
     * The first back press in search mode only leaves search mode; clearing focus also calls
     * endSearchMode again through the focus listener. Outside search mode back closes the screen.
     */
    private fun onBackPressedHandle() {
        onBackPressedDispatcher.addCallback {
            if (viewModel.state.value.isSearchMode) {
                viewModel.endSearchMode()
                if (binding.searchEditText.hasFocus()) binding.searchEditText.clearFocus()
            } else {
                finish()
            }
        }
    }

    /**
     * The negative button shows the whole country at COUNTRY_ZOOM without animation instead of the
     * user's location.
     */
    private fun showPermissionDeniedDialog(onPositiveClick: () -> Unit) {
        showMessageDialog(
            title = getString(R.string.permission_location_title),
            message = getString(R.string.permission_location_denied),
            onPositiveClick = { onPositiveClick() },
            onNegativeClick = {
                moveMapToLocation(
                    COUNTRY_COORDINATES,
                    animate = false,
                    COUNTRY_ZOOM
                )
                it.dismiss()
            },
            positiveText = getString(R.string.permission_denied_open_app_settings),
            negativeText = getString(R.string.cancel)
        )

    }

    companion object {
        /**
         * Key under which the chosen delivery point is placed in the result intent.
         */
        const val DELIVERY_POINT_EXTRA = "DELIVERY_POINT_EXTRA"

        private val COUNTRY_COORDINATES = LatLng(51.31837, 19.395526)
        /**
         * Milliseconds, passed as the duration to animateCamera.
         */
        private const val ANIMATION_DURATION = 500
        private const val DEFAULT_ZOOM = 15f
        private const val COUNTRY_ZOOM = 5f

        /**
         * Callers start the screen with this intent and read DELIVERY_POINT_EXTRA from the
         * RESULT_OK data.
         */
        fun createIntent(
            context: Context
        ) = Intent(context, PickDeliveryPointActivity::class.java)
    }
}
