/*
 * Request for the SKU list of a package in a country, with named result codes; package, country
 * and version are fixed at construction, and only the serial number can be set later.
 */
package mms.com.mpw.network;

public class GetSkuListRequest {

    public static final int OPERATION_SUCCESS = 0;
    public static final int INTERNAL_ERROR = 200;
    public static final int INVALID_VERSION_NUMBER = 100;
    public static final int INVALID_LOCALE = 140;
    private String Country;
    private String PackageName;
    private int Version;
    private String SerialNumber;

    /**
     * Takes the package before the country, the reverse of the field declaration order; swapping
     * the arguments would compile silently since both are strings.
     */
    public GetSkuListRequest(String packageName, String country, int version) {
        PackageName = packageName;
        Country = country;
        Version = version;
    }

    public String getCountry() {
        return Country;
    }

    public String getPackageName() {
        return PackageName;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public int getVersion() {
        return Version;
    }

    /**
     * SerialNumber stays null until this is called, and toString then prints null.
     */
    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    @Override
    public String toString() {
        // Prints PackageName first, matching the constructor's argument order.
        final StringBuilder sb = new StringBuilder("GetSkuListRequest{");
        sb.append("PackageName='").append(PackageName).append('\'');
        sb.append(", Country='").append(Country).append('\'');
        sb.append(", Version=").append(Version);
        sb.append(", SerialNumber='").append(SerialNumber).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
