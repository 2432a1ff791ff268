/*
 * Runs account setup as a chain of blocking service calls: optionally encrypt the password, fetch
 * the profile, check this device and the device limit, then either register or fetch the serial,
 * and finally call initReconnect to load clusters. A "fail" status at any step ends the chain with
 * a SetupUserAccountResponse that copies that step's code, message and status and carries a mapped
 * SDK error type. Along the way the last profile is stored in ProfileRequestHelper,
 * DeviceUuidProvider.deviceName may change, and VpnState clusters are set. On success the response
 * carries the password in the form it was sent to the server.
 */
package com.jalmelor.pwfvpnsdk.services;

import android.content.Context;
import android.os.Build;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.jalmelor.pwfvpnsdk.PwfAPIService.VpnMgrErrorType;
import com.jalmelor.pwfvpnsdk.VpnState;
import com.jalmelor.pwfvpnsdk.network.DeviceUuidProvider;
import com.jalmelor.pwfvpnsdk.services.pojo.BaseResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.EncryptPasswordResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.InitReconnectResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.ProfileResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.SerialResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.SetupUserAccountResponse;

import java.util.List;

public class SetupUserAccountRequest extends RetrofitSpiceRequest<SetupUserAccountResponse, MobileService> {

    private final String email;

    private final String password;

    private final Context mContext;

    /**
     * When true, password is used as given and the encryptPassword call is skipped.
     */
    private final boolean encrypted;

    public SetupUserAccountRequest(Context context, String email, String password, boolean encrypted) {
        super(SetupUserAccountResponse.class, MobileService.class);
        this.mContext = context;
        this.email = email;
        this.password = password;
        this.encrypted = encrypted;
    }

    /**
     * Copies only code, message and status; callers set the SDK error type themselves, and
     * encryptedPassword is not copied.
     */
    private void cloneResponse(BaseResponse source, BaseResponse dest) {
        dest.setCode(source.getCode());
        dest.setMessage(source.getMessage());
        dest.setStatus(source.getStatus());
    }

    /**
     * Maps a server error code to an SDK error type. Account-not-located and auth-failed both
     * become wrong credentials, and any code not listed becomes NETWORK_COMMAND_RESULT_ERROR.
     */
    public static void setSdkErrorCodeForResponse(BaseResponse source, BaseResponse dest) {
        if(ErrorCodes.ERROR_CODE_ACCOUNT_CAN_NOT_BE_LOCATED.equals(source.getCode())) {
            dest.setSdkErrorCode(VpnMgrErrorType.AUTH_ERROR_WRONG_CREDENTIALS);
        } else if(ErrorCodes.ERROR_CODE_AUTH_FAILED.equals(source.getCode())) {
            dest.setSdkErrorCode(VpnMgrErrorType.AUTH_ERROR_WRONG_CREDENTIALS);
        } else if(ErrorCodes.ERROR_CODE_INCORRECT_PASSWORD.equals(source.getCode())) {
            dest.setSdkErrorCode(VpnMgrErrorType.AUTH_ERROR_WRONG_PASSWORD);
        } else if(ErrorCodes.ERROR_CODE_ACCOUNT_EXPIRED.equals(source.getCode())) {
            dest.setSdkErrorCode(VpnMgrErrorType.ACCOUNT_ERROR_ACCOUNT_EXPIRED);
        } else {
            dest.setSdkErrorCode(VpnMgrErrorType.NETWORK_COMMAND_RESULT_ERROR);
        }
    }

    /**
     * Uses client code 9901, the same code DefaultRequestListener gives to exceptions other than
     * NoNetworkException.
     */
    public SetupUserAccountResponse createFailResponse(String errorMessage) {
        SetupUserAccountResponse response = new SetupUserAccountResponse();
        response.setStatus("fail");
        response.setMessage(errorMessage);
        response.setCode("9901");
        response.setSdkErrorCode(VpnMgrErrorType.NETWORK_COMMAND_RESULT_ERROR);
        return response;
    }

