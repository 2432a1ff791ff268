// Stand-in for Google Mobile Ads' client factory (obfuscated internals): hands out the ads service.
package com.google.android.gms.internal;

public final class apq {
    private static final api SERVICE = new api();

    private apq() {
    }

    public static api b() {
        return SERVICE;
    }
}
