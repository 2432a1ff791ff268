/*
 * Request for the roaming cost between the user's home country and the current country at a given
 * protocol version, with an optional user currency set after construction; toString prints all
 * four fields.
 */
package mms.com.mpw.network;

public class GetRoamingCostRequest {
    private String UserCountry;
    private String CurrentCountry;
    private int Version;
    private String UserCurrency;
    /**
     * Static, so it is not part of instance state and toString does not print it.
     */
    public static final int ACTIVATION_STATUS_SUCCESS = 0;

    /**
     * The country strings are stored as given, unchecked; UserCurrency stays null until
     * setUserCurrency is called.
     */
    public GetRoamingCostRequest(String userCountry, String currentCountry, int version) {
        UserCountry = userCountry;
        CurrentCountry = currentCountry;
        Version = version;
    }

    public String getCurrentCountry() {
        return CurrentCountry;
    }

    public String getUserCountry() {
        return UserCountry;
    }

    public String getUserCurrency() {
        return UserCurrency;
    }

    public int getVersion() {
        return Version;
    }

    public void setUserCurrency(String userCurrency) {
        UserCurrency = userCurrency;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetRoamingCostRequest{");
        sb.append("UserCountry='").append(UserCountry).append('\'');
        sb.append(", CurrentCountry='").append(CurrentCountry).append('\'');
        sb.append(", Version=").append(Version);
        sb.append(", UserCurrency='").append(UserCurrency).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
