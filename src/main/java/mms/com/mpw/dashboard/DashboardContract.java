package mms.com.mpw.dashboard;

import android.support.v4.app.Fragment;

import com.anjlab.android.iab.v3.SkuDetails;
import com.jalmelor.pwfvpnsdk.PwfAPIService;

import java.util.ArrayList;
import java.util.Date;

/**
 * Package-private pair of interfaces linking the dashboard view to its presenter. Only classes in
 * this package can implement them.
 */
interface DashboardContract {

    interface View extends com.hannesdorfmann.mosby.mvp.MvpView {

        /**
         * Receives the SDK's API status together with a message string.
         */
        void showApiError(PwfAPIService.VpnApiStatus status, String messages);

        void showLoading();

        void hideProgress();

        void showError(String error);

        void showMessage(String message);

        void onSecure();

        void onUnsecure();

        void onConnected();

        void onDisconnected();

        void onClickUpgrade();

        void showStatus(int status);

        void showCountdown(int min, int sec);

        void showProgress(int min, int sec);

        void showLocation(int status);

        void showSessionTime(Date sessionDuration, boolean showUnlimited, int status);

        void showServers(ArrayList<SkuDetails> serverList);

        void showCountry(String message);

        void setFeatureState(int state);

        void setIconResource(int resID);

        void showConnectedTo(String text);


        /**
         * Returns the fragment itself, through which the presenter asks for permissions.
         */
        Fragment getFragment();
    }

    interface Presenter extends com.hannesdorfmann.mosby.mvp.MvpPresenter {

    }
}
