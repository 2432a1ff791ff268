/*
 * Gson-mapped roaming cost reply: a status code, an integer cost and its currency string, read
 * through getters only.
 */
package mms.com.mpw.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRoamingCostResponse {

    @Expose
    @SerializedName("StatusCode")
    private int statusCode;

    /**
     * roamingCost is an int, so Gson throws on a fractional JSON value such as 1.5 instead of
     * rounding it.
     */
    @Expose
    @SerializedName("RoamingCost")
    private int roamingCost;

    @Expose
    @SerializedName("Currency")
    private String currency;

    public String getCurrency() {
        return currency;
    }

    public int getRoamingCost() {
        return roamingCost;
    }

    public int getStatusCode() {
        return statusCode;

    }

    @Override
    public String toString() {
        return "GetRoamingCostResponse{" +
                "statusCode='" + statusCode + '\'' +
                ", roamingCost=" + roamingCost +
                ", currency='" + currency + '\'' +
                '}';
    }
}
