/*
 * Turns RoboSpice callbacks into one failure path and one success path, both decided by the
 * response status. A request exception becomes a BaseResponse built here. A delivered response
 * whose status is not "success" goes to the same abstract onRequestFailure(BaseResponse), so
 * subclasses handle client and server failures in one place. Only a response with status exactly
 * "success" reaches onRequestStatusSuccess.
 */
package com.jalmelor.pwfvpnsdk.services;

import android.content.Context;

import com.octo.android.robospice.exception.NoNetworkException;
import com.octo.android.robospice.exception.RequestCancelledException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.PendingRequestListener;
import com.jalmelor.pwfvpnsdk.PwfAPIService.VpnMgrErrorType;
import com.jalmelor.pwfvpnsdk.services.pojo.BaseResponse;

public abstract class DefaultRequestListener<RESULT extends BaseResponse> implements PendingRequestListener<RESULT> {

    protected Context mApplicationContext;

    public DefaultRequestListener(Context context) {
        // Keeps the application context rather than the context passed in; getString resolves all
        // resources through it.
        this.mApplicationContext = context.getApplicationContext();
    }

    protected String getString(int id) {
        return mApplicationContext.getString(id);
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {

        BaseResponse baseResponse = new BaseResponse();

        // A RequestCancelledException gets status "canceled" with no code or message.
        // VPNConnectionRequestListenerUIV2 checks that status to ignore it.
        if(spiceException instanceof RequestCancelledException) {
            baseResponse.setStatus("canceled");
            onRequestFailure(baseResponse);
        } else {
            baseResponse.setStatus("fail");

            // Codes 9900 and 9901 are set here on the client. A NoNetworkException gets 9900, and
            // any other exception gets 9901.
            if (spiceException instanceof NoNetworkException) {
                baseResponse.setCode("9900");
                baseResponse.setSdkErrorCode(VpnMgrErrorType.NETWORK_REPLY_ERROR);
                baseResponse.setMessage(getString(com.jalmelor.pwfvpnsdk.R.string.InternetConnectivityError));
                onRequestFailure(baseResponse);
            } else {
                baseResponse.setCode("9901");
                baseResponse.setSdkErrorCode(VpnMgrErrorType.NETWORK_SERVER_ERROR);
                baseResponse.setMessage(getString(com.jalmelor.pwfvpnsdk.R.string.network_connection_error));
                onRequestFailure(baseResponse);
            }
        }
    }

    /**
     * Receives every failure: the "canceled" or "fail" responses built above, and delivered
     * responses whose status is not "success".
     */
    public abstract void onRequestFailure(BaseResponse lastResponse);

    @Override
    public void onRequestNotFound() {

    }

    @Override
    public void onRequestSuccess(RESULT requestContent) {
        // The comparison is case-sensitive and tolerates a null status, so a null or "SUCCESS"
        // status is treated as failure. The response object is passed on unchanged, so the
        // subclass sees the server's own code and message.
        if(!"success".equals(requestContent.getStatus())) {
            onRequestFailure(requestContent);
        } else {
            onRequestStatusSuccess(requestContent);
        }
    }

    public abstract void onRequestStatusSuccess(RESULT result);

}
