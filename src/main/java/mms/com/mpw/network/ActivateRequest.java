/*
 * Holds an activation or login request: the constructor sets order code, device id, mail,
 * password, protocol version and login flag, and setters add app, store, carrier and device
 * details. It also names the status codes an activation can return, and toString prints every
 * field.
 */
package mms.com.mpw.network;

public class ActivateRequest {

    /**
     * Named activation results; both 0 and 10 carry success names, and the other values are
     * separate error codes.
     */
    static final public int ACTIVATION_STATUS_SUCCESS = 0;
    static final public int ACTIVATION_STATUS_SUCCESS_FREE_SERIAL = 10;
    static final public int ACTIVATION_STATUS_CONVERTED_ORDER_ID = 2;
    static final public int ACTIVATION_STATUS_INVALID_ORDER_ID = 1;
    static final public int ACTIVATION_STATUS_INVALID_DEVICE_ID = 130;
    static final public int ACTIVATION_STATUS_INVALID_VERSION_NUMBER = 110;
    static final public int ACTIVATION_STATUS_INVALID_INPUT_DATA = 100;
    static final public int ACTIVATION_STATUS_SERVER_ERROR = 200;
    static final public int ACTIVATION_STATUS_EMAIL_ALREADY_EXISTS = 160;
    static final public int ACTIVATION_STATUS_LOGIN_FAILED = 140;
    static final public int ACTIVATION_STATUS_MAX_NUMBER_OF_DEVICES_HIT = 150;
    /**
     * Version and IsLogin are set only by the constructor; no setter changes them afterward.
     */
    private int Version;
    private boolean IsLogin;
    private String AppVersion;
    private String OrderCode;
    private String DeviceId;
    private String Mail;
    private String Password;

    private String BundleId;
    private String GooglePlayQueryString;

    /**
     * Stores the arguments as given, with no checks; AppVersion, BundleId, GooglePlayQueryString
     * and the carrier and device strings stay null, and Mcc and Mnc stay 0, until their setters
     * run.
     */
    public ActivateRequest(String orderCode, String deviceId, String mail, String password, int version, boolean isLogin) {
        OrderCode = orderCode;
        DeviceId = deviceId;
        Mail = mail;
        Password = password;
        Version = version;
        IsLogin = isLogin;
    }

    public boolean isLogin() {
        return IsLogin;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public void setBundleId(String bundleId) {
        BundleId = bundleId;
    }

    public void setGooglePlayQueryString(String googlePlayQueryString) {
        GooglePlayQueryString = googlePlayQueryString;
    }



    /**
     * Mcc and Mnc are ints that default to 0, so a 0 cannot be told apart from a value never set.
     */
    private int Mcc;

    public void setMcc(int mcc) {
        Mcc = mcc;
    }

    private int Mnc;

    public void setMnc(int mnc) {
        Mnc = mnc;
    }

    /**
     * CarrierName and SimCarrierName are separate fields with their own setters; setting one does
     * not fill the other.
     */
    private String CarrierName;

    private String SimCarrierName;

    public void setSimCarrierName(String simCarrierName) {
        SimCarrierName = simCarrierName;
    }

    public void setCarrierName(String carrierName) {
        CarrierName = carrierName;
    }

    private String Imei;

    public void setImei(String imei) {
        Imei = imei;
    }

    private String Msisdn;

    public void setMsisdn(String msisdn) {
        Msisdn = msisdn;
    }

    @Override
    public String toString() {
        // Concatenates every field; unset strings print as null and unset ints as 0.
        return "ActivateRequest{" +
                "OrderCode='" + OrderCode + '\'' +
                ", DeviceId='" + DeviceId + '\'' +
                ", Mail='" + Mail + '\'' +
                ", Password='" + Password + '\'' +
                ", Version=" + Version +
                ", IsLogin=" + IsLogin +
                ", AppVersion='" + AppVersion + '\'' +
                ", BundleId='" + BundleId + '\'' +
                ", GooglePlayQueryString='" + GooglePlayQueryString + '\'' +
                ", Mcc=" + Mcc +
                ", Mnc=" + Mnc +
                ", CarrierName='" + CarrierName + '\'' +
                ", SimCarrierName='" + SimCarrierName + '\'' +
                ", Imei='" + Imei + '\'' +
                ", Msisdn='" + Msisdn + '\'' +
                '}';
    }
}
