// Stand-in for the in-app billing library's PurchaseInfo under its obfuscated name: the store's purchase data JSON and its signature.
package com.b.a.a.a;

public class f {
    public final String a;
    public final String b;

    public f(String responseData, String signature) {
        a = responseData;
        b = signature;
    }
}
