/*
 * Runs the network steps that prepare a VPN connection as a RoboSpice request whose
 * loadDataFromNetwork returns a VPNConnectionData. It refreshes the server clusters when they are
 * over a day old, asks the subclass to pick a host through obtainServerHostName, fetches the
 * account profile and checks that this device is registered and under its limit. It then pushes
 * the wanted service list and finally fetches the VPN configuration for the chosen host. Each
 * failing step fills the response with status "fail", a code and an SDK error type, and the steps
 * after it are skipped. The service helpers share the cached list in VpnState: a failed set clears
 * it, and the next build fetches it again.
 */
package com.jalmelor.pwfvpnsdk.services;

import android.content.Context;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.jalmelor.pwfvpnsdk.AutoActivationStore;
import com.jalmelor.pwfvpnsdk.PwfAPIService;
import com.jalmelor.pwfvpnsdk.R;
import com.jalmelor.pwfvpnsdk.VpnState;
import com.jalmelor.pwfvpnsdk.app.ServerSelector;
import com.jalmelor.pwfvpnsdk.network.DeviceUuidProvider;
import com.jalmelor.pwfvpnsdk.services.pojo.AndroidConfigResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.AutoActivationService;
import com.jalmelor.pwfvpnsdk.services.pojo.BaseResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.GetServicesResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.InitReconnectResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.ProfileResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.VPNConnectionData;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.strongswan.android.logic.StrongSwanApplication;

/**
 * The type arguments make VPNConnectionData the result type and MobileService the Retrofit
 * interface that getService() returns.
 */
public abstract class VpnConnectionRequest extends RetrofitSpiceRequest<VPNConnectionData, MobileService>
{
    /**
     * Only its executorService is used here, to run the task built from the profile response.
     */
    protected com.octo.android.robospice.a_2 spiceManager;

    /**
     * Both fields are read after obtainServerHostName returns: errorMessage becomes the fail
     * message when it returns false, and hostName is sent to the config call when it returns true.
     */
    protected String errorMessage;
    protected String hostName;


    public VpnConnectionRequest(com.octo.android.robospice.a_2 spiceManager)
    {
        // Registers the result class and the Retrofit interface class with the base request.
        super(VPNConnectionData.class, MobileService.class);

        this.spiceManager = spiceManager;
    }

    /**
     * Appends one entry of the form "&services[id]" with no value, so id "7" adds "&services[7]";
     * repeated calls concatenate into the query suffix that performSetServicesRequest appends.
     */
    public static void addServiceToRequestParamsList(final StringBuilder paramsList, final String serviceId)
    {
        paramsList.append('&');
        paramsList.append("services");
        paramsList.append('[');
        paramsList.append(serviceId);
        paramsList.append(']');
    }

