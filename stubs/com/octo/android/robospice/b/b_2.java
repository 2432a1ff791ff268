// Stand-in for RoboSpice's NoNetworkException (b.b_2) under its obfuscated name.
package com.octo.android.robospice.b;

import com.octo.android.robospice.d.a.e_2;

public class b_2 extends e_2 {

    public b_2(Throwable cause) {
        super(cause);
    }
}
