/*
 * Stores the app's settings and counters as key-value pairs in Paper's default book, read and
 * written through static methods. The injected constructor only calls Paper.init, so an instance
 * must exist before any static call touches the book. Most reads pass a default, so unset keys
 * yield false, "50", "" or zero counters. There are three exceptions: isFirstSetup defaults to
 * true, and the account email and device id come back null. Feature flags exist in metered, safe
 * and unsafe variants, which VpnManagerImpl maps to connection types.
 */
package mms.com.mpw.infrastructure;

import android.content.Context;

import io.paperdb.Paper;

import javax.inject.Inject;

public final class AppPreferences {
    

    /**
     * Paper needs a Context before its first book access, and injecting this class performs that
     * initialisation; the instance itself holds no state.
     */
    @Inject
    public AppPreferences(Context context) {
        Paper.init(context);
    }

    /**
     * Returns an empty string rather than null when no serial number has been stored.
     */
    public static String getAccountSerialNumber() {
        return Paper.book().read("account_serial_number", "");
    }

    /**
     * Unlike the serial number, this read passes no default, so callers get null when the key is
     * absent.
     */
    public static String getAccountEmail() {
        return Paper.book().read("account_email");
    }

    /**
     * The level is kept as a string, not parsed or range-checked here.
     */
    public static void setCompressionLevel(String level) {
        Paper.book().write("compression_level", level);
    }

    /**
     * Returns "50" until setCompressionLevel has written a value.
     */
    public static String loadCompressionLevel() {
        return Paper.book().read("compression_level", "50");
    }

    /**
     * The auto_mode key is written by VpnManagerImpl.setAutoMode directly through Paper, not by a
     * setter in this class.
     */
    public static boolean isAutoMode() {
        return Paper.book().read("auto_mode", false);
    }

    public static boolean isEnabledMetered() {
        return Paper.book().read("enabled_metered", false);
    }

    public static boolean isEnabledSafe() {
        return Paper.book().read("enabled_safe", false);
    }

    public static boolean isEnabledUnsafe() {
        return Paper.book().read("enabled_unsafe", false);
    }

    /**
     * The compress, adblock and encrypt pairs store one flag per variant. VpnManagerImpl reads the
     * safe flag for WIFI_SECURE, the unsafe flag for WIFI_UNSECURE, and the metered flag for
     * METERED or ROAMING.
     */
    public static void setCompressMetered(boolean enabled) {
        Paper.book().write("compress_metered", enabled);
    }

    public static boolean isCompressMetered() {
        return Paper.book().read("compress_metered", false);
    }

    public static void setCompressSafe(boolean enabled) {
        Paper.book().write("compress_safe", enabled);
    }

    public static boolean isCompressSafe() {
        return Paper.book().read("compress_safe", false);
    }

    public static void setCompressUnsafe(boolean enabled) {
        Paper.book().write("compress_unsafe", enabled);
    }

    public static boolean isCompressUnsafe() {
        return Paper.book().read("compress_unsafe", false);
    }

    public static void setAdblockMetered(boolean enabled) {
        Paper.book().write("adblock_metered", enabled);
    }

    public static boolean isAdblockMetered() {
        return Paper.book().read("adblock_metered", false);
    }

    public static void setAdblockSafe(boolean enabled) {
        Paper.book().write("adblock_safe", enabled);
    }

    public static boolean isAdblockSafe() {
        return Paper.book().read("adblock_safe", false);
    }

    public static void setAdblockUnsafe(boolean enabled) {
        Paper.book().write("adblock_unsafe", enabled);
    }

    public static boolean isAdblockUnsafe() {
        return Paper.book().read("adblock_unsafe", false);
    }

    public static void setEncryptMetered(boolean enabled) {
        Paper.book().write("encrypt_metered", enabled);
    }

    public static boolean isEncryptMetered() {
        return Paper.book().read("encrypt_metered", false);
    }

    public static void setEncryptSafe(boolean enabled) {
        Paper.book().write("encrypt_safe", enabled);
    }

    public static boolean isEncryptSafe() {
        return Paper.book().read("encrypt_safe", false);
    }

    public static void setEncryptUnsafe(boolean enabled) {
        Paper.book().write("encrypt_unsafe", enabled);
    }

    public static boolean isEncryptUnsafe() {
        return Paper.book().read("encrypt_unsafe", false);
    }

    /**
     * Read by VpnManagerImpl when ManagerService binds, to decide whether to bind the VPN service
     * and schedule detection.
     */
    public static void setVpnConfigured(boolean isVpnConfigured) {
        Paper.book().write("is_vpn_configured", isVpnConfigured);
    }

    public static boolean isVpnConfigured() {
        return Paper.book().read("is_vpn_configured", false);
    }

     /**
      * Defaults to false, so an account counts as not expired until true is stored.
      */
     public static void setAccountExpired(boolean expired) {
         Paper.book().write("is_account_expired", expired);
     }

     public static boolean isAccountExpired() {
         return Paper.book().read("is_account_expired", false);
     }

    public static void setFirstSetup(boolean firstSetup) {
        Paper.book().write("first_setup", firstSetup);
    }

    /**
     * Defaults to true, so a fresh install reads as first setup until false is stored; the
     * VpnManagerImpl constructor writes false.
     */
    public static boolean isFirstSetup() {
        return Paper.book().read("first_setup", true);
    }

    public static void setProfileCompleted(boolean completed) {
        Paper.book().write("profile_completed", completed);
    }

    public static boolean isProfileCompleted() {
        return Paper.book().read("profile_completed", false);
    }

    /**
     * A null id is ignored, which keeps any previously stored id.
     */
    public static void setDeviceId(String deviceId) {
        if (deviceId != null) {
            Paper.book().write("device_id", deviceId);
        }
    }

    /**
     * Returns null until setDeviceId has stored a non-null id.
     */
    public static String loadDeviceId() {
        return Paper.book().read("device_id", null);
    }

    /**
     * Each counter is read separately. ads_blocked and duration take int defaults, while the two
     * traffic keys take double defaults, so a new install yields 0, 0.0, 0.0, 0.
     */
    public static GlobalStats loadGlobalStats() {
        return new GlobalStats(Paper.book().read("ads_blocked", 0),
                Paper.book().read("traffic_saved", 0.0),
                Paper.book().read("total_traffic", 0.0),
                Paper.book().read("duration", 0));
    }

}
