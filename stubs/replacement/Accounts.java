// Replacement server data: the accounts that both replacement servers (ApiServer for the app's API, SdkServer for the SDK's backend) serve.
package replacement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Accounts {

    public static final class Account {
        public final String email;
        public String password;
        public String serial;
        /** Device ids registered to this account, in order of registration. */
        public final List<String> devices = new ArrayList<>();
        public int deviceLimit = 3;
        /** Licence expiry, "yyyyMMddHHmmss". */
        public String expirationDate;
        /** SDK backend: device UUID to model, for the devices registered there (limit: deviceLimit). */
        public final Map<String, String> sdkDevices = new LinkedHashMap<>();
        /** SDK backend: per device UUID, each service id's active flag and each "id/setting" value. */
        public final Map<String, Map<String, Integer>> sdkServices = new HashMap<>();
        /** SDK backend: the usage sessions recorded for the account (SdkServer.addUsageSession). */
        public final List<Map<String, Object>> usageSessions = new ArrayList<>();

        Account(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }

    private static final Map<String, Account> BY_EMAIL = new HashMap<>();

    private Accounts() {
    }

    public static synchronized Account find(String email) {
        return email == null ? null : BY_EMAIL.get(email.toLowerCase());
    }

    public static synchronized Account bySerial(String serial) {
        for (Account account : BY_EMAIL.values()) if (serial != null && serial.equals(account.serial)) return account;
        return null;
    }

    public static synchronized Account create(String email, String password) {
        Account account = new Account(email, password);
        BY_EMAIL.put(email.toLowerCase(), account);
        return account;
    }

    public static synchronized void clear() {
        BY_EMAIL.clear();
    }
}
