/*
 * Gson model for a license status reply: status code, expiration date string, custom license text
 * and two display flags. These keys match the same-named fields of AdsResponse, which adds ads
 * left and extra days.
 */
package mms.com.mpw.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LicenseStatusResponse {

    /**
     * The values 20, 30 and 40 for this code are named in LicenseStatusRequest rather than here.
     */
    @Expose
    @SerializedName("StatusCode")
    private int statusCode;

    @Expose
    @SerializedName("ExpirationDate")
    private String expirationDate;

    @Expose
    @SerializedName("CustomLicenseText")
    private String customLicenseText;

    /**
     * Both flags stay false when their keys are missing from the JSON.
     */
    @Expose
    @SerializedName("ShowButton")
    private boolean showButton;

    @Expose
    @SerializedName("ShowDate")
    private boolean showDate;

    public String getCustomLicenseText() {
        return customLicenseText;
    }

    public String getExpirationDate() {
        return expirationDate;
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
        final StringBuilder sb = new StringBuilder("LicenseStatusResponse{");
        sb.append("statusCode=").append(statusCode);
        sb.append(", expirationDate='").append(expirationDate).append('\'');
        sb.append(", customLicenseText='").append(customLicenseText).append('\'');
        sb.append(", showButton=").append(showButton);
        sb.append(", showDate=").append(showDate);
        sb.append('}');
        return sb.toString();
    }
}
