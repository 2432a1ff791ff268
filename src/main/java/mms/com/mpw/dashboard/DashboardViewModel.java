/*
 * Holds the display state of a dashboard: the selected cluster, a flag drawable resource, the
 * savings text, the VPN API status and three int states. Ad blocking and compression are stored as
 * ints. Their boolean getters report true only for exactly 1, the boolean setters write 1 or 0,
 * and the int setters store any value. setVpnState stores the state code and, for the three
 * VpnStateCode values, looks up a localised label through the context given to the constructor.
 * The three public constants re-export SDK enum values so callers can compare against them without
 * naming the SDK types.
 */
package mms.com.mpw.dashboard;

import android.content.Context;

import com.mymobilesecurity.kchiing.R;
import com.jalmelor.pwfvpnsdk.PwfAPIService;

public class DashboardViewModel {
    public static final PwfAPIService.VpnApiStatus VPN_READY_TO_ACTIVATE = PwfAPIService.VpnApiStatus.VPN_READY_TO_ACTIVATE;
    public static final PwfAPIService.VpnApiStatus VPN_CONFIGURING_STATE = PwfAPIService.VpnApiStatus.VPN_CONFIGURING_STATE;
    public static final PwfAPIService.VpnNetworkState VPN_NETWORK_STATE_ACTIVATED = PwfAPIService.VpnNetworkState.VPN_NETWORK_STATE_ACTIVATED;

    private String mCurrentCluster;
    private int mCompressionState;
    private int mAdBlockingState;
    private String mSavingsValueShown;
    /**
     * Defaults to 0, which is not a usable resource id, until setCountryFlagResource is called.
     */
    private int mCountryFlagResource;
    private int mVpnState;

    /**
     * Written only by setVpnState.
     */
    private String mVpnLocalisedState;
    private PwfAPIService.VpnApiStatus mVpnApiStatus;

    /**
     * Used only to resolve the label strings in setVpnState.
     */
    private Context mContext;

    /**
     * Assigns mVpnState directly instead of going through setVpnState, so getVpnLocalisedState
     * returns null until setVpnState is first called.
     */
    public DashboardViewModel(int initialVpnState, String currentCluster, Context applicationContext) {
        this.mVpnState = initialVpnState;
        this.mCurrentCluster = currentCluster;
        this.mContext = applicationContext;
    }

    /**
     * Compares with 1 exactly, so a stored 2 reads as false.
     */
    boolean getAdBlockingState() {
        return mAdBlockingState == 1;
    }

    boolean getCompressionState() {
        return mCompressionState == 1;
    }

    public int getCountryFlagResource() {
        return mCountryFlagResource;
    }

    public String getCurrentCluster() {
        return mCurrentCluster;
    }

    public String getSavingsValueShown() {
        return mSavingsValueShown;
    }

    public PwfAPIService.VpnApiStatus getVpnApiStatus() {
        return mVpnApiStatus;
    }

    public String getVpnLocalisedState() {
        return mVpnLocalisedState;
    }

    int getVpnState() {
        return mVpnState;
    }

    /**
     * Stores the int as given with no clamping, e.g. setAdBlockingState(5) makes
     * getAdBlockingState() return false.
     */
    void setAdBlockingState(int adBlockingState) {
        mAdBlockingState = adBlockingState;
    }

    void setAdBlockingState(boolean adBlockingState) {
        if (adBlockingState) {
            mAdBlockingState = 1;
        } else {
            mAdBlockingState = 0;
        }
    }

    void setCompressionState(int compressionState) {
        mCompressionState = compressionState;
    }

    void setCompressionState(boolean compressionState) {
        if (compressionState) {
            mCompressionState = 1;
        } else {
            mCompressionState = 0;
        }
    }

    void setCountryFlagResource(int countryFlagResource) {
        mCountryFlagResource = countryFlagResource;
    }

    void setCurrentCluster(String currentCluster) {
        mCurrentCluster = currentCluster;
    }

    void setSavingsValueShown(String savingsValueShown) {
        mSavingsValueShown = savingsValueShown;
    }

    void setVpnApiStatus(PwfAPIService.VpnApiStatus vpnApiStatus) {
        mVpnApiStatus = vpnApiStatus;
    }

    void setVpnState(int vpnState) {
        mVpnState = vpnState;

        // A code outside the three cases, e.g. 0, updates mVpnState but keeps the previous label,
        // so the two fields can disagree.
        switch (vpnState) {
            case VpnStateCode.stateOn:
                mVpnLocalisedState = mContext.getString(R.string.vpn_on);
                break;
            case VpnStateCode.stateOff:
                mVpnLocalisedState = mContext.getString(R.string.vpn_off);
                break;
            case VpnStateCode.stateConnecting:
                mVpnLocalisedState = mContext.getString(R.string.vpn_connecting);
                break;
        }
    }

    // VPN state codes used by setVpnState
    public static final class VpnStateCode {
        /**
         * The code values are 1 to 3, matching the cases handled by setVpnState.
         */
        public static final int stateOn = 1;
        public static final int stateOff = 2;
        public static final int stateConnecting = 3;
        private static final int[] allStates = new int[]{stateOn, stateOff, stateConnecting};

        /**
         * Returns a copy of the array so callers cannot change the shared list of codes.
         */
        public static int[] values() {
            return allStates.clone();
        }

        protected VpnStateCode() {
        }
    }
}
