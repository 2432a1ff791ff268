// Replacement server for the app's backend (https://api.example/service/): answers every ApiCalls and ApiCallsAds endpoint from the request and the accounts it holds.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public final class ApiServer {
    static final int ADS_PER_DAY = 5;
    static final Map<String, Integer> ROAMING_COST = Map.of("US", 12, "GB", 9, "DE", 7, "FR", 7, "ES", 6);
    static final Map<String, String> CURRENCY = Map.of("US", "USD", "GB", "GBP");
    static final List<String> SKUS = List.of("sku.sub.kcn.30day", "sku.sub.kcn.365day", "sku.inapp.kcn.30day");
    static final List<Boolean> SKU_IS_SUBSCRIPTION = List.of(true, true, false);
    static final Set<String> PAID = new HashSet<>();
    /** Transactions by developer payload: the prepareTx request, plus "Processed" once processTx accepted it. */
    public static final Map<String, JsonObject> TRANSACTIONS = new LinkedHashMap<>();
    static final Set<String> FREE_DAY = new HashSet<>();
    /** Per email: ads left before a free day, extra days earned. */
    static final Map<String, int[]> ADS = new HashMap<>();
    static final JsonObject FAQ = JsonParser.parseReader(new InputStreamReader(ApiServer.class.getResourceAsStream("faq.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    /** The last activate request (sign-up or log-in) as received. */
    public static volatile JsonObject lastActivate;
    /** Test hook: the next request to this endpoint (e.g. "ads") is answered with HTTP 500 and no body. */
    public static volatile String failNext;

    /** A test's own call: receipts of this product count as paid; null clears the paid products and transactions. */
    public static synchronized void setPaid(String sku) { if (sku == null) { PAID.clear(); TRANSACTIONS.clear(); } else PAID.add(sku); }

    /** A test's own call: the account's next watched ad earns a free day. */
    public static synchronized void grantFreeDay(String email) { FREE_DAY.add(email.toLowerCase()); }

    public static void register(HttpServer server) {
        server.createContext("/service/", exchange -> {
            JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            String path = exchange.getRequestURI().getPath().substring(9);
            if (path.equals(failNext)) {
                failNext = null;
                Servers.send(exchange, 500, null);
                return;
            }
            Map<String, Object> out = answer(path, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
            Servers.send(exchange, out == null ? 404 : 200, out);
        });
    }

    static synchronized Map<String, Object> answer(String path, JsonObject in) {
        Map<String, Object> out = new LinkedHashMap<>();
        switch (path) {
            case "activate": activate(in, out); break;
            case "status": licence(in, out); if (num(in, "Version") == 2) ads(in, out, false); break;
            case "ads": licence(in, out); ads(in, out, true); break;
            case "getFaqDate": out.put("Date", FAQ.get("date").getAsString()); break;
            case "getFaq": {
                JsonObject faq = FAQ.getAsJsonObject("faq");
                String locale = str(in, "Locale");
                JsonArray entries = locale != null && faq.has(locale) ? faq.getAsJsonArray(locale) : faq.getAsJsonArray("default");
                JsonObject response = new JsonObject();
                response.add("faq", entries);
                response.addProperty("status", locale != null && faq.has(locale) ? 0 : 1);
                response.addProperty("description", "OK");
                response.addProperty("locale", locale);
                out.put("response", response);
                break;
            }
            case "getRoamingCost": {
                String home = String.valueOf(str(in, "UserCountry")).toUpperCase(), current = String.valueOf(str(in, "CurrentCountry")).toUpperCase();
                out.put("StatusCode", 0);
                out.put("RoamingCost", Objects.equals(home, current) ? 0 : ROAMING_COST.getOrDefault(current, 10));
                out.put("Currency", CURRENCY.getOrDefault(home, "EUR"));
                break;
            }
            case "getSkuList":
                out.put("StatusCode", 0);
                out.put("NumberOfElements", SKUS.size());
                out.put("SKUList", SKUS);
                out.put("SKUIsSubscription", SKU_IS_SUBSCRIPTION);
                break;
            case "prepareTx": {
                String payload = UUID.randomUUID().toString();
                TRANSACTIONS.put(payload, in);
                out.put("StatusCode", 0);
                out.put("Payload", payload);
                break;
            }
            case "verifyTxSignature": out.put("StatusCode", paid(str(in, "Receipt")) && com.anjlab.android.iab.v3.BillingProcessor.digest(str(in, "Receipt")).equals(str(in, "Signature")) ? 0 : 50); break;
            case "processTx": {
                JsonObject tx = TRANSACTIONS.get(String.valueOf(str(in, "DeveloperPayload")));
                JsonObject receipt = paid(str(in, "Receipt")) ? JsonParser.parseString(str(in, "Receipt")).getAsJsonObject() : null;
                boolean ok = receipt != null && tx != null && Objects.equals(str(tx, "SerialNumber"), str(in, "SerialNumber"))
                        && Objects.equals(str(tx, "Sku"), str(receipt, "productId")) && Objects.equals(str(in, "DeveloperPayload"), str(receipt, "developerPayload"));
                if (ok) tx.addProperty("Processed", true);
                out.put("StatusCode", ok ? 0 : 50);
                break;
            }
            default: return null;
        }
        return out;
    }

    static void activate(JsonObject in, Map<String, Object> out) {
        lastActivate = in;
        String mail = str(in, "Mail"), password = str(in, "Password"), device = str(in, "DeviceId");
        Accounts.Account account = Accounts.find(mail);
        int code;
        if (!in.has("IsLogin") || !in.get("IsLogin").getAsBoolean()) {
            if (account != null) {
                code = 160;
            } else {
                account = Accounts.create(mail, password);
                account.serial = UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
                account.expirationDate = now();
                account.devices.add(device);
                code = 10;
            }
        } else if (account == null || !Objects.equals(account.password, password)) {
            code = 140;
        } else if (!account.devices.contains(device) && account.devices.size() >= account.deviceLimit) {
            code = 150;
        } else {
            if (!account.devices.contains(device)) account.devices.add(device);
            code = 0;
        }
        out.put("StatusCode", code);
        if (code == 0 || code == 10) out.put("SerialNumber", account.serial);
    }

    /** The licence check always refuses: expired (30), with an expiry no later than now. */
    static void licence(JsonObject in, Map<String, Object> out) {
        Accounts.Account account = Accounts.bySerial(str(in, "SerialNumber"));
        if (account == null) account = Accounts.find(str(in, "Email"));
        String now = now();
        out.put("StatusCode", 30);
        out.put("ExpirationDate", account == null || account.expirationDate == null || account.expirationDate.compareTo(now) > 0 ? now : account.expirationDate);
        out.put("ShowButton", true);
        out.put("ShowDate", true);
    }

    /** Each watched ad (Success true) counts: 500 with the ads left, or 550 when a free day was granted. */
    static void ads(JsonObject in, Map<String, Object> out, boolean watched) {
        String email = String.valueOf(str(in, "Email")).toLowerCase();
        int[] state = ADS.computeIfAbsent(email, k -> new int[] {ADS_PER_DAY, 0});
        if (watched && in.has("Success") && in.get("Success").getAsBoolean()) {
            if (FREE_DAY.remove(email)) {
                state[0] = ADS_PER_DAY;
                state[1]++;
                out.put("StatusCode", 550);
            } else {
                state[0] = Math.max(0, state[0] - 1);
                out.put("StatusCode", 500);
            }
        }
        out.put("AdsLeft", state[0]);
        out.put("ExtraDays", state[1]);
    }

    static boolean paid(String receipt) {
        JsonElement purchase = receipt == null ? null : JsonParser.parseString(receipt);
        return purchase != null && purchase.isJsonObject() && purchase.getAsJsonObject().has("productId")
                && PAID.contains(purchase.getAsJsonObject().get("productId").getAsString());
    }

    static String now() { return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() - 1000)); }

    static String str(JsonObject in, String key) { return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString() : null; }

    static int num(JsonObject in, String key) { return in.has(key) ? in.get(key).getAsInt() : 0; }
}
