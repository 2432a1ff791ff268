/*
 * Runs the SDK as a bound Android service whose binder hands out the service object itself.
 * setupUserAccount must succeed before the account's email and encrypted password, kept in
 * DeviceUuidProvider statics, are there for later requests. Each network call is executed through
 * spiceManager with a listener that fans the result out to every registered callback. Engine state
 * arrives through CharonVpnService.stateListener, which onCreate installs and onDestroy clears.
 * Connection state is shared with the engine and server selection through the VpnState and
 * ServerSelector statics.
 */
package com.jalmelor.pwfvpnsdk;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Binder;
import android.os.IBinder;

import com.jalmelor.pwfvpnsdk.app.ServerSelector;
import com.jalmelor.pwfvpnsdk.app.VpnRestarter;
import com.jalmelor.pwfvpnsdk.network.DeviceUuidProvider;
import com.jalmelor.pwfvpnsdk.services.DefaultRequestListener;
import com.jalmelor.pwfvpnsdk.services.MobileService;
import com.jalmelor.pwfvpnsdk.services.SetupUserAccountRequest;
import com.jalmelor.pwfvpnsdk.services.UsageRequest;
import com.jalmelor.pwfvpnsdk.services.VpnConnectionRequest;
import com.jalmelor.pwfvpnsdk.services.pojo.AutoActivationService;
import com.jalmelor.pwfvpnsdk.services.pojo.BaseResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.GetServicesResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.InitReconnectResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.InitResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.SetService;
import com.jalmelor.pwfvpnsdk.services.pojo.SetupUserAccountResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.UsageResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.strongswan.android.logic.CharonVpnService;
import org.strongswan.android.logic.VpnStateService;

/**
 * The SDK's service. The host app binds it and drives account setup, the VPN and its services
 * through IPwfAPIService; the answers reach every registered callback on the main thread.
 */
public class PwfAPIService extends Service implements IPwfAPIService {

    /**
     * NOT_READY at start and after a failed setup, CONFIGURING while the setup request runs, READY
     * once it succeeds.
     */
    public enum VpnApiStatus { VPN_NOT_READY_TO_ACTIVATE, VPN_CONFIGURING_STATE, VPN_READY_TO_ACTIVATE }

    /**
     * ACTIVATING comes from vpnActivate, DEACTIVATING from vpnDeactivate, and ACTIVATED and
     * DISCONNECTED from engineStateChanged.
     */
    public enum VpnNetworkState { VPN_NETWORK_STATE_ACTIVATING, VPN_NETWORK_STATE_ACTIVATED, VPN_NETWORK_STATE_DEACTIVATING, VPN_NETWORK_STATE_DISCONNECTED, VPN_NETWORK_STATE_SECURE, VPN_NETWORK_STATE_UNSECURE }

    public enum VpnServicesStatus { VPN_SERVICES_SUCCESS, VPN_SERVICES_FAILURE }

    public enum VpnUsageStatus { VPN_USAGE_SUCCESS, VPN_USAGE_FAILURE }

    /**
     * Reaches callbacks through reportError, taken from the failed reply's sdkErrorCode.
     */
    public enum VpnMgrErrorType { NETWORK_REPLY_ERROR, NETWORK_SERVER_ERROR, NETWORK_COMMAND_RESULT_ERROR, AUTH_ERROR_WRONG_CREDENTIALS, AUTH_ERROR_WRONG_PASSWORD, ACCOUNT_ERROR_ACCOUNT_EXPIRED, ACCOUNT_ERROR_DEVICE_LIMIT_REACHED, VPN_CONNECT_ERROR_CANNOT_CONNECT_TO_ANY_SERVER }

    public class LocalBinder extends Binder {

