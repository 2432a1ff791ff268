/*
 * Gson fills date from the JSON key "Date" through @SerializedName. No setter exists, and date
 * stays null when the key is missing.
 */
package mms.com.mpw.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The date of the server's FAQ, "yyyyMMdd"; callers fetch the FAQ again when it is newer than the
 * stored one.
 */
public class GetFaqResponseDate {

    @Expose
    @SerializedName("Date")
    private String date;

    public String getDate() {
        return date;
    }
}
