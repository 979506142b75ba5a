/*
 * A snapshot of the device's active network. Either constructor stores a ConnectivityManager and
 * reads the active network's capabilities once, filling the transport flags, metered and vpn. The
 * flags are never refreshed afterwards, so a new instance is needed for each new reading. With no
 * active network, every flag stays false and isOnline reports false.
 */
package pl.pritalia.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_LOWPAN
import android.net.NetworkCapabilities.TRANSPORT_VPN
import android.net.NetworkCapabilities.TRANSPORT_WIFI

class InternetConnectionState {

    private var connectivityManager: ConnectivityManager? = null

    constructor(connectivityManager: ConnectivityManager) {

        this.connectivityManager = connectivityManager

        getActiveConnectionState()
    }

    constructor(applicationContext: Context?) {

        connectivityManager = applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        getActiveConnectionState()
    }

    /**
     * With no primary constructor, these initializers run before either constructor body, so the
     * values set by getActiveConnectionState are not reset to false.
     */
    var wifi: Boolean = false
    var mobile: Boolean = false
    var ethernet: Boolean = false
    var bluetooth: Boolean = false
    var metered: Boolean = false
    var lowpan: Boolean = false
    var vpn: Boolean = false

    /**
     * LoWPAN and VPN are recorded but don't count as online, so a network whose only transport is
     * VPN or LoWPAN gives false.
     */
    fun isOnline(): Boolean   = mobile || ethernet ||  bluetooth || wifi
    fun isVpnActive(): Boolean  = vpn
    fun isMetered(): Boolean  = metered


    private fun getActiveConnectionState() {

        connectivityManager?.let { manager ->

            val activeNetwork = manager.getNetworkCapabilities(connectivityManager?.activeNetwork)

            activeNetwork?.let { network ->

                wifi = network.hasTransport(TRANSPORT_WIFI)
                mobile = network.hasTransport(TRANSPORT_CELLULAR)
                ethernet = network.hasTransport(TRANSPORT_ETHERNET)
                bluetooth = network.hasTransport(TRANSPORT_BLUETOOTH)
                lowpan = network.hasTransport(TRANSPORT_LOWPAN)

                // This is a separate query on the manager for the active network, not a value read
                // from the capabilities object.
                metered = connectivityManager?.isActiveNetworkMetered ?: false

                // vpn is only ever set to true here; in every other case it keeps its initial
                // false.
                if (network.hasTransport(TRANSPORT_VPN)) {

                    vpn = true
                }
            }
        }

    }
}
