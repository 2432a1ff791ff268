// Stand-in for Google Mobile Ads' settings manager and its service call (obfuscated internals): initialises the ads SDK with the app id.
package com.google.android.gms.internal;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public class api {
    public static api a(Context context, boolean remote, apn call) {
        return call.a();
    }

    public void a() throws RemoteException {
    }

    public void a(String appId, IObjectWrapper callback) throws RemoteException {
        Object wrapped = ObjectWrapper.unwrap(callback);
        if (wrapped instanceof Runnable) ((Runnable) wrapped).run();
    }
}
