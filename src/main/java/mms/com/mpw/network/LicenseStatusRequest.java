/*
 * License status query keyed by serial number, device id and protocol version, with optional app
 * version, bundle id and token. It also names three status values, 20, 30 and 40.
 */
package mms.com.mpw.network;

public class LicenseStatusRequest {
    public static final int ACTIVE = 20;
    private String SerialNumber;
    private String DeviceId;
    private int Version;
    private String AppVersion;
    private String BundleId;
    /**
     * Token has a setter but no getter, unlike the other fields here.
     */
    private String Token;
    public static final int EXPIRED = 30;
    public static final int FREE_TRIAL = 40;

    /**
     * AppVersion, BundleId and Token start null; setVersion can later replace the version given
     * here.
     */
    public LicenseStatusRequest(String serialNumber, String deviceId, int version) {
        SerialNumber = serialNumber;
        DeviceId = deviceId;
        Version = version;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public String getBundleId() {
        return BundleId;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public int getVersion() {
        return Version;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public void setBundleId(String bundleId) {
        BundleId = bundleId;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setVersion(int version) {
        Version = version;
    }
}
