/*
 * A LiveData that publishes an InternetConnectionState snapshot whenever connectivity changes
 * while it has active observers. onActive registers a listener and onInactive removes it, so
 * changes are only tracked between those two calls. Below Lollipop the listener is a
 * CONNECTIVITY_ACTION broadcast receiver; otherwise it is a NetworkCallback filtered to cellular,
 * Wi-Fi, Bluetooth, Ethernet and VPN transports. Each event builds a fresh state from the
 * ConnectivityManager and posts it with postValue, which accepts values from the thread the system
 * callback runs on.
 */
package pl.pritalia.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.ConnectivityManager.CONNECTIVITY_ACTION
import android.net.Network
import android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_VPN
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData
import pl.pritalia.util.Base.Networking

class InternetConnectionListener(private val applicationContext: Context): LiveData<InternetConnectionState>() {

    private fun isConnected(): Boolean = Networking.isOnline(applicationContext)

    /**
     * Looked up on first use from the application context, which is held for the listener's whole
     * lifetime.
     */
    private val connectivityManager: ConnectivityManager by lazy {
        applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    override fun onActive() {

        registerCallback()
    }

    override fun onInactive() {

        unRegisterCallback()
    }

    fun init() {}

    // Used below Lollipop, where network callbacks are unavailable
    private val broadcastReceiver = object : BroadcastReceiver() {

        // Posts a new snapshot for every connectivity broadcast, whatever the intent carries.
        override fun onReceive(p0: Context, p1: Intent) {

            postValue(InternetConnectionState(connectivityManager))
        }
    }

    private val connectivityManagerCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {

            postValue(InternetConnectionState(connectivityManager))
        }

        // The snapshot is read from the current active network, not from the lost one, so it shows
        // whatever connection remains.
        override fun onLost(network: Network) {

            postValue(InternetConnectionState(connectivityManager))
        }

    }

    private fun registerCallback() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            val intentFilter = IntentFilter().also { it.addAction(CONNECTIVITY_ACTION) }

            applicationContext.registerReceiver(broadcastReceiver, intentFilter)
        }
        else {

            // Only networks with one of these transports trigger onAvailable and onLost; LoWPAN is
            // not requested here, although the state class records it.
            val networkRequest = NetworkRequest.Builder()
                .addTransportType(TRANSPORT_CELLULAR)
                .addTransportType(TRANSPORT_WIFI)
                .addTransportType(TRANSPORT_BLUETOOTH)
                .addTransportType(TRANSPORT_ETHERNET)
                .addTransportType(TRANSPORT_VPN).build()

            connectivityManager.registerNetworkCallback(networkRequest, connectivityManagerCallback)
        }
    }

    private fun unRegisterCallback() {

        // This must use the same version check as registerCallback so that the object that was
        // registered is the one removed; LiveData calls this only after onActive.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) applicationContext.unregisterReceiver(broadcastReceiver)
        else connectivityManager.unregisterNetworkCallback(connectivityManagerCallback)
    }

}
