/*
 * Classifies the active network into a ConnectionType. Mobile networks become ROAMING or METERED
 * according to the telephony roaming flag. Every other network type is treated as WiFi: the
 * connected SSID is matched against the scan results, and the matched entry's security
 * capabilities decide the type. No active network gives NO_NETWORK, and a WiFi network that cannot
 * be classified falls back to WIFI_UNSECURE.
 */
package mms.com.mpw.infrastructure;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import util.log.Logger;

import java.util.List;

/**
 * Detect the type of connection
 */
public final class NetworkTypeDetector {

    /**
     * Detect the type of network you are currently connected to.
     *
     * @return ConnectionType stating what type of connection you have.
     */
    public static ConnectionType detectNetworkType(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null result means no network is active, which the final return maps to NO_NETWORK.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null) {

            ConnectionType networkType;

            switch (networkInfo.getType()) {

                case ConnectivityManager.TYPE_MOBILE:

                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                    // Without a TelephonyManager the connection counts as non-roaming and becomes
                    // METERED.
                    boolean isRoaming = false;
                    if (telephonyManager != null) {
                        isRoaming = telephonyManager.isNetworkRoaming();
                    }
                    networkType = isRoaming ? ConnectionType.ROAMING
                            : ConnectionType.METERED;
                    break;

                // Any non-mobile type takes this branch, not only WiFi.
                default:


                    // A SecurityException from the WiFi calls is caught below and mapped to
                    // WIFI_UNSECURE.
                    try {
                        final WifiManager wifiManager = (WifiManager) context
                                .getApplicationContext()
                                .getSystemService(Context.WIFI_SERVICE);

                        List<ScanResult> scanResults = wifiManager.getScanResults();
                        // getSSID wraps the name in double quotes, so replacing them with spaces
                        // and trimming gives the bare name. For example, "\"Home\"" becomes
                        // "Home", which can then equal ScanResult.SSID.
                        String ssid = wifiManager.getConnectionInfo().getSSID().replaceAll("\"", " ").trim();

                        if (scanResults != null) {
                            for (ScanResult scanResult : scanResults) {
                                new StringBuilder("scanResult = ").append(scanResult.toString());
                                // The first scan result with a matching SSID decides the type, so
                                // when several access points share a name, the earliest listed one
                                // wins.
                                if (ssid.equals(scanResult.SSID)) {
                                    String capabilities = scanResult.capabilities;
                                    // WPA2 and WPA give WIFI_SECURE; WEP and open networks give
                                    // WIFI_UNSECURE. For example, "[WPA2-PSK-CCMP][ESS]" returns
                                    // WIFI_SECURE, while "[ESS]" falls through to WIFI_UNSECURE.
                                    if (capabilities.contains("WPA2"))
                                        networkType = ConnectionType.WIFI_SECURE;
                                    else if (capabilities.contains("WPA"))
                                        networkType = ConnectionType.WIFI_SECURE;
                                    else if (capabilities.contains("WEP"))
                                        networkType = ConnectionType.WIFI_UNSECURE;
                                    else
                                        networkType = ConnectionType.WIFI_UNSECURE;
                                    return networkType;
                                }
                            }
                        } else {
                            Logger.log("Couldn't determine WiFi type. Returning WIFI_UNSECURE instead of UNKNOWN network");
                        }
                        // Reached when no scan result matches the SSID or the scan list was null.
                        networkType = ConnectionType.WIFI_UNSECURE;
                    } catch (SecurityException e) {
                        networkType = ConnectionType.WIFI_UNSECURE;
                    }
                    break;
            }

            return networkType;
        }
        return ConnectionType.NO_NETWORK;
    }
}
