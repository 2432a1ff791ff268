/*
 * Keeps the last profile reply in a static field; setLastProfileResponse must run first, or
 * isDeviceLimitExceeded throws a NullPointerException.
 */
package com.jalmelor.pwfvpnsdk.services;

import com.jalmelor.pwfvpnsdk.services.pojo.ProfileResponse;

public final class ProfileRequestHelper {

    private static ProfileResponse lastProfileResponse;

    public static void setLastProfileResponse(ProfileResponse profileResponse) {
        lastProfileResponse = profileResponse;
    }

    /**
     * A listed device may use its own slot; a new one needs a free slot.
     */
    public static boolean isDeviceLimitExceeded(boolean deviceAlreadyListed) {
        int devices = lastProfileResponse.getDevlist().size();
        // Example with limit 3 and 3 devices: a listed device gives 3 > 3, false; a new one gives
        // 3 >= 3, true.
        return deviceAlreadyListed ? devices > lastProfileResponse.getLimit() : devices >= lastProfileResponse.getLimit();
    }
}
