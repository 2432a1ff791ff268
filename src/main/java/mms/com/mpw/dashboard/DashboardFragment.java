/*
 * Shows the dashboard as the view of a Mosby MVP pair. createPresenter injects ApiCalls and the
 * view model, builds DashboardPresenter and binds PwfAPIService with the presenter's connection,
 * so the SDK is reachable only once that connection reports it bound. Taps go to the presenter's
 * pwfService or to presenter methods. The presenter answers through the DashboardContract.View
 * methods, which set the labels, the arc, the cluster flag and the activity's drawer switches.
 * onDestroy unregisters the status callback and unbinds, but only when the presenter reports it is
 * bound.
 */
package mms.com.mpw.dashboard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.anjlab.android.iab.v3.SkuDetails;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.jalmelor.pwfvpnsdk.PwfAPIService;
import com.mymobilesecurity.kchiing.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import mms.com.mpw.app.MpwApplication;
import mms.com.mpw.billing.BillingDialogFragment;
import mms.com.mpw.clusters.ClustersActivity;
import mms.com.mpw.network.PrepareTxRequest;
import mms.com.mpw.retrofit.ApiCalls;
import mms.com.mpw.usage.UsageActivity;

/**
 * The legacy dashboard: VPN control, current cluster, savings arc. DashboardPresenter drives it
 * through the SDK service bound here.
 */
public class DashboardFragment extends com.hannesdorfmann.mosby.mvp.MvpFragment implements DashboardContract.View {

    LinearLayout layoutVpnControls;
    TextView tvOnOff;
    TextView tvBandwidthSaved;
    LinearLayout clusterLayout;
    CircleImageView ivCurrentClusterFlag;
    TextView tvCurrentClusterName;
    LinearLayout usageLayout;
    DecoView dynamicArcView;
    FrameLayout circleLayout;

