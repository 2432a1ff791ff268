/*
 * Fetches usage for the current account in two calls. It first gets the device serial with the
 * credentials held statically in DeviceUuidProvider, then requests usage for that serial over
 * span. If the serial status is not "success", ignoring case, it returns the serial response
 * itself, so the listener gets that call's status and code.
 */
package com.jalmelor.pwfvpnsdk.services;

import android.content.Context;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.jalmelor.pwfvpnsdk.network.DeviceUuidProvider;
import com.jalmelor.pwfvpnsdk.services.pojo.BaseResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.SerialResponse;

public class UsageRequest extends RetrofitSpiceRequest<BaseResponse, MobileService> {
    /**
     * Unit flag sent with span in the usage call.
     */
    private static final String SPAN_FLAG_DAYS = "days";
    private final Context applicationContext;
    private final int span;

    public UsageRequest(Context applicationContext, int span) {
        super(BaseResponse.class, MobileService.class);
        this.applicationContext = applicationContext;
        this.span = span;
    }

    @Override
    public BaseResponse loadDataFromNetwork() {
        SerialResponse serialResponse = getService().getSerial(DeviceUuidProvider.appId
                , DeviceUuidProvider.email, DeviceUuidProvider.encryptedPassword
                , DeviceUuidProvider.getDeviceUuid(applicationContext));


        // Case-insensitive, unlike DefaultRequestListener: a "SUCCESS" serial status continues
        // here.
        if("success".equalsIgnoreCase(serialResponse.getStatus())) {
            return getService().usage(DeviceUuidProvider.appId
                    , DeviceUuidProvider.email, DeviceUuidProvider.encryptedPassword
                    , DeviceUuidProvider.getDeviceUuid(applicationContext)
                    , serialResponse.getSerial(), SPAN_FLAG_DAYS, span);
        }

        return serialResponse;
    }
}
