/*
 * Keeps one process-wide callback for the VPN SDK that turns network-state changes into localised
 * status text for the StatusPresenter singleton. The first getInstance call stores the application
 * context statically and builds the callback. getStatusCallback returns null until that call has
 * happened.
 */
package mms.com.mpw.dashboard;

import android.content.Context;

import com.mymobilesecurity.kchiing.R;
import com.jalmelor.pwfvpnsdk.IPwfStatusCallback;
import com.jalmelor.pwfvpnsdk.PwfAPIService;
import com.jalmelor.pwfvpnsdk.services.pojo.GetServicesResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.UsageResponse;

import java.util.List;

import mms.com.mpw.ui.StatusPresenter;

/**
 * Holds the status callback for the PWF SDK.
 */
public class VpnStatusManager {

    /**
     * Static, so the anonymous callback and getStateText can read it; it is null before the first
     * getInstance call.
     */
    private static Context context;
    /**
     * Assigned in the same locked block that creates instance.
     */
    private static IPwfStatusCallback statusCallback;
    /**
     * volatile lets the double-checked lock in getInstance publish the new object without taking
     * the lock on every call.
     */
    private static volatile VpnStatusManager instance;

    private VpnStatusManager(Context appContext) {
        // Writes the static field; the constructor is private and called only from getInstance, so
        // this runs once.
        this.context = appContext;
    }

    public static IPwfStatusCallback getStatusCallback() {
        return statusCallback;
    }

    /**
     * This method returns required state text
     */
    private static String getStateText(int stateCode) {
        // Needs context set, that is, getInstance already called; for example, stateConnecting
        // reads the vpn_connecting string through it.
        String stateText;
        // Any value without a case yields the literal "undefined" instead of a string resource.
        switch (stateCode) {
            case DashboardViewModel.VpnStateCode.stateOn:
                stateText = context.getString(R.string.vpn_on);
                break;
            case DashboardViewModel.VpnStateCode.stateOff:
                stateText = context.getString(R.string.vpn_off);
                break;
            case DashboardViewModel.VpnStateCode.stateConnecting:
                stateText = context.getString(R.string.vpn_connecting);
                break;
            default:
                stateText = "undefined";
                break;
        }
        return stateText;
    }

    /**
     * This method returns single instance of this class to work properly on multithread
     * @return VpnStatusManager instance
     */
    public static VpnStatusManager getInstance(Context appContext) {
        // The unlocked check skips locking once the singleton exists. The locked recheck stops two
        // threads that both saw null from creating two instances. Only the first caller's
        // appContext is kept; later arguments are ignored.
        if (instance == null) {
            synchronized (VpnStatusManager.class) {
                if (instance == null) {
                    instance = new VpnStatusManager(appContext);
                    statusCallback = new IPwfStatusCallback() {
                        @Override
                        public void onVpnAPIStatusCallback(PwfAPIService.VpnApiStatus status) {

                        }

                        @Override
                        public void onVpnNetworkStateCallback(PwfAPIService.VpnNetworkState state) {

                            // A network state is mapped to a VpnStateCode, turned into text and
                            // shown through StatusPresenter. For example,
                            // VPN_NETWORK_STATE_ACTIVATED shows the vpn_on string.
                            switch (state) {
                                case VPN_NETWORK_STATE_ACTIVATING:
                                    StatusPresenter.getInstance(context).showStatus(getStateText(DashboardViewModel.VpnStateCode.stateConnecting));
                                    break;
                                case VPN_NETWORK_STATE_ACTIVATED:
                                    StatusPresenter.getInstance(context).showStatus(getStateText(DashboardViewModel.VpnStateCode.stateOn));
                                    break;
                                case VPN_NETWORK_STATE_DISCONNECTED:
                                    StatusPresenter.getInstance(context).showStatus(getStateText(DashboardViewModel.VpnStateCode.stateOff));
                                    break;
                                case VPN_NETWORK_STATE_DEACTIVATING:
                                    StatusPresenter.getInstance(context).showStatus(getStateText(DashboardViewModel.VpnStateCode.stateOff));
                                case VPN_NETWORK_STATE_SECURE:
                                    StatusPresenter.getInstance(context).showStatus(getStateText(DashboardViewModel.VpnStateCode.stateOff));
                                case VPN_NETWORK_STATE_UNSECURE:
                                    StatusPresenter.getInstance(context).showStatus(getStateText(DashboardViewModel.VpnStateCode.stateOff));
                            }

                        }

                        @Override
                        public void onServicesReceivedCallback(PwfAPIService.VpnServicesStatus vpnServicesStatus, List<GetServicesResponse.Service> services) {

                        }

                        @Override
                        public void onServicesEnabledCallback(PwfAPIService.VpnServicesStatus vpnServicesStatus) {

                        }

                        @Override
                        public void onCurrentSessionInfoReceivedCallback(PwfAPIService.VpnUsageStatus vpnUsageStatus, UsageResponse.Session session) {

                        }

                        @Override
                        public void onUsageSessionsReceivedCallback(PwfAPIService.VpnUsageStatus vpnUsageStatus, List<UsageResponse.Session> currentDeviceSessions, List<UsageResponse.Session> otherDeviceSessions) {

                        }

                        @Override
                        public void onVpnErrorCallback(PwfAPIService.VpnMgrErrorType vpnMgrErrorType, String additionalInformation) {

                        }
                    };
                }
            }
        }
        return instance;
    }

}