        /**
         * Returns the service object itself, which works only for a client in the same process.
         */
        public IPwfAPIService getService() {
            return PwfAPIService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    /**
     * Copy-on-write, so a callback may unregister during a fan-out without a
     * ConcurrentModificationException; each forEach walks the list as it was when it began.
     */
    private final List<IPwfStatusCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Started in onCreate and told to stop in onDestroy; every request below goes through its
     * execute.
     */
    private final com.octo.android.robospice.a_2 spiceManager = new com.octo.android.robospice.a_2(PwfRetrofitSpiceService.class);
    /**
     * The last status sent, kept so registerStatusCallback can replay it to a late callback.
     */
    private VpnApiStatus apiStatus = VpnApiStatus.VPN_NOT_READY_TO_ACTIVATE;

    /**
     * On once a list is stored, so AutoActivationStore then never returns null.
     */
    public static boolean isAutoActivationEnabled() {
        return AutoActivationStore.loadAutoActivationServices() != null;
    }

    public static boolean isServiceActive(AutoActivationService service, AutoActivationService.AutoActivationServiceType type) {
        // Both must hold: an ENCRYPTION entry stored as inactive matches the type yet gives false.
        return service.getType() == type && service.isActive();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        spiceManager.start(this);
        // A static hook, so only the service created last gets engine changes; onDestroy clears it
        // so a destroyed service is not called.
        CharonVpnService.stateListener = this::engineStateChanged;
    }

    @Override
    public void onDestroy() {
        CharonVpnService.stateListener = null;
        spiceManager.shouldStop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void registerStatusCallback(IPwfStatusCallback callback) {
        callbacks.add(callback);
        // A new callback hears the current status at once instead of waiting for the next change;
        // a callback registered twice is notified twice.
        callback.onVpnAPIStatusCallback(apiStatus);
    }

    @Override
    public void unregisterStatusCallback(IPwfStatusCallback callback) {
        // Removes one occurrence; an unknown callback is ignored.
        callbacks.remove(callback);
    }

    /**
     * DeviceUuidProvider reads the phone state and WifiSecurityDetector the Wi-Fi scan results.
     */
    @Override
    public List<String> getNonGrantedPermissions() {
        List<String> result = new ArrayList<>();
        // An empty result means both are granted.
        for (String permission : new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION}) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                result.add(permission);
            }
        }
        return result;
    }

    /**
     * Nothing to keep: getNonGrantedPermissions asks the framework each time.
     */
    @Override
    public void notifyAboutPermissionsGrantResults(String[] permissions, int[] grantResults) {
    }

    @Override
    public void setupUserAccount(final String email, String password) {
        // Callbacks see CONFIGURING before the request starts, then READY on success or an error
        // on failure.
        setApiStatus(VpnApiStatus.VPN_CONFIGURING_STATE);
        // Only the email is captured; the plain password is not kept, and its encrypted form from
        // the reply is stored instead.
        spiceManager.execute(new SetupUserAccountRequest(this, email, password, false), new DefaultRequestListener<SetupUserAccountResponse>(this) {

            @Override
            public void onRequestStatusSuccess(SetupUserAccountResponse response) {
                // The later requests send these two as the account's email and password.
                DeviceUuidProvider.email = email;
                DeviceUuidProvider.encryptedPassword = response.getEncryptedPassword();
                setApiStatus(VpnApiStatus.VPN_READY_TO_ACTIVATE);
            }

            @Override
            public void onRequestFailure(BaseResponse response) {
                // Reported through the error alone: a NOT_READY report makes the callbacks set up again.
                apiStatus = VpnApiStatus.VPN_NOT_READY_TO_ACTIVATE;
                reportError(response);
            }
        });
    }

    @Override
    public Intent prepareVPNService() {
        // Null means consent is already given and vpnActivate may follow at once; otherwise the
        // host launches the Intent first.
        return VpnService.prepare(this);
    }

    /**
     * Picks a server from the clusters known, then starts (or restarts) the engine, which
     * asks for its config; without clusters its request fetches them and picks.
     */
    @Override
    public void vpnActivate() {
        // Marked connecting first, so a vpnDeactivate during the start still reports DEACTIVATING.
        VpnState.setConnecting(true);
        setNetworkState(VpnNetworkState.VPN_NETWORK_STATE_ACTIVATING);
        if (VpnState.getClusters() != null) {
            ServerSelector selector = ServerSelector.getInstance();
            selector.reset();
            selector.loadClusters();
            selector.selectServerForConnection();
        }
        // Runs after any selection, in both branches, so the engine starts with the server just
        // picked.
        VpnRestarter.startVpnService(this);
    }

