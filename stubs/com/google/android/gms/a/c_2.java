// Stand-in for Google Play services' ObjectWrapper under its obfuscated name: wraps an object.
package com.google.android.gms.a;

public final class c_2 {
    private c_2() {
    }

    public static a_2 a(Object object) {
        return new a_2(object);
    }
}
