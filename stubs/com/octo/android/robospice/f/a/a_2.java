// Stand-in for RoboSpice's PendingRequestListener (f.a.a_2): failures reach it as the obfuscated exception types.
package com.octo.android.robospice.f.a;

import com.octo.android.robospice.b.b_2;
import com.octo.android.robospice.b.c_2;
import com.octo.android.robospice.d.a.e_2;
import com.octo.android.robospice.exception.NoNetworkException;
import com.octo.android.robospice.exception.RequestCancelledException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.PendingRequestListener;

public interface a_2<RESULT> extends PendingRequestListener<RESULT> {

    void onRequestFailure(e_2 spiceException);

    @Override
    default void onRequestFailure(SpiceException e) {
        onRequestFailure(e instanceof e_2 ? (e_2) e : e instanceof NoNetworkException ? new b_2(e)
                : e instanceof RequestCancelledException ? new c_2(e) : new e_2(e));
    }
}
