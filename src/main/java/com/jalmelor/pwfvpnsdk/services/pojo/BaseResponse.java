/*
 * Fields every backend reply shares, inherited by each reply type so Gson fills them for any call;
 * status, code and message come from the server.
 */
package com.jalmelor.pwfvpnsdk.services.pojo;

import com.jalmelor.pwfvpnsdk.PwfAPIService;

/**
 * Common reply of the SDK backend. sdkErrorCode is set on the client only.
 */
public class BaseResponse {

    private String status;
    private String code;
    private String message;
    private String statusmsg;
    private String dialog;
    /**
     * transient keeps Gson from reading or writing it, so it stays null until code sets it;
     * reportError passes it on as the error type.
     */
    private transient PwfAPIService.VpnMgrErrorType sdkErrorCode;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getStatusmsg() { return statusmsg; }
    public void setStatusmsg(String statusmsg) { this.statusmsg = statusmsg; }
    public String getDialog() { return dialog; }
    public void setDialog(String dialog) { this.dialog = dialog; }
    public PwfAPIService.VpnMgrErrorType getSdkErrorCode() { return sdkErrorCode; }
    public void setSdkErrorCode(PwfAPIService.VpnMgrErrorType sdkErrorCode) { this.sdkErrorCode = sdkErrorCode; }
}
