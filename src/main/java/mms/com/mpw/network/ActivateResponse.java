/*
 * Gson-mapped activation reply carrying the status code and serial number; @Expose marks both
 * fields for Gson when it is set to serialize only exposed fields.
 */
package mms.com.mpw.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivateResponse {

    @Expose
    @SerializedName("StatusCode")
    private int statusCode;

    @Expose
    @SerializedName("SerialNumber")
    private String serialNumber;

    public String getSerialNumber() {
        return serialNumber;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "ActivateResponse{" +
                "statusCode=" + statusCode +
                ", serialNumber='" + serialNumber + '\'' +
                '}';
    }
}
