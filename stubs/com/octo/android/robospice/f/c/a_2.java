// Stand-in for RoboSpice's RetrofitSpiceRequest (f.c.a_2): the real request class under its obfuscated name.
package com.octo.android.robospice.f.c;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

public abstract class a_2<T, R> extends RetrofitSpiceRequest<T, R> {

    public a_2(Class<T> clazz, Class<R> retrofitedInterfaceClass) {
        super(clazz, retrofitedInterfaceClass);
    }
}
