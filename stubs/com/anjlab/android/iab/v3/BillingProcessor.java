// Stand-in for the in-app billing library's BillingProcessor: a store without network that prices products from a table and answers unpaid unless a test sets a purchase as made.
package com.anjlab.android.iab.v3;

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

public class BillingProcessor {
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
    private IBillingHandler handler;

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public BillingProcessor(Context context, IBillingHandler handler) {
        this.packageName = context.getPackageName();
        this.handler = handler;
        post(() -> this.handler.onBillingInitialized());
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

    public boolean isSubscribed(String productId) {
        return subscriptions.contains(productId);
    }

    public boolean loadOwnedPurchasesFromGoogle() {
        // Loads nothing and reports success; the library queries the store for owned products
        // here.
        return true;
    }

    public void release() {
        handler = null;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The library returns true for its own purchase request code; here no purchase screen is
        // launched, so it always returns false.
        return false;
    }

    public SkuDetails getPurchaseListingDetails(String productId) {
        return getSkuDetails(productId, "inapp");
    }

    public SkuDetails getSubscriptionListingDetails(String productId) {
        return getSkuDetails(productId, "subs");
    }

    private SkuDetails getSkuDetails(String productId, String type) {
        Long price = PRICES.get(productId);
        return new SkuDetails(productId, "subs".equals(type), price != null ? price : DEFAULT_PRICE);
    }

    public boolean purchase(Activity activity, String productId, String developerPayload) {
        return purchase(productId, developerPayload, false);
    }

    public boolean subscribe(Activity activity, String productId, String developerPayload) {
        return purchase(productId, developerPayload, true);
    }

    private boolean purchase(String productId, String developerPayload, boolean subscription) {
        if (!madePurchases.contains(productId)) {
            // An unmade purchase reports a user cancel through onBillingError, where the library
            // would open the store's purchase screen.
            post(() -> handler.onBillingError(BILLING_RESPONSE_RESULT_USER_CANCELED, new Exception("Purchase of " + productId + " was not paid")));
            return true;
        }
        if (subscription) subscriptions.add(productId);
        String json = "{\"orderId\":\"GPA." + UUID.randomUUID() + "\",\"packageName\":\"" + packageName + "\",\"productId\":\"" + productId
                + "\",\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseState\":0,\"developerPayload\":\"" + developerPayload
                + "\",\"purchaseToken\":\"" + UUID.randomUUID() + "\",\"autoRenewing\":" + subscription + "}";
        TransactionDetails details = new TransactionDetails(new PurchaseInfo(json, digest(json)));
        post(() -> handler.onProductPurchased(productId, details));
        return true;
    }

    /** The store's signature of purchase data; the replacement ApiServer checks receipts with it. */
    public static String digest(String data) {
        try {
            // A SHA-256 hash in Base64, not the store's RSA signature, which the library verifies
            // against the app's license key.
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
