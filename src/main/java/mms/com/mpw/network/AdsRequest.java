/*
 * Mutable request body for an ads report: the constructor sets policy, success flag, email and
 * protocol version, and setters can fill or overwrite every field, those four included.
 */
package mms.com.mpw.network;

public class AdsRequest {

    /**
     * Policy is an int code whose values get no names in this class.
     */
    private int Policy;
    private boolean Success;
    private String Email;
    private String SerialNumber;
    private String DeviceId;
    private int Version;
    private String AppVersion;
    private String BundleId;

    /**
     * SerialNumber, DeviceId, AppVersion and BundleId start null and are only filled through their
     * setters.
     */
    public AdsRequest(int policy, boolean success, String email, int version) {
        Policy = policy;
        Success = success;
        Email = email;
        Version = version;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public void setBundleId(String bundleId) {
        BundleId = bundleId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    /**
     * Overwrites the email passed to the constructor; setPolicy, setSuccess and setVersion
     * likewise replace constructor values.
     */
    public void setEmail(String email) {
        Email = email;
    }

    public void setPolicy(int policy) {
        Policy = policy;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public void setVersion(int version) {
        Version = version;
    }

    @Override
    public String toString() {
        // String fields are wrapped in quotes and the int and boolean fields are not, so a null
        // string prints as 'null' inside quotes.
        final StringBuilder sb = new StringBuilder("AdsRequest{");
        sb.append("Policy=").append(Policy);
        sb.append(", Success=").append(Success);
        sb.append(", Email='").append(Email).append('\'');
        sb.append(", SerialNumber='").append(SerialNumber).append('\'');
        sb.append(", DeviceId='").append(DeviceId).append('\'');
        sb.append(", Version=").append(Version);
        sb.append(", AppVersion='").append(AppVersion).append('\'');
        sb.append(", BundleId='").append(BundleId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
