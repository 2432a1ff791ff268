/*
 * Declares the Mosby MVP contract for the dashboard screen. View lists the calls a presenter can
 * make into the screen: VPN and connection-security state, ad-blocking and compression states,
 * account, billing, savings and location data, plus toasts and messages. The implementing view
 * must also hand out a Fragment. Presenter adds nothing to Mosby's base presenter.
 */
package mms.com.mpw.dashboard;

import android.support.v4.app.Fragment;

import com.anjlab.android.iab.v3.SkuDetails;
import com.jalmelor.pwfvpnsdk.PwfAPIService;

import java.util.ArrayList;
import java.util.Date;

interface DashboardContract {

    interface View extends com.hannesdorfmann.mosby.mvp.MvpView {

        /**
         * Receives the SDK's API status together with the localised VPN state text.
         */
        void showVpnState(PwfAPIService.VpnApiStatus status, String stateText);

        void showLoading();

        void hideProgress();

        void showError(String error);

        void showMessage(String message);

        void onSecure();

        void onUnsecure();

        void onConnected();

        void disconnectVpn();

        void onClickUpgrade();

        void showSavedPercentage(int percentage);

        void showInitialServiceStates(int adBlockingState, int compressionState);

        void showServiceStates(int adBlockingState, int compressionState);

        void showLocation(int flagResId);

        void showAccountInfo(Date expirationDate, boolean upgradeOption, int accountStatus);

        void showBillingDialog(ArrayList<SkuDetails> skuDetailsList);

        void showSavings(String savingsText);

        void showClusterFlag(int flagResId);

        void showToast(int resId);

        void showConnectedTo(String text);


        /**
         * Returns the fragment itself, through which the presenter asks for permissions.
         */
        Fragment getFragment();
    }

    /**
     * Empty, so a presenter of this type offers only the view attach and detach calls it inherits
     * from MvpPresenter.
     */
    interface Presenter extends com.hannesdorfmann.mosby.mvp.MvpPresenter {

    }
}
