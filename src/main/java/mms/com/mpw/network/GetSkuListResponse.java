/*
 * Gson model of a SKU list reply: status code, element count, a list of SKU ids, a list of
 * subscription flags and an optional description, exposed through getters.
 */
package mms.com.mpw.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetSkuListResponse {

    @Expose
    @SerializedName("StatusCode")
    private int StatusCode;
    @Expose
    @SerializedName("NumberOfElements")
    private int NumberOfElements;
    /**
     * Both lists are null when their keys are absent; NumberOfElements is a separate field, and
     * nothing here checks it against either list's size.
     */
    @Expose
    @SerializedName("SKUList")
    private ArrayList<String> SkuList;
    @Expose
    @SerializedName("SKUIsSubscription")
    private ArrayList<Boolean> SkuIsSubscription;
    @Expose
    @SerializedName("OptionalDescription")
    private String OptionalDescription;

    public int getNumberOfElements() {
        return NumberOfElements;
    }

    public String getOptionalDescription() {
        return OptionalDescription;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object.
     */
    public ArrayList<Boolean> getSkuIsSubscription() {
        return SkuIsSubscription;
    }

    public ArrayList<String> getSkuList() {
        return SkuList;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetSkuListResponse{");
        sb.append("StatusCode=").append(StatusCode);
        sb.append(", NumberOfElements=").append(NumberOfElements);
        // ArrayList's own toString is used, so lists print as [x, y] and missing ones as null.
        sb.append(", SkuList=").append(SkuList);
        sb.append(", SkuIsSubscription=").append(SkuIsSubscription);
        sb.append(", OptionalDescription='").append(OptionalDescription).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
