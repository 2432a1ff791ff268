/*
 * Gson-mapped reply to an ads report: ads left, extra days, an expiration date string, custom
 * license text, two display flags and a status code. It offers getters only, so values come solely
 * from deserialization.
 */
package mms.com.mpw.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdsResponse {

    /**
     * Named values for statusCode; no code in this class compares against them.
     */
    public static final int STATUS_RECEIVED_OK = 500;
    public static final int STATUS_CONVERTED_ADS_IN_EXTRA_DAYS = 550;

    @Expose
    @SerializedName("AdsLeft")
    private int adsLeft;

    @Expose
    @SerializedName("ExtraDays")
    private int extraDays;

    /**
     * Kept as the raw string from the JSON; nothing here parses it into a date.
     */
    @Expose
    @SerializedName("ExpirationDate")
    private String expirationDate;

    @Expose
    @SerializedName("CustomLicenseText")
    private String customLicenseText;

    /**
     * showButton and showDate stay false when their keys are missing, since Gson leaves absent
     * fields at their Java defaults.
     */
    @Expose
    @SerializedName("ShowButton")
    private boolean showButton;

    @Expose
    @SerializedName("ShowDate")
    private boolean showDate;

    @Expose
    @SerializedName("StatusCode")
    private int statusCode;

    public int getAdsLeft() {
        return adsLeft;
    }

    public String getCustomLicenseText() {
        return customLicenseText;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public int getExtraDays() {
        return extraDays;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isShowButton() {
        return showButton;
    }

    public boolean isShowDate() {
        return showDate;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AdsResponse{");
        sb.append("adsLeft=").append(adsLeft);
        // extraDays is an int but is printed inside quotes, unlike adsLeft.
        sb.append(", extraDays='").append(extraDays).append('\'');
        sb.append(", expirationDate='").append(expirationDate).append('\'');
        sb.append(", customLicenseText='").append(customLicenseText).append('\'');
        sb.append(", showButton=").append(showButton);
        sb.append(", showDate=").append(showDate);
        sb.append(", statusCode=").append(statusCode);
        sb.append('}');
        return sb.toString();
    }
}
