/*
 * Gson model for the prepare step's reply: a status code, a payload string and an optional
 * description, exposed through getters only.
 */
package mms.com.mpw.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrepareTxResponse {

    @Expose
    @SerializedName("StatusCode")
    private int StatusCode;
    /**
     * Kept as an opaque string; it stays null when the reply has no Payload key.
     */
    @Expose
    @SerializedName("Payload")
    private String Payload;
    @Expose
    @SerializedName("OptionalDescription")
    private String OptionalDescription;

    public String getOptionalDescription() {
        return OptionalDescription;
    }

    public String getPayload() {
        return Payload;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PrepareTxResponse{");
        sb.append("StatusCode=").append(StatusCode);
        sb.append(", Payload='").append(Payload).append('\'');
        sb.append(", OptionalDescription='").append(OptionalDescription).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
