// Stand-in for Google Mobile Ads' settings manager and its service call (obfuscated internals): initialises the ads SDK with the app id.
package com.google.android.gms.internal;

import android.content.Context;
import android.os.RemoteException;

public class api {
    public static api a(Context context, boolean remote, apn call) {
        return call.a();
    }

    public void a() throws RemoteException {
    }

    public void a(String appId, com.google.android.gms.a.a_2 callback) throws RemoteException {
        if (callback.a instanceof Runnable) ((Runnable) callback.a).run();
    }
}
