/*
 * Derives a device UUID once per process from hash codes of the Android ID, telephony device ID
 * and SIM serial, and holds static account values set elsewhere, such as appId from Init.initSDK.
 */
package com.jalmelor.pwfvpnsdk.network;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.UUID;

public final class DeviceUuidProvider {

    private static String cachedUuid;
    public static String encryptedPassword;
    public static String appId;
    public static String deviceName;
    public static String clientName;
    public static String email;

    public static String getDeviceUuid(Context context) {
        if (cachedUuid == null) {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            final String tmDevice, tmSerial, androidId;
            // Concatenating with "" turns a null return into the text "null", so hashCode is never
            // called on null.
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
            androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());

            cachedUuid = deviceUuid.toString();
        }

        return cachedUuid;
    }
}