    /**
     * Only a VPN that is connecting or up reports its deactivation.
     */
    @Override
    public void vpnDeactivate() {
        // With the engine neither connecting nor up, only the stop happens and no network state is
        // sent.
        if (VpnState.isConnecting() || VpnState.isConnected()) {
            setNetworkState(VpnNetworkState.VPN_NETWORK_STATE_DEACTIVATING);
        }
        stopService(new Intent(this, CharonVpnService.class));
    }

    /**
     * In auto-reconnect mode: the cluster of the server in use, else the first one, which the
     * server selection tries first.
     */
    @Override
    public String getCurrentCluster() {
        if (!VpnState.isAutoReconnect()) {
            return VpnState.getSelectedCluster().getName();
        }
        List<InitReconnectResponse.Cluster> clusters = VpnState.getClusters();
        // Null or empty clusters give null, which the host must expect.
        if (clusters == null || clusters.isEmpty()) {
            return null;
        }
        // Example: clusters A holding host a1 and B holding b1; selected host b1 gives B, while a
        // host no server has, or null, falls through to A.
        String hostname = ServerSelector.getInstance().getSelectedHostname();
        for (InitReconnectResponse.Cluster cluster : clusters) {
            for (InitResponse.Server server : cluster.getServers()) {
                if (server.getHostname().equals(hostname)) {
                    return cluster.getName();
                }
            }
        }
        return clusters.get(0).getName();
    }

    /**
     * null, or a name no cluster has, means the best server, in auto-reconnect mode.
     */
    @Override
    public void setCurrentCluster(String name) {
        // Example: null short-circuits, so selectCluster is not called and auto-reconnect turns
        // on; a known name selects that cluster and turns auto-reconnect off.
        VpnState.setAutoReconnect(name == null || !VpnState.selectCluster(name));
    }

    @Override
    public List<InitReconnectResponse.Cluster> getClustersList() {
        // Given as VpnState holds it, which is null while no clusters are known.
        return VpnState.getClusters();
    }

    @Override
    public void getServicesList() {
        // A null query makes ServicesRequest read the services rather than set them.
        spiceManager.execute(new ServicesRequest(null), new DefaultRequestListener<BaseResponse>(this) {

            @Override
            public void onRequestStatusSuccess(BaseResponse response) {
                // The cast holds because the read branch of ServicesRequest returns a
                // GetServicesResponse.
                callbacks.forEach(c -> c.onServicesReceivedCallback(VpnServicesStatus.VPN_SERVICES_SUCCESS, ((GetServicesResponse) response).getServices()));
            }

            @Override
            public void onRequestFailure(BaseResponse response) {
                callbacks.forEach(c -> c.onServicesReceivedCallback(VpnServicesStatus.VPN_SERVICES_FAILURE, null));
            }
        });
    }

    /**
     * The services given are switched on, with their settings, and the others off. Encryption, when
     * on, is also stored as auto-activated, so the connect sequence switches it on as well.
     */
    @Override
    public void enableServices(List<SetService> services) {
        // Each setting appends settings[serviceId][settingId]=value after the service's own
        // parameter; e.g. service 7 with setting speed set to 2 adds &settings[7][speed]=2.
        StringBuilder query = new StringBuilder();
        boolean encryption = false;
        for (SetService service : services) {
            VpnConnectionRequest.addServiceToRequestParamsList(query, service.getId());
            // Encryption counts as on if any listed service has this id; once true, the flag stays
            // true.
            encryption |= "1000000".equals(service.getId());
            if (service.getSettings() != null) {
                for (SetService.SetSetting setting : service.getSettings()) {
                    query.append("&settings[").append(service.getId()).append("][").append(setting.getId()).append("]=").append(setting.getValue());
                }
            }
        }
        // Stored before the request, whatever its outcome, so isAutoActivationEnabled is true from
        // here on.
        AutoActivationStore.saveAutoActivationServices(Collections.singletonList(
                new AutoActivationService(AutoActivationService.AutoActivationServiceType.ENCRYPTION, encryption)));

        // Even with no services the query is non-null, so this always sets services rather than
        // reading them.
        spiceManager.execute(new ServicesRequest(query.toString()), new DefaultRequestListener<BaseResponse>(this) {

            @Override
            public void onRequestStatusSuccess(BaseResponse response) {
                callbacks.forEach(c -> c.onServicesEnabledCallback(VpnServicesStatus.VPN_SERVICES_SUCCESS));
            }

            @Override
            public void onRequestFailure(BaseResponse response) {
                callbacks.forEach(c -> c.onServicesEnabledCallback(VpnServicesStatus.VPN_SERVICES_FAILURE));
            }
        });
    }

