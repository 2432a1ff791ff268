// Stand-in for Firebase Crash Reporting: logs the reported throwables.
package com.google.firebase.crash;

import android.util.Log;

public final class FirebaseCrash {
    private FirebaseCrash() {
    }

    public static void report(Throwable t) {
        // Only writes to the log, where Firebase Crash Reporting also uploads the report.
        Log.e("FirebaseCrash", "report", t);
    }
}
