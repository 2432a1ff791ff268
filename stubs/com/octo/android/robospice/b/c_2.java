// Stand-in for RoboSpice's RequestCancelledException (b.c_2) under its obfuscated name.
package com.octo.android.robospice.b;

import com.octo.android.robospice.d.a.e_2;

public class c_2 extends e_2 {

    public c_2(Throwable cause) {
        super(cause);
    }
}
