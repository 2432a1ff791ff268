// Stand-in for RoboSpice's SpiceException (d.a.e_2) under its obfuscated name.
package com.octo.android.robospice.d.a;

import com.octo.android.robospice.persistence.exception.SpiceException;

public class e_2 extends SpiceException {

    public e_2(Throwable cause) {
        super(cause);
    }
}
