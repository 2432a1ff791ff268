/*
 * Adds a fragment to the given support FragmentManager in one transaction, with no container view
 * or tag, and commits it at once.
 */
package mms.com.mpw.misc;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.google.common.base.Preconditions;

public final class FragmentUtils {

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment) {
        // Guava's checkNotNull throws NullPointerException here, before any transaction is begun.
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(fragment);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(fragment);
        transaction.commit();
    }
}
