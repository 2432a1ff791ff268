/*
 * Immutable request to prepare a purchase: package, SKU, serial number, price in micros and
 * protocol version, all set by the constructor; it also names result codes, with 50 for an invalid
 * signature.
 */
package mms.com.mpw.network;

public class PrepareTxRequest {

    public static final int OPERATION_SUCCESS = 0;
    public static final int INVALID_VERSION_NUMBER = 100;
    public static final int INTERNAL_ERROR = 200;
    public static final int INVALID_SIGNATURE = 50;
    private String PackageName;
    private String Sku;
    private String SerialNumber;
    /**
     * Held as an int, so the largest price is 2,147,483,647 micros, about 2147.48 whole units.
     */
    private int PriceInMicros;
    private int Version;

    public PrepareTxRequest(String packageName, String sku, String serialNumber, int priceInMicros, int version) {
        PackageName = packageName;
        Sku = sku;
        SerialNumber = serialNumber;
        PriceInMicros = priceInMicros;
        Version = version;
    }

    public String getPackageName() {
        return PackageName;
    }

    public int getPriceInMicros() {
        return PriceInMicros;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public String getSku() {
        return Sku;
    }

    public int getVersion() {
        return Version;
    }
}