    /**
     * Filled by appComponent.inject in createPresenter, so null until the presenter is created.
     */
    @Inject
    ApiCalls apiCalls;
    @Inject
    DashboardViewModel viewModel;
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Released in onDestroyView so the bound views are not held after the layout goes.
     */
    private Unbinder unbinder;
    /**
     * -1 until the arc series exists; then the index addSeries returned, reused for every later
     * percentage.
     */
    private int arcSeriesIndex = -1;

    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    /**
     * Binds the SDK service with the presenter's connection; the status-bar callback is handed on
     * so the presenter replaces it while bound.
     */
    @Override
    public com.hannesdorfmann.mosby.mvp.MvpPresenter createPresenter() {
        // Injection runs here, before the presenter is built with the injected fields; both it and
        // the binding use the application context, which onDestroy must use again to unbind.
        Context appContext = getActivity().getApplicationContext();
        ((MpwApplication) appContext).appComponent.inject(this);
        DashboardPresenter presenter = new DashboardPresenter(appContext, apiCalls, viewModel, getActivity(),
                VpnStatusManager.getInstance(appContext).getStatusCallback());
        // BIND_AUTO_CREATE creates the service if it is not running; the connection arrives later,
        // which is why the handlers check pwfService for null.
        appContext.bindService(new Intent(appContext, PwfAPIService.class), presenter.serviceConnection,
                Context.BIND_AUTO_CREATE);
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DashboardPresenter presenter = (DashboardPresenter) getPresenter();
        // Skips a second licence check while one is still running, e.g. when the fragment is
        // started again quickly.
        if (!presenter.licenseRequestPending) {
            presenter.checkLicenseStatus();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        DashboardPresenter presenter = (DashboardPresenter) getPresenter();
        // Only a bound presenter unregisters and unbinds, since unbinding a connection that is not
        // bound throws IllegalArgumentException.
        if (presenter.serviceBound) {
            // Unregistered first, while the service object is still reachable, so it stops calling
            // into this view.
            presenter.pwfService.unregisterStatusCallback(presenter.statusCallback);
            getActivity().getApplicationContext().unbindService(presenter.serviceConnection);
        }
        super.onDestroy();
    }

    /**
     * Off: asks for VPN consent (request code 2 in the activity) or activates. Otherwise deactivates.
     */
    void onClickVpnControls() {
        DashboardPresenter presenter = (DashboardPresenter) getPresenter();
        // Taps before the service connects do nothing.
        if (presenter.pwfService == null) {
            return;
        }
        if (viewModel.getVpnState() == DashboardViewModel.VpnStateCode.stateOff) {
            Intent intent = presenter.pwfService.prepareVPNService();
            // With consent already given, prepare returns null and activation starts at once.
            if (intent != null) {
                getActivity().startActivityForResult(intent, 2);
            } else {
                presenter.pwfService.vpnActivate();
            }
        } else {
            // Any state other than off, including a connecting one, deactivates.
            presenter.pwfService.vpnDeactivate();
        }
    }

    void onClickClusterLayout() {
        // Request code 4 lets the activity react when the cluster screen returns.
        getActivity().startActivityForResult(new Intent(getActivity(), ClustersActivity.class), 4);
    }

    void onClickUsageLayout() {
        startActivity(new Intent(getActivity(), UsageActivity.class));
    }

    void showUsageAndStatus() {
        onClickUsageLayout();
    }

    void showCompressionLevel() {
        // The chosen index picks 33, 50 or 75, passed on as a string; e.g. the second choice sends
        // 50.
        new AlertDialog.Builder(getActivity()).setTitle(R.string.compression_level).setSingleChoiceItems(-1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((DashboardPresenter) getPresenter()).applyCompressionLevel(new String[]{"33", "50", "75"}[which]);
                // Dismissed once a level is picked, so one tap both applies and closes.
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Primary is ad blocking, secondary compression; only user changes are sent to the SDK.
     */
    void onPrimaryToggleChanged(boolean checked, boolean confirm) {
        // With confirm false nothing happens, not even the view model update.
        if (confirm) {
            viewModel.setAdBlockingState(checked);
            ((DashboardPresenter) getPresenter()).syncServices();
        }
    }

    /**
     * Same pattern as the primary toggle, for compression.
     */
    void onSecondaryToggleChanged(boolean checked, boolean confirm) {
        if (confirm) {
            viewModel.setCompressionState(checked);
            ((DashboardPresenter) getPresenter()).syncServices();
        }
    }

    @Override
    public void onClickUpgrade() {
        ((DashboardPresenter) getPresenter()).fetchSkuList();
    }

    @Override
    public void showBillingDialog(final ArrayList<SkuDetails> skuDetailsList) {
        final BillingDialogFragment billingFragment = new BillingDialogFragment();
        billingFragment.setSkuDetailsArrayList(skuDetailsList);
        billingFragment.setBuyInAppButtonListener(new BillingDialogFragment.OnBuyInAppListener() {
            @Override
            public void onBuyInApp(int which) {
                // A negative index means no product was chosen, and the dialog stays open.
                if (which >= 0) {
                    SkuDetails sku = skuDetailsList.get(which);
                    billingFragment.dismiss();
                    // The price is narrowed from priceLong to int with quantity 1, and the serial
                    // comes from Paper under account_serial_number, null if never written.
                    PrepareTxRequest request = new PrepareTxRequest(getContext().getPackageName(), sku.productId,
                            (String) Paper.book().read("account_serial_number"), (int) sku.priceLong, 1);
                    // The presenter and the chosen SKU are handed to PrepareTxCallback along with
                    // the request's answer.
                    apiCalls.prepareTx(request).enqueue(new PrepareTxCallback((DashboardPresenter) getPresenter(), sku));
                }
            }
        });
        billingFragment.show(getActivity().getSupportFragmentManager(), "BillingFragment.Dialog");
    }

    @Override
    public void showVpnState(PwfAPIService.VpnApiStatus status, String stateText) {
        tvOnOff.setText(stateText);
    }

    @Override
    public void showSavings(String savingsText) {
        tvBandwidthSaved.setText(savingsText);
    }

    @Override
    public void showConnectedTo(String text) {
        tvCurrentClusterName.setText(text);
    }

    @Override
    public void showClusterFlag(int flagResId) {
        ivCurrentClusterFlag.setImageResource(flagResId);
    }

    /**
     * Moves the arc to the saved percentage.
     */
    @Override
    public void showSavedPercentage(int percentage) {
        // The series is added on the first call only; later calls animate that same series.
        if (arcSeriesIndex < 0) {
            arcSeriesIndex = dynamicArcView.addSeries(new SeriesItem.Builder(Color.parseColor("#6FD9FC")).setRange(0.0F).build());
        }
        // Each event moves the arc to the new value, e.g. 40 then 75 moves it from 40 on to 75.
        DecoEvent.Builder event = new DecoEvent.Builder(percentage);
        event.setIndex(arcSeriesIndex);
        dynamicArcView.addEvent(event.build());
    }

    /**
     * Sets the drawer switches to the SDK's ad blocking and compression states without sending
     * them back.
     */
    @Override
    public void showServiceStates(int adBlockingState, int compressionState) {
        DashboardActivity activity = (DashboardActivity) getActivity();
        // confirmChanges is false only for the span of these two setChecked calls.
        activity.confirmChanges = false;
        // Only exactly 1 checks a switch; 0 or any other value clears it.
        activity.primaryToggle.setChecked(adBlockingState == 1);
        activity.secondaryToggle.setChecked(compressionState == 1);
        // Raised again so later user taps are sent.
        activity.confirmChanges = true;
    }

    @Override
    public void showInitialServiceStates(int adBlockingState, int compressionState) {
        // First states go through the same path as later ones.
        showServiceStates(adBlockingState, compressionState);
    }

    @Override
    public void showAccountInfo(Date expirationDate, boolean upgradeOption, int accountStatus) {
        ((DashboardActivity) getActivity()).updateAccountInfo(expirationDate, upgradeOption, accountStatus);
    }

    /**
     * An expired licence turns the VPN off.
     */
    @Override
    public void disconnectVpn() {
        DashboardPresenter presenter = (DashboardPresenter) getPresenter();
        // Does nothing if the service has not connected yet.
        if (presenter.pwfService != null) {
            presenter.pwfService.vpnDeactivate();
        }
    }

    @Override
    public void showToast(int resId) {
        Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void onSecure() {
    }

    @Override
    public void onUnsecure() {
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void showLocation(int flagResId) {
    }

    /**
     * The presenter asks for permissions through this fragment.
     */
    @Override
    public Fragment getFragment() {
        return this;
    }
}
