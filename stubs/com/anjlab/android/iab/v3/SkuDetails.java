// Stand-in for the in-app billing library's SkuDetails: a product as the store lists it.
package com.anjlab.android.iab.v3;

import java.util.Locale;

public class SkuDetails {
    public final String productId;
    public final String title;
    public final String description;
    public final boolean isSubscription;
    public final Double priceValue;
    public final long priceLong;
    public final String priceText;

    public SkuDetails(String productId, boolean isSubscription, long priceMicros) {
        this.productId = productId;
        title = productId;
        description = productId + (isSubscription ? " (subscription)" : "");
        this.isSubscription = isSubscription;
        priceValue = priceMicros / 1000000d;
        priceLong = priceMicros;
        // Always formatted as US dollars, unlike the library, which takes the store's localized
        // price text.
        priceText = String.format(Locale.US, "$%.2f", priceValue);
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "SkuDetails: type = %s, SKU = %s, title = %s, price = %s", isSubscription ? "subs" : "inapp", productId, title, priceText);
    }
}
