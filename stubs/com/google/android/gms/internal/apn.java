// Stand-in for Google Mobile Ads' settings-manager request (obfuscated internals): asks the service for the settings manager.
package com.google.android.gms.internal;

import android.content.Context;

public final class apn {
    private final api service;

    public apn(api service, Context context) {
        this.service = service;
    }

    api a() {
        return service;
    }
}
