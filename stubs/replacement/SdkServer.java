// Replacement server for the SDK's backend (the nine MobileService calls under /pwf/): answers from the accounts in Accounts, the clusters in clusters.json and what earlier calls stored.
package replacement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmelor.pwfvpnsdk.services.ErrorCodes;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class SdkServer {

    private static final Gson GSON = new Gson();
    /** Ad blocking, encryption, compression: the order the app expects. */
    private static final String[] SERVICE_IDS = {"100000", "1000000", "10"};
    private static final List<Map<String, Object>> CLUSTERS = GSON.fromJson(
            new InputStreamReader(SdkServer.class.getResourceAsStream("clusters.json"), StandardCharsets.UTF_8),
            new TypeToken<List<Map<String, Object>>>() {}.getType());
    /** VPN password per "host device". */
    private static final Map<String, String> VPN_PASSWORDS = new HashMap<>();
    /** Accounts whose next getServices fails; a new account (each test's) starts outside it. */
    private static final Set<Accounts.Account> FAIL_SERVICES = new HashSet<>();

    public static void register(HttpServer server) {
        server.createContext("/pwf/", SdkServer::handle);
    }

    /** A run's or a test's own call: records a session of the account's device; dateStart is "yyyy-MM-dd HH:mm:ss". */
    public static synchronized void addUsageSession(String email, String devId, String dateStart, int durationSeconds, double trafficMb, double savingsMb, int adsBlocked) {
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("devId", devId);
        session.put("dateStart", dateStart);
        session.put("duration", durationSeconds);
        session.put("traffic", trafficMb);
        session.put("savings", savingsMb);
        session.put("adsBlocked", adsBlocked);
        Accounts.find(email).usageSessions.add(session);
    }

    /** A test's own call: the account's next getServices answers "fail". */
    public static synchronized void failNextServices(Accounts.Account account) {
        FAIL_SERVICES.add(account);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        Servers.send(exchange, 200, answer(exchange.getRequestURI().getPath().substring("/pwf/".length()), query));
    }

    static synchronized Map<String, Object> answer(String call, Map<String, String> q) {
        if (call.equals("encryptPassword")) {
            return reply("success", "encryptedPassword", encrypt(q.get("password")));
        }
        if (call.equals("initReconnect")) {
            return reply("success", "result", Collections.singletonMap("clusters", CLUSTERS));
        }
        Accounts.Account account = Accounts.find(q.get("email"));
        String device = q.get("devid");
        String now = ApiServer.now();
        boolean withPassword = !call.endsWith("Services");
        if (account == null) {
            return fail(ErrorCodes.ERROR_CODE_ACCOUNT_CAN_NOT_BE_LOCATED, "No account with this email.");
        } else if (withPassword && !encrypt(account.password).equals(q.get("password"))) {
            return fail(ErrorCodes.ERROR_CODE_INCORRECT_PASSWORD, "Incorrect password.");
        } else if (account.expirationDate != null && account.expirationDate.compareTo(now) <= 0) {
            return fail(ErrorCodes.ERROR_CODE_ACCOUNT_EXPIRED, "The account has expired.");
        } else if (!call.equals("profile") && !call.equals("register") && !account.sdkDevices.containsKey(device)) {
            return fail(ErrorCodes.ERROR_CODE_AUTH_FAILED, "The device is not registered.");
        }
        switch (call) {
            case "profile": {
                List<Map<String, String>> devices = new ArrayList<>();
                account.sdkDevices.forEach((id, model) -> devices.add(Map.of("devId", id, "deviceName", model)));
                Map<String, Object> out = reply("success", "devlist", devices);
                out.put("limit", account.deviceLimit);
                return out;
            }
            case "register":
                account.sdkDevices.put(device, q.getOrDefault("model", ""));
                return reply("success", null, null);
            case "getSerial":
                return reply("success", "serial", account.serial);
            case "getServices": {
                if (FAIL_SERVICES.remove(account)) {
                    return fail("0500", "The services cannot be read.");
                }
                Map<String, Integer> services = account.sdkServices.computeIfAbsent(device, k -> new HashMap<>());
                List<Map<String, Object>> list = new ArrayList<>();
                for (String id : SERVICE_IDS) {
                    List<Map<String, Object>> settings = new ArrayList<>();
                    if (id.equals("10")) {
                        settings.add(Map.of("id", "1", "type", "range", "currentValue", services.getOrDefault("10/1", 50)));
                    }
                    list.add(Map.of("id", id, "active", services.getOrDefault(id, 0), "settings", settings));
                }
                return reply("success", "services", list);
            }
            case "setServices": {
                // The services named are on, the others off; settings come as settings[id][setting]=value.
                Map<String, Integer> services = account.sdkServices.computeIfAbsent(device, k -> new HashMap<>());
                for (String id : SERVICE_IDS) {
                    services.put(id, q.containsKey("services[" + id + "]") ? 1 : 0);
                }
                q.forEach((key, value) -> {
                    if (key.startsWith("settings[")) {
                        services.put(key.substring(9, key.length() - 1).replace("][", "/"), Integer.parseInt(value));
                    }
                });
                return reply("success", null, null);
            }
            case "config": {
                String host = q.get("host");
                boolean known = CLUSTERS.stream().anyMatch(c -> ((List<?>) c.get("servers")).stream().anyMatch(s -> host != null && host.equals(((Map<?, ?>) s).get("hostname"))));
                if (!known) {
                    return fail("0404", "Unknown VPN server.");
                }
                String password = VPN_PASSWORDS.computeIfAbsent(host + " " + device, k -> UUID.randomUUID().toString());
                return reply("success", "glossary", Map.of("hostname", host, "username", account.email, "password", password));
            }
            case "usage": {
                String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - Long.parseLong(q.get("span")) * 86400000L));
                List<Map<String, Object>> sessions = new ArrayList<>();
                for (Map<String, Object> session : account.usageSessions) {
                    if (((String) session.get("dateStart")).compareTo(since) >= 0) {
                        sessions.add(session);
                    }
                }
                sessions.sort(Comparator.comparing((Map<String, Object> s) -> (String) s.get("dateStart")).reversed());
                return reply("success", "sessions", sessions);
            }
            default:
                return fail("0400", "Unknown call " + call + ".");
        }
    }

    private static Map<String, Object> reply(String status, String key, Object value) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", status);
        if (key != null) {
            out.put(key, value);
        }
        return out;
    }

    private static Map<String, Object> fail(String code, String message) {
        Map<String, Object> out = reply("fail", "code", code);
        out.put("message", message);
        out.put("statusmsg", message);
        return out;
    }

    /** The server's form of a password: its SHA-256, in hex. */
    private static String encrypt(String password) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(String.valueOf(password).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
