/*
 * Classifies the device's current connection for display, returning a label and an int code from
 * SecurityType. Without coarse location permission it stops at locationDenied; otherwise it checks
 * the active network, and for Wi-Fi it finds the scan result whose SSID matches the active network
 * and reads its capabilities text to pick WPA, WEP, VPN or open. Mobile and other networks are
 * reported by type alone, and no active connection gives noConnection.
 */
package com.jalmelor.pwfvpnsdk.network;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;

public final class WifiSecurityDetector {

    private static boolean debug = false;

    /**
     * The result's label is null only in the locationDenied case, since every other branch sets
     * it.
     */
    public static SecurityInfo detectSecurity(Context context) {
        SecurityInfo result;

        // Checked first; without this permission the method returns before any network service is
        // queried.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            result = new SecurityInfo();
            result.type = SecurityType.locationDenied;
        }
        else {
            result = new SecurityInfo();

            //get the connectivity manager to determine the active network type
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // isConnectedOrConnecting also counts a network that is still being set up.
            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                // we are connected to a network
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {

                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    // Even with Wi-Fi as the active network, a disabled or unknown Wi-Fi state is
                    // reported as noConnection with the Wi-Fi-off label.
                    if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED || wifiManager.getWifiState() == WifiManager.WIFI_STATE_UNKNOWN) {
                        result.label = context.getString(com.jalmelor.pwfvpnsdk.R.string.wifi_turned_off_text);
                        result.type = SecurityType.noConnection;
                    }
                    else {
                        //get the scan results
                        List<ScanResult> wifiScanList = wifiManager.getScanResults();

                        //go throuth the scan results list and compare them with the active network
                        result.label = "";
                        // When the list is null, empty or has no match, label stays "" and type
                        // keeps its default 0, which matches no SecurityType constant.
                        if (wifiScanList != null && wifiScanList.size() > 0) {
                            // Extra info normally holds the SSID in double quotes, else plain, so
                            // it must equal the scan result's SSID in one of those forms. The
                            // first scan result that matches wins.
                            for (ScanResult scanResult : wifiScanList) {
                                // For an SSID of Home, extra info of either Home or "Home" with
                                // the quotes matches.
                                if (!TextUtils.isEmpty(scanResult.SSID)
                                        && !TextUtils.isEmpty(activeNetwork.getExtraInfo())
                                        && (activeNetwork.getExtraInfo().equals(scanResult.SSID) || activeNetwork.getExtraInfo().equals("\"" + scanResult.SSID + "\""))
                                        ) {
                                    //we got a match, now we determine the type of the capabilities (encryption) of the network

                                    if (scanResult.capabilities.contains("WPA2")) {
                                        if (debug) {
                                            StringBuilder builder = new StringBuilder();
                                            builder.append("---Network ");
                                            builder.append(scanResult.SSID);
                                            builder.append(" is of security type: WPA/2");
                                        }
                                        // WPA2 is tested before WPA because any capabilities text
                                        // containing WPA2 also contains WPA; e.g.
                                        // [WPA-PSK-TKIP][WPA2-PSK-CCMP][ESS] gets WPA/2.
                                        result.label = "WPA/2";
                                        // WPA and WPA2 share the wpa code; only the label tells
                                        // them apart.
                                        result.type = SecurityType.wpa;
                                    }
                                    else if (scanResult.capabilities.contains("WPA")) {
                                        if (debug) {
                                            StringBuilder builder = new StringBuilder();
                                            builder.append("---Network");
                                            builder.append(scanResult.SSID);
                                            builder.append(" is of security type: WPA");
                                        }
                                        result.label = "WPA";
                                        result.type = SecurityType.wpa;
                                    }
                                    else if (scanResult.capabilities.contains("WEP")) {
                                        if (debug) {
                                            StringBuilder builder = new StringBuilder();
                                            builder.append("---Network ");
                                            builder.append(scanResult.SSID);
                                            builder.append(" is of security type: WEP");
                                        }
                                        result.label = "WEP";
                                        // WEP is given the open code, so callers branching on type
                                        // see it as open; only the label says WEP.
                                        result.type = SecurityType.open;
                                    }
                                    else if (scanResult.capabilities.contains("VPN")) {
                                        if (debug) {
                                            StringBuilder builder = new StringBuilder();
                                            builder.append("---Network ");
                                            builder.append(scanResult.SSID);
                                            builder.append(" is of security type: VPN");
                                        }
                                        result.label = "VPN";
                                        // Checked after WPA, WPA2 and WEP, so capabilities naming
                                        // both WPA and VPN are reported as wpa.
                                        result.type = SecurityType.vpn;
                                    }
                                    else {
                                        if (debug) {
                                            StringBuilder builder = new StringBuilder();
                                            builder.append("---Network ");
                                            builder.append(scanResult.SSID);
                                            builder.append(" is an unsecure network");
                                        }
                                        // Any capabilities text without WPA, WEP or VPN, such as
                                        // [ESS] alone, is reported as open with the none label.
                                        result.label = context.getString(com.jalmelor.pwfvpnsdk.R.string.none_text);
                                        result.type = SecurityType.open;
                                    }
                                    // The scan stops at the first match, so later scan results
                                    // with the same SSID are never examined.
                                    break;
                                }
                            }
                        }
                    }
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Mobile data is classified without inspecting encryption.
                    result.label = context.getString(com.jalmelor.pwfvpnsdk.R.string.status_mobile_connection);
                    result.type = SecurityType.mobile;
                } else {
                    // Any other type, such as Ethernet, takes its label from getTypeName().
                    result.label = activeNetwork.getTypeName();
                    result.type = SecurityType.other;
                }
            }
            else {
                // No active network, or one neither connected nor connecting, gives the
                // no-internet label.
                result.label = context.getString(com.jalmelor.pwfvpnsdk.R.string.status_no_internet);
                result.type = SecurityType.noConnection;
            }
        }

        return result;
    }

    /**
     * Result holder; label is display text and type is one of the SecurityType codes, or 0 when no
     * Wi-Fi match was found.
     */
    public final static class SecurityInfo {

        public String label;
        public int type;
    }

    /**
     * Int codes 1 to 7 for SecurityInfo.type; 0 is not among them.
     */
    public final static class SecurityType {

        public final static int locationDenied = 1;
        public final static int noConnection = 2;
        public final static int wpa = 3;
        public final static int open = 4;
        public final static int mobile = 5;
        public final static int other = 6;
        public final static int vpn = 7;

        private final static int[] valueArray = new int[] { locationDenied /* 1 */, noConnection /* 2 */, wpa /* 3 */, open /* 4 */, mobile /* 5 */, other /* 6 */, vpn /* 7 */ };

        /**
         * Returns a clone, so callers cannot change the shared array of codes.
         */
        public final static int[] copyValues() {
            return valueArray.clone();
        }

        protected SecurityType() {
        }
    }
}
