/*
 * Gson model for the verification reply: a status code plus an optional description. The named
 * result codes for it live in VerifyTxRequest, not here.
 */
package mms.com.mpw.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyTxResponse {

    @Expose
    @SerializedName("StatusCode")
    private int StatusCode;
    @Expose
    @SerializedName("OptionalDescription")
    private String OptionalDescription;

    public String getOptionalDescription() {
        return OptionalDescription;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    @Override
    public String toString() {
        // OptionalDescription prints as 'null' in quotes when the reply omits it.
        final StringBuilder sb = new StringBuilder("VerifyTxResponse{");
        sb.append("StatusCode=").append(StatusCode);
        sb.append(", OptionalDescription='").append(OptionalDescription).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