    /**
     * Builds that services suffix from the cached service list, the stored auto-activation entries
     * and the current connection state.
     */
    private String createSetDataCompressStateRequestString()
    {
        List<GetServicesResponse.Service> servicesList = VpnState.getServices();

        boolean isEncryptionAutoActivated = false;
        boolean isCompressionActivated = false;

        // Fetched once if nothing is cached; the fetch stores the list in VpnState only on a
        // "success" status. On any other status the list stays null and no services are listed.
        if (servicesList == null)
        {
            performGetServicesRequest(getService());
            servicesList = VpnState.getServices();
        }

        // A single entry sets at most one flag, because the compression test runs only when the
        // encryption test fails; flags set by different entries accumulate.
        List<AutoActivationService> autoActivationServices = AutoActivationStore.loadAutoActivationServices();
        for (AutoActivationService service : autoActivationServices)
        {
            if (PwfAPIService.isServiceActive(service, AutoActivationService.AutoActivationServiceType.ENCRYPTION))
            {
                isEncryptionAutoActivated = true;
            }
            else if (PwfAPIService.isServiceActive(service, AutoActivationService.AutoActivationServiceType.COMPRESSION))
            {
                isCompressionActivated = true;
            }
        }

        StringBuilder stringBuilder = new StringBuilder();
        // The null check covers a fetch above that did not succeed, in which case the result is an
        // empty string.
        for (int i = 0; servicesList != null && i < servicesList.size(); ++i)
        {
            String serviceId = servicesList.get(i).getId();
            // Id "10" goes with the compression flag: without auto-activation it follows the
            // server's active value, and with it the id is listed only while VpnState reports
            // connected. For example, active 0 with compression auto-activated and connected still
            // adds "&services[10]".
            if ("10".equals(serviceId))
            {
                if (!isCompressionActivated)
                {
                    if (servicesList.get(i).getActive() == 1)
                    {
                        addServiceToRequestParamsList(stringBuilder, serviceId);
                    }
                }
                else if (VpnState.isConnected())
                {
                    addServiceToRequestParamsList(stringBuilder, serviceId);
                }

                continue;
            }

            // Id "1000000" follows the same pattern with the encryption flag, but auto-activation
            // lists it only while VpnState reports connecting.
            if ("1000000".equals(serviceId))
            {
                if (!isEncryptionAutoActivated)
                {
                    if (servicesList.get(i).getActive() == 1)
                    {
                        addServiceToRequestParamsList(stringBuilder, serviceId);
                    }
                }
                else if (VpnState.isConnecting())
                {
                    addServiceToRequestParamsList(stringBuilder, serviceId);
                }

                continue;
            }

            // Any other id is listed only when the server marks it active with the value 1.
            if (servicesList.get(i).getActive() == 1)
            {
                addServiceToRequestParamsList(stringBuilder, serviceId);
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Caches the list in VpnState only when the status equals "success" ignoring case; the
     * response is returned either way, so callers can inspect a failure.
     */
    public static GetServicesResponse performGetServicesRequest(MobileService mobileService)
    {
        GetServicesResponse getServicesResponse = mobileService.getServices(DeviceUuidProvider.appId,
                DeviceUuidProvider.email, DeviceUuidProvider.getDeviceUuid(StrongSwanApplication.getContext()));

        if ("success".equalsIgnoreCase(getServicesResponse.getStatus()))
        {
            VpnState.setServices(getServicesResponse.getServices());
        }

        return getServicesResponse;
    }

    public static BaseResponse performSetServicesRequest(MobileService mobileService, final String servicesList)
    {
        // The query starts with "?", and the services suffix comes last, so "&services[10]"
        // follows the devid parameter.
        String setServicesUrl = "?appid=" + DeviceUuidProvider.appId
                + "&email=" + DeviceUuidProvider.email
                + "&devid=" + DeviceUuidProvider.getDeviceUuid(StrongSwanApplication.getContext())
                + servicesList;

        BaseResponse setServicesResponse = mobileService.setServices(setServicesUrl);
        // A failed set clears the cached list, so the next suffix build fetches it again; a
        // successful set fetches it at once, which replaces the cache when that fetch succeeds.
        if (!"success".equalsIgnoreCase(setServicesResponse.getStatus()))
        {
            VpnState.setServices(null);
        }
        else
        {
            performGetServicesRequest(mobileService);
        }

        return setServicesResponse;
    }

    protected BaseResponse setupServices()
    {
        // When auto-activation is off, no request is sent and a success response is made locally,
        // so loadDataFromNetwork goes on to the config step.
        if (!PwfAPIService.isAutoActivationEnabled())
        {
            BaseResponse response = new BaseResponse();
            response.setStatus("success");
            return response;
        }

        return performSetServicesRequest(getService(), createSetDataCompressStateRequestString());
    }

    /**
     * Picks the server; the base class reads errorMessage when this returns false and hostName
     * when it returns true.
     */
    protected abstract boolean obtainServerHostName();

    /**
     * Sets the SDK error code to VpnMgrErrorType.VPN_CONNECT_ERROR_CANNOT_CONNECT_TO_ANY_SERVER
     * Status="fail"
     * @param message to be set as message to response
     * @return generated response
     */
    public VPNConnectionData createFailResponse(String message)
    {
        // Unlike the other failures built in loadDataFromNetwork, this response gets no request
        // error type.
        VPNConnectionData response = new VPNConnectionData();
        response.setStatus("fail");
        response.setMessage(message);
        response.setCode("9907");
        response.setSdkErrorCode(PwfAPIService.VpnMgrErrorType.VPN_CONNECT_ERROR_CANNOT_CONNECT_TO_ANY_SERVER);

        return response;
    }

    /**
     * None of the Retrofit calls below are wrapped in try/catch, so any exception they throw
     * leaves this method uncaught and ends the request.
     */
    @Override
    public VPNConnectionData loadDataFromNetwork() throws InterruptedException, ExecutionException
    {
        VPNConnectionData response = new VPNConnectionData();

        long clustersTimestamp = VpnState.getClustersTimestamp();

        // The clusters count as stale once the stored timestamp is more than 24*60*60*1000 =
        // 86,400,000 ms (one day) old; a stored 0 therefore always triggers a refresh.
        if (System.currentTimeMillis() - clustersTimestamp > 24 * 60 * 60 * 1000)
        {
            VpnConnectionRequest.class.getSimpleName();
            InitReconnectResponse initReconnectResponse = getService().initReconnect(DeviceUuidProvider.appId);

            // Only a result that carries clusters replaces them and reruns server selection in the
            // order reset, load, select; otherwise the old clusters stay in use.
            if (initReconnectResponse.getResult() != null && initReconnectResponse.getResult().getClusters() != null)
            {
                VpnConnectionRequest.class.getSimpleName();
                VpnState.setClusters(initReconnectResponse.getResult().getClusters());

                ServerSelector serverSelector = ServerSelector.getInstance();
                serverSelector.reset();
                serverSelector.loadClusters();
                serverSelector.selectServerForConnection();
                VpnConnectionRequest.class.getSimpleName();
            }
            else
            {
                VpnConnectionRequest.class.getSimpleName();
            }
        }

        // Choose server for connection
        if (!obtainServerHostName())
        {
            response = createFailResponse(errorMessage);
        }
        else
        {
            Context context = StrongSwanApplication.getContext();
            ProfileResponse profileResponse = getService().profile(DeviceUuidProvider.email, DeviceUuidProvider.encryptedPassword,
                    DeviceUuidProvider.getDeviceUuid(context), DeviceUuidProvider.appId);

            // Store the profile in the spice manager's cache and wait for it to finish
            com.octo.android.robospice.a.a_2 cacheTask = new com.octo.android.robospice.a.a_2<>(spiceManager,
                    profileResponse, "profile");
            Future cacheFuture;
            // The cache write is submitted and awaited only when executorService is non-null and
            // not shut down; otherwise it is skipped. get() rethrows a task failure as
            // ExecutionException.
            if (spiceManager.executorService != null && !spiceManager.executorService.isShutdown())
            {
                cacheFuture = spiceManager.executorService.submit(cacheTask);
            }
            else
            {
                cacheFuture = null;
            }
            if (cacheFuture != null)
            {
                cacheFuture.get();
            }

            boolean isSuccess = true;
            // A "fail" status with code "0015" skips the device lookup; any other status,
            // including other failures, still searches the device list.
            if ("fail".equals(profileResponse.getStatus())
                    && "0015".equals(profileResponse.getCode()))
            {
                isSuccess = false;
            }

            if (isSuccess)
            {
                ProfileResponse.Device deviceProfileInfo = null;
                String deviceId = DeviceUuidProvider.getDeviceUuid(context);
                // The first device whose id matches this device's UUID, ignoring case, is taken.
                for (ProfileResponse.Device profileInfo : profileResponse.getDevlist())
                {
                    if (profileInfo.getDevId().equalsIgnoreCase(deviceId))
                    {
                        deviceProfileInfo = profileInfo;
                        break;
                    }
                }

                // An unmatched device ends the request at once with a credentials error, before
                // the status checks below run.
                if (deviceProfileInfo == null)
                {
                    response.setStatus("fail");
                    response.setMessage(context.getString(R.string.error_device_not_registered));
                    response.setCode("9908");
                    response.setSdkErrorCode(PwfAPIService.VpnMgrErrorType.AUTH_ERROR_WRONG_CREDENTIALS);
                    response.setRequestErrorType(1);
                    return response;
                }

                // Only a matched profile is stored, and its device name is copied into
                // DeviceUuidProvider.
                ProfileRequestHelper.setLastProfileResponse(profileResponse);
                DeviceUuidProvider.deviceName = deviceProfileInfo.getDeviceName();
            }

            // From here only the first failing check fills the response: request error type 1
            // marks profile and account failures, and 2 marks service and config failures.
            if (!profileResponse.getStatus().equals("success"))
            {
                response.setStatus("fail");
                response.setMessage(profileResponse.getStatusmsg());
                response.setCode(profileResponse.getCode());
                response.setDialog(profileResponse.getDialog());
                response.setRequestErrorType(1);

                // SetupUserAccountRequest chooses the SDK error code from the profile response.
                SetupUserAccountRequest.setSdkErrorCodeForResponse(profileResponse, response);
            }
            else if (ProfileRequestHelper.isDeviceLimitExceeded(true))
            {
                // Reached only when the profile succeeded but ProfileRequestHelper reports the
                // device limit exceeded.
                response.setStatus("fail");
                response.setMessage(context.getString(R.string.home_device_limit_reached_error_text,
                        DeviceUuidProvider.email));
                response.setCode("9905");

                response.setRequestErrorType(1);
                response.setSdkErrorCode(PwfAPIService.VpnMgrErrorType.ACCOUNT_ERROR_DEVICE_LIMIT_REACHED);
            }
            else
            {
                // Services are set before the config call, so a failed set stops the request
                // without fetching a configuration.
                BaseResponse setServiceResponse = setupServices();

                if (!"success".equals(setServiceResponse.getStatus()))
                {
                    response.setMessage(setServiceResponse.getMessage());
                    response.setStatusmsg(setServiceResponse.getStatusmsg());
                    response.setCode(setServiceResponse.getCode());
                    response.setStatus(setServiceResponse.getStatus());
                    response.setDialog(setServiceResponse.getDialog());
                    response.setRequestErrorType(2);
                    response.setSdkErrorCode(PwfAPIService.VpnMgrErrorType.NETWORK_COMMAND_RESULT_ERROR);
                }
                else
                {
                    // obtain configuration parameters for VPN
                    AndroidConfigResponse androidConfigResponse = getService().config(DeviceUuidProvider.appId,
                            DeviceUuidProvider.email, DeviceUuidProvider.encryptedPassword,
                            DeviceUuidProvider.getDeviceUuid(context), 1, hostName);

                    if (!"success".equals(androidConfigResponse.getStatus()))
                    {
                        response.setMessage(androidConfigResponse.getMessage());
                        response.setStatusmsg(androidConfigResponse.getStatusmsg());
                        response.setCode(androidConfigResponse.getCode());
                        response.setStatus(androidConfigResponse.getStatus());
                        response.setDialog(androidConfigResponse.getDialog());
                        response.setRequestErrorType(2);

                        // The auth-failed code maps to a credentials error; every other config
                        // failure code maps to a network result error.
                        if (ErrorCodes.ERROR_CODE_AUTH_FAILED.equals(androidConfigResponse.getCode()))
                        {
                            response.setSdkErrorCode(PwfAPIService.VpnMgrErrorType.AUTH_ERROR_WRONG_CREDENTIALS);
                        }
                        else
                        {
                            response.setSdkErrorCode(PwfAPIService.VpnMgrErrorType.NETWORK_COMMAND_RESULT_ERROR);
                        }
                    }
                    else
                    {
                        // Only this branch yields a success status, and it carries the config for
                        // the caller.
                        response.setStatus("success");
                        response.setAndroidConfigResponse(androidConfigResponse);
                    }
                }
            }
        }

        return response;
    }
}
