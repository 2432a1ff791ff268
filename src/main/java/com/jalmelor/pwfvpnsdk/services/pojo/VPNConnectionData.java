/*
 * Being a BaseResponse, it can travel as the failure that engineStateChanged casts and reports; on
 * success androidConfigResponse holds the config instead.
 */
package com.jalmelor.pwfvpnsdk.services.pojo;

/**
 * Result of the connect sequence: the VPN config, or the failure with the stage it failed in.
 */
public class VPNConnectionData extends BaseResponse {

    /**
     * Both fields stay at their defaults, 0 and null, until the setters run.
     */
    private int requestErrorType;
    private AndroidConfigResponse androidConfigResponse;

    public int getRequestErrorType() { return requestErrorType; }
    public void setRequestErrorType(int requestErrorType) { this.requestErrorType = requestErrorType; }
    public AndroidConfigResponse getAndroidConfigResponse() { return androidConfigResponse; }
    public void setAndroidConfigResponse(AndroidConfigResponse androidConfigResponse) { this.androidConfigResponse = androidConfigResponse; }
}
