// Stand-in for Firebase Crash Reporting: records and logs the reported throwables.
package com.google.firebase.crash;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseCrash {
    public static final List<Throwable> reports = new CopyOnWriteArrayList<>();

    private FirebaseCrash() {
    }

    public static void report(Throwable t) {
        reports.add(t);
        Log.e("FirebaseCrash", "report", t);
    }
}
