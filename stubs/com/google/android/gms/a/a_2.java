// Stand-in for Google Play services' IObjectWrapper under its obfuscated name: carries an object across the ads service boundary.
package com.google.android.gms.a;

public final class a_2 {
    public final Object a;

    a_2(Object wrapped) {
        a = wrapped;
    }
}
