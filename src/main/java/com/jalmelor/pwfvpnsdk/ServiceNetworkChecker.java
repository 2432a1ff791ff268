/*
 * Network checker for PwfRetrofitSpiceService that lets every request proceed without a
 * connectivity test while keeping the default permission check.
 */
package com.jalmelor.pwfvpnsdk;

import android.content.Context;

import com.octo.android.robospice.networkstate.DefaultNetworkStateChecker;

final class ServiceNetworkChecker extends DefaultNetworkStateChecker {

    final PwfRetrofitSpiceService service;

    ServiceNetworkChecker(PwfRetrofitSpiceService service) {
        super();
        this.service = service;
    }

    // the network is always reported as available
    @Override
    public final boolean isNetworkAvailable(Context context) {
        return true;
    }

    @Override
    public final void checkPermissions(Context context) {
        // Permission checking stays the library default.
        super.checkPermissions(context);
    }
}
