/*
 * Answers connectivity questions for the app: whether a VPN-style interface is up, whether the
 * active network is connected and of which transport, whether a host answers a single ping, and
 * how strong the Wi-Fi signal is. The connection checks read the ConnectivityManager's active
 * NetworkInfo. The four isConnectedTo helpers each query getActiveInternetConnectionType again and
 * read one slot of its array. The ping checks run the system ping binary and block the calling
 * thread until it exits.
 */
package pl.pritalia.util.Base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.norvilin.library.flog.Flog;

import java.io.IOException;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Networking {

    private static final String TAG = "NetUtilsTAG";

    /**
     * @return is VPN connected
     */
    public static boolean isVPNConnected() {
        // VPN detection rests only on an interface named tun0 or ppp0 being up. If enumeration
        // throws, the exception is logged and the names gathered so far still decide the result.
        List<String> interfaceNames = new ArrayList<String>();
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (intf.isUp())
                    interfaceNames.add(intf.getName());
            }
        } catch (Exception ex) {
            Flog.a(TAG, "isVPNConnected Exception -> " + ex.getMessage());
        }
        return interfaceNames.contains("tun0") || interfaceNames.contains("ppp0");
    }

    /**
     * Reports if the application can connect used by him Internet connection.
     * @param context    Application context.
     * @return           True, if there is currently an active network link.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm==null) return false;
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A link that is still connecting also counts as online, so true does not mean traffic can
        // flow yet.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public static boolean isInternetAccessAvailable() {
        boolean status = false;
        try {
            Runtime runtime = Runtime.getRuntime();
            // Sends one echo request. Exit code 0 means a reply arrived. Any other code, a failure
            // to launch the process, or an interrupt while waiting gives false.
            Process proc = runtime.exec("/system/bin/ping -c 1 8.8.8.8");
            int mPingResult = proc.waitFor();
            status = (mPingResult == 0);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return status;
    }

    public static boolean ping(String address) {
        boolean status = false;
        try {
            Runtime runtime = Runtime.getRuntime();
            // Works the same way as the fixed-host check, except that the address text is appended
            // directly to the command line.
            Process proc = runtime.exec("/system/bin/ping -c 1 " + address);
            int mPingResult = proc.waitFor();
            status = (mPingResult == 0);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return status;
    }



    public static boolean isConnectedToWiFi(Context context){
        // Each helper runs a fresh ConnectivityManager query rather than reusing an earlier
        // result.
        boolean[] info = getActiveInternetConnectionType(context);
        return info[0];
    }

    public static boolean isConnectedToMobileDataTransfer(Context context){
        boolean[] info = getActiveInternetConnectionType(context);
        return info[1];
    }

    public static boolean isConnectedToBluetooth(Context context){
        boolean[] info = getActiveInternetConnectionType(context);
        return info[2];
    }

    public static boolean isConnectedToEthernet(Context context){
        boolean[] info = getActiveInternetConnectionType(context);
        return info[3];
    }

    public static boolean[] getActiveInternetConnectionType(Context context){
        // The slot order is 0 Wi-Fi, 1 mobile, 2 Bluetooth and 3 Ethernet. All slots stay false
        // when there is no manager or no active link. At most one is true, because a single type
        // is compared against four distinct constants.
        boolean[] isTypeEnabled = new boolean[4];
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm==null) return isTypeEnabled;
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            isTypeEnabled[0] = activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
            isTypeEnabled[1] = activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
            isTypeEnabled[2] = activeNetwork.getType() == ConnectivityManager.TYPE_BLUETOOTH;
            isTypeEnabled[3] = activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET;
        }
        return isTypeEnabled;
    }

    /**
     * This is an instance method, unlike the rest of the class. It returns null when there is no
     * WifiManager or when any exception occurs.
     */
    public Integer getWiFiSignalStrength(Context applicationContext){
        try{
            WifiManager wifiManager = (WifiManager) applicationContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if(wifiManager==null) return null;
            // RSSI in dBm
            int rssi = wifiManager.getConnectionInfo().getRssi();
            // For example, rssi -65 fails the first test and falls into GOOD, and -85 gives
            // VERY_WEAK. Any value above 0 or below -100 ends in NO_SIGNAL.
            if (rssi <= 0 && rssi >= -50) {
                return WiFiSignal.BEST;
            } else if (rssi < -50 && rssi >= -70) {
                return WiFiSignal.GOOD;
            } else if (rssi < -70 && rssi >= -80) {
                return WiFiSignal.WEAK;
            } else if (rssi < -80 && rssi >= -100) {
                return WiFiSignal.VERY_WEAK;
            } else {
                return WiFiSignal.NO_SIGNAL;
            }
        } catch (Exception e){
            return null;
        }
    }

    /**
     * The levels are ordered so that a larger int means a stronger signal, with NO_SIGNAL at -1
     * below them all.
     */
    public static class WiFiSignal{
        public static final int NO_SIGNAL = -1;
        public static final int VERY_WEAK = 0;
        public static final int WEAK = 1;
        public static final int GOOD = 2;
        public static final int BEST = 3;
    }
}
