// Stand-in for the in-app billing library's BillingProcessor under its obfuscated name: a store without network that prices products from a table and answers unpaid unless a test sets a purchase as made.
package com.b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class c_2 {
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    private static final Map<String, Long> PRICES = new HashMap<>();
    private static final long DEFAULT_PRICE = 990000L;
    private static final Set<String> madePurchases = new CopyOnWriteArraySet<>();
    private static final Set<String> subscriptions = new CopyOnWriteArraySet<>();

    static {
        PRICES.put("sku.sub.kcn.30day", 4990000L);
        PRICES.put("sku.sub.kcn.365day", 39990000L);
        PRICES.put("sku.inapp.kcn.30day", 5990000L);
    }

    private final String packageName;
    private final Handler main = new Handler(Looper.getMainLooper());
    private b_2 handler;

    public interface b_2 {
        void a(String productId, i details);

        void a();

        void a(int errorCode, Throwable error);

        void b();
    }

    public c_2(Context context, b_2 handler) {
        this.packageName = context.getPackageName();
        this.handler = handler;
        post(() -> this.handler.b());
    }

    /** Test hook: the store completes the next purchases of this product as paid; null clears all purchases. */
    public static void setPurchaseMade(String productId) {
        if (productId == null) {
            madePurchases.clear();
            subscriptions.clear();
        } else {
            madePurchases.add(productId);
        }
    }

    public boolean a(String productId) {
        return subscriptions.contains(productId);
    }

    public boolean c() {
        return true;
    }

    public void b() {
        handler = null;
    }

    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public h c(String productId, String type) {
        Long price = PRICES.get(productId);
        return new h(productId, "subs".equals(type), price != null ? price : DEFAULT_PRICE);
    }

    public boolean a(Activity activity, String productId, String developerPayload) {
        return purchase(productId, developerPayload, false);
    }

    public boolean b(Activity activity, String productId, String developerPayload) {
        return purchase(productId, developerPayload, true);
    }

    private boolean purchase(String productId, String developerPayload, boolean subscription) {
        if (!madePurchases.contains(productId)) {
            post(() -> handler.a(BILLING_RESPONSE_RESULT_USER_CANCELED, new Exception("Purchase of " + productId + " was not paid")));
            return true;
        }
        if (subscription) subscriptions.add(productId);
        String json = "{\"orderId\":\"GPA." + UUID.randomUUID() + "\",\"packageName\":\"" + packageName + "\",\"productId\":\"" + productId
                + "\",\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseState\":0,\"developerPayload\":\"" + developerPayload
                + "\",\"purchaseToken\":\"" + UUID.randomUUID() + "\",\"autoRenewing\":" + subscription + "}";
        i details = new i(new f(json, digest(json)));
        post(() -> handler.a(productId, details));
        return true;
    }

    /** The store's signature of purchase data; the replacement ApiServer checks receipts with it. */
    public static String digest(String data) {
        try {
            return Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void post(Runnable callback) {
        main.post(() -> {
            if (handler != null) callback.run();
        });
    }
}
