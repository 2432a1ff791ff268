// Stand-in for Google Mobile Ads' logging helper (obfuscated internals): whether the ads tag logs at a priority.
package com.google.android.gms.internal;

import android.util.Log;

public final class ic {
    private ic() {
    }

    public static boolean a(int priority) {
        return Log.isLoggable("Ads", priority);
    }
}
