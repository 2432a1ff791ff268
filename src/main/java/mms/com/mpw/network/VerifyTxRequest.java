/*
 * Immutable receipt-and-signature pair with a protocol version for verifying a purchase, plus
 * named result codes; it has no toString, so logging shows Object's default form.
 */
package mms.com.mpw.network;

public class VerifyTxRequest {
    public static final int OPERATION_SUCCESS = 0;
    public static final int INVALID_VERSION_NUMBER = 100;
    public static final int INTERNAL_ERROR = 200;
    public static final int INVALID_SIGNATURE = 50;
    private String Signature;
    private String Receipt;
    private int Version;

    public VerifyTxRequest(String receipt, String signature, int version) {
        Receipt = receipt;
        Signature = signature;
        Version = version;
    }

    public String getReceipt() {
        return Receipt;
    }

    public String getSignature() {
        return Signature;
    }

    public int getVersion() {
        return Version;
    }
}