    @Override
    public SetupUserAccountResponse loadDataFromNetwork() {

        // step #1 encrypt password
        String pass = "";
        if(!encrypted) {
            EncryptPasswordResponse epresp = this.getService().encryptPassword(DeviceUuidProvider.appId, email, password);

            // Only an exact "fail" aborts; any other status continues with whatever
            // getEncryptedPassword returns.
            if("fail".equals(epresp.getStatus())) {
                // pass the encryptpassword error to requestListener.
                SetupUserAccountResponse response = new SetupUserAccountResponse();
                response.setSdkErrorCode(VpnMgrErrorType.NETWORK_COMMAND_RESULT_ERROR);
                cloneResponse(epresp, response);
                return response;
            }

            pass = epresp.getEncryptedPassword();
        } else {
            pass = password;
        }

        // step #2 query profile
        ProfileResponse profileResponse = this.getService().profile(email, pass, DeviceUuidProvider.getDeviceUuid(mContext), DeviceUuidProvider.appId);
        // Stored before the status check, so ProfileRequestHelper holds this profile even when it
        // failed.
        ProfileRequestHelper.setLastProfileResponse(profileResponse);

        SetupUserAccountResponse response;
        if("fail".equals(profileResponse.getStatus())) {
            response = new SetupUserAccountResponse();
            cloneResponse(profileResponse, response);

            setSdkErrorCodeForResponse(profileResponse, response);
            return response;
        }

        // check device limit
        List<ProfileResponse.Device> devList = null;
        // Stays true unless this device's UUID is in the profile's device list.
        boolean needsRegistration = true;

        devList = profileResponse.getDevlist();
        // An empty device list leaves needsRegistration true, so the device will be registered.
        if(devList.size() > 0) {
            String devUUID = DeviceUuidProvider.getDeviceUuid(mContext);
            for(ProfileResponse.Device device : devList) {
                if(device.getDevId().equals(devUUID)) {
                    needsRegistration = false;
                    // Side effect: the global deviceName takes the name stored for this device.
                    DeviceUuidProvider.deviceName = device.getDeviceName();
                    break;
                }
            }
        }

        // Receives true when this device is already listed. A device-limit failure returns before
        // any registration call and sets no code on the response.
        if(ProfileRequestHelper.isDeviceLimitExceeded(!needsRegistration)) {
            response = new SetupUserAccountResponse();
            response.setStatus("fail");
            response.setMessage(mContext.getApplicationContext().getString(com.jalmelor.pwfvpnsdk.R.string.home_device_limit_reached_error_text, email));
            response.setSdkErrorCode(VpnMgrErrorType.ACCOUNT_ERROR_DEVICE_LIMIT_REACHED);
            return response;
        }

        SerialResponse serialResponse;
        if(needsRegistration) {
            // Build.MODEL is sent as the device name for the new registration.
            BaseResponse registerResponse = this.getService().register(DeviceUuidProvider.appId, email, pass, DeviceUuidProvider.getDeviceUuid(mContext), Build.MODEL);
            if("fail".equals(registerResponse.getStatus())) {
                response = new SetupUserAccountResponse();

                cloneResponse(registerResponse, response);

                // Same mapping as setSdkErrorCodeForResponse but without the account-expired case,
                // so an expired-account code here becomes NETWORK_COMMAND_RESULT_ERROR.
                if(ErrorCodes.ERROR_CODE_ACCOUNT_CAN_NOT_BE_LOCATED.equals(registerResponse.getCode())) {
                    response.setSdkErrorCode(VpnMgrErrorType.AUTH_ERROR_WRONG_CREDENTIALS);
                } else if(ErrorCodes.ERROR_CODE_AUTH_FAILED.equals(registerResponse.getCode())) {
                    response.setSdkErrorCode(VpnMgrErrorType.AUTH_ERROR_WRONG_CREDENTIALS);
                } else if(ErrorCodes.ERROR_CODE_INCORRECT_PASSWORD.equals(registerResponse.getCode())) {
                    response.setSdkErrorCode(VpnMgrErrorType.AUTH_ERROR_WRONG_PASSWORD);
                } else {
                    response.setSdkErrorCode(VpnMgrErrorType.NETWORK_COMMAND_RESULT_ERROR);
                }
                return response;
            }

            // Fetches the profile again after registration and stores it in place of the earlier
            // one; this second status is not checked.
            profileResponse = this.getService().profile(email, pass, DeviceUuidProvider.getDeviceUuid(mContext), DeviceUuidProvider.appId);
            ProfileRequestHelper.setLastProfileResponse(profileResponse);
        } else {
            // For a device that is already listed, only the serial's failure status is used; the
            // serial value itself is not read.
            serialResponse = this.getService().getSerial(DeviceUuidProvider.appId, email, pass, DeviceUuidProvider.getDeviceUuid(mContext));

            if("fail".equals(serialResponse.getStatus())) {
                response = new SetupUserAccountResponse();

                cloneResponse(serialResponse, response);

                setSdkErrorCodeForResponse(serialResponse, response);
                return response;
            }
        }

        InitReconnectResponse initReconnectResponse
                = this.getService().initReconnect(DeviceUuidProvider.appId);

        // The initReconnect status is not checked; success depends only on a non-null result with
        // non-null clusters.
        if(initReconnectResponse.getResult() != null
                && initReconnectResponse.getResult().getClusters() != null) {
            VpnState.setClusters(initReconnectResponse.getResult().getClusters());
        } else {
            return createFailResponse("Init request fails.");
        }

        response = new SetupUserAccountResponse();

        // Either the server-encrypted password from step 1 or the password given when encrypted
        // was true.
        response.setEncryptedPassword(pass);
        response.setStatus("success");
        return response;
    }
}