    /**
     * Splits the account's sessions into this device's and the other devices'.
     */
    @Override
    public void getUsageSessionsForLastNDays(int days) {
        spiceManager.execute(new UsageRequest(this, days), new DefaultRequestListener<BaseResponse>(this) {

            @Override
            public void onRequestStatusSuccess(BaseResponse response) {
                List<UsageResponse.Session> current = new ArrayList<>();
                List<UsageResponse.Session> other = new ArrayList<>();
                // Read on each success; a session with a null or different devId goes to the other
                // list.
                String deviceUuid = DeviceUuidProvider.getDeviceUuid(PwfAPIService.this);
                for (UsageResponse.Session session : ((UsageResponse) response).getSessions()) {
                    (deviceUuid.equals(session.getDevId()) ? current : other).add(session);
                }
                // Both lists keep the order of the reply.
                callbacks.forEach(c -> c.onUsageSessionsReceivedCallback(VpnUsageStatus.VPN_USAGE_SUCCESS, current, other));
            }

            @Override
            public void onRequestFailure(BaseResponse response) {
                callbacks.forEach(c -> c.onUsageSessionsReceivedCallback(VpnUsageStatus.VPN_USAGE_FAILURE, null, null));
            }
        });
    }

    private void setApiStatus(VpnApiStatus status) {
        // Stored before notifying, so a callback that registers during the fan-out is replayed the
        // new status.
        apiStatus = status;
        callbacks.forEach(c -> c.onVpnAPIStatusCallback(status));
    }

    private void setNetworkState(VpnNetworkState state) {
        // Not stored, so a late registrant is not told the network state.
        callbacks.forEach(c -> c.onVpnNetworkStateCallback(state));
    }

    private void reportError(BaseResponse response) {
        // A reply with no sdkErrorCode set reaches the callbacks with a null type.
        callbacks.forEach(c -> c.onVpnErrorCallback(response.getSdkErrorCode(), response.getMessage()));
    }

    /**
     * A failed config stops the engine with the failure, which goes to the callbacks as an error.
     */
    private void engineStateChanged(VpnStateService.State state, Object failure) {
        // Only CONNECTED and DISABLED are acted on; other engine states send nothing.
        if (state == VpnStateService.State.CONNECTED) {
            // Connecting is cleared on both outcomes, so afterwards vpnDeactivate reports
            // DEACTIVATING only while connected.
            VpnState.setConnecting(false);
            VpnState.setConnected(true);
            setNetworkState(VpnNetworkState.VPN_NETWORK_STATE_ACTIVATED);
        } else if (state == VpnStateService.State.DISABLED) {
            VpnState.setConnecting(false);
            VpnState.setConnected(false);
            // The engine must pass a BaseResponse here, such as VPNConnectionData, for the cast to
            // hold.
            if (failure != null) {
                reportError((BaseResponse) failure);
            }
            // Sent after the error, so the host learns why before it sees the drop.
            setNetworkState(VpnNetworkState.VPN_NETWORK_STATE_DISCONNECTED);
        }
    }

    /**
     * Reads the services, or with a services query sets them first.
     */
    static final class ServicesRequest extends com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest<BaseResponse, MobileService> {

        /**
         * Null selects the read call; any other value is sent whole as the set query.
         */
        private final String servicesQuery;

        ServicesRequest(String servicesQuery) {
            // Both branches share BaseResponse as the declared result, so listeners cast to the
            // type they expect.
            super(BaseResponse.class, MobileService.class);
            this.servicesQuery = servicesQuery;
        }

        @Override
        public BaseResponse loadDataFromNetwork() {
            return servicesQuery == null ? VpnConnectionRequest.performGetServicesRequest(getService())
                    : VpnConnectionRequest.performSetServicesRequest(getService(), servicesQuery);
        }
    }
}
