/*
 * Request to process a purchase receipt for a serial number at a protocol version; the developer
 * payload is optional and set after construction, and setVersion can replace the version.
 */
package mms.com.mpw.network;

public class ProcessTxRequest {

    public static final int OPERATION_SUCCESS = 0;
    public static final int INVALID_VERSION_NUMBER = 100;
    public static final int INTERNAL_ERROR = 200;
    private String Receipt;
    private String SerialNumber;
    private String DeveloperPayload;
    private int Version;

    /**
     * Receipt and serial number are fixed once built; DeveloperPayload starts null until
     * setDeveloperPayload is called.
     */
    public ProcessTxRequest(String receipt, String serialNumber, int version) {
        Receipt = receipt;
        SerialNumber = serialNumber;
        Version = version;
    }

    public String getDeveloperPayload() {
        return DeveloperPayload;
    }

    public String getReceipt() {
        return Receipt;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public int getVersion() {
        return Version;
    }

    public void setDeveloperPayload(String developerPayload) {
        DeveloperPayload = developerPayload;
    }

    public void setVersion(int version) {
        Version = version;
    }

    @Override
    public String toString() {
        // Prints the receipt and payload in full, so a long receipt yields an equally long string.
        final StringBuilder sb = new StringBuilder("ProcessTxRequest{");
        sb.append("Receipt='").append(Receipt).append('\'');
        sb.append(", SerialNumber='").append(SerialNumber).append('\'');
        sb.append(", DeveloperPayload='").append(DeveloperPayload).append('\'');
        sb.append(", Version=").append(Version);
        sb.append('}');
        return sb.toString();
    }
}
