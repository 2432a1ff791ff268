package mms.com.mpw.misc;

import android.support.v4.b.j;
import android.support.v4.b.o;
import android.support.v4.b.u;

import com.google.common.base.Preconditions;

public final class FragmentUtils {

    public static void addFragment(o fragmentManager, j fragment) {
        // Null arguments throw NullPointerException here, before fragmentManager is touched.
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(fragment);

        u transHandler = fragmentManager.a();
        transHandler.a(fragment);
        transHandler.b();
    }
}
