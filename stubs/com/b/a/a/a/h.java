// Stand-in for the in-app billing library's SkuDetails under its obfuscated name: a product as the store lists it.
package com.b.a.a.a;

import java.util.Locale;

public class h {
    public final String a;
    public final String b;
    public final String c;
    public final boolean d;
    public final Double f;
    public final long g;
    public final String h;

    public h(String productId, boolean isSubscription, long priceMicros) {
        a = productId;
        b = productId;
        c = productId + (isSubscription ? " (subscription)" : "");
        d = isSubscription;
        f = priceMicros / 1000000d;
        g = priceMicros;
        h = String.format(Locale.US, "$%.2f", f);
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "SkuDetails: type = %s, SKU = %s, title = %s, price = %s", d ? "subs" : "inapp", a, b, h);
    }
}
