// Stand-in for the in-app billing library's TransactionDetails under its obfuscated name: a completed purchase.
package com.b.a.a.a;

public class i {
    public final f e;

    public i(f purchaseInfo) {
        e = purchaseInfo;
    }

    @Override
    public String toString() {
        return e.a;
    }
}
