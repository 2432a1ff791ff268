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

    @Inject
    ApiCalls apiCalls;
    @Inject
    DashboardViewModel viewModel;
    FirebaseAnalytics firebaseAnalytics;
    private Unbinder unbinder;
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
        Context appContext = getActivity().getApplicationContext();
        ((MpwApplication) appContext).appComponent.inject(this);
        DashboardPresenter presenter = new DashboardPresenter(appContext, apiCalls, viewModel, getActivity(),
                VpnStatusManager.getInstance(appContext).getStatusCallback());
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
        if (presenter.serviceBound) {
            presenter.pwfService.unregisterStatusCallback(presenter.statusCallback);
            getActivity().getApplicationContext().unbindService(presenter.serviceConnection);
        }
        super.onDestroy();
    }

    /**
     * Off: asks for VPN consent (result code 2 in the activity) or activates. Otherwise deactivates.
     */
    void onClickVpnControls() {
        DashboardPresenter presenter = (DashboardPresenter) getPresenter();
        if (presenter.pwfService == null) {
            return;
        }
        if (viewModel.getVpnState() == DashboardViewModel.VpnStateCode.stateOff) {
            Intent intent = presenter.pwfService.prepareVPNService();
            if (intent != null) {
                getActivity().startActivityForResult(intent, 2);
            } else {
                presenter.pwfService.vpnActivate();
            }
        } else {
            presenter.pwfService.vpnDeactivate();
        }
    }

    void onClickClusterLayout() {
        getActivity().startActivityForResult(new Intent(getActivity(), ClustersActivity.class), 4);
    }

    void onClickUsageLayout() {
        startActivity(new Intent(getActivity(), UsageActivity.class));
    }

    void showUsageAndStatus() {
        onClickUsageLayout();
    }

    void showCompressionLevel() {
        new AlertDialog.Builder(getActivity()).setTitle(R.string.compression_level).setSingleChoiceItems(-1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((DashboardPresenter) getPresenter()).applyCompressionLevel(new String[]{"33", "50", "75"}[which]);
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Primary is ad blocking, secondary compression; only user changes are sent to the SDK.
     */
    void onPrimaryToggleChanged(boolean checked, boolean confirm) {
        if (confirm) {
            viewModel.setAdBlockingState(checked);
            ((DashboardPresenter) getPresenter()).syncServices();
        }
    }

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
    public void showServers(final ArrayList<SkuDetails> serverList) {
        final BillingDialogFragment billingFragment = new BillingDialogFragment();
        billingFragment.setSkuDetailsArrayList(serverList);
        billingFragment.setBuyInAppButtonListener(new BillingDialogFragment.OnBuyInAppListener() {
            @Override
            public void onBuyInApp(int which) {
                if (which >= 0) {
                    SkuDetails sku = serverList.get(which);
                    billingFragment.dismiss();
                    PrepareTxRequest request = new PrepareTxRequest(getContext().getPackageName(), sku.productId,
                            (String) Paper.book().read("account_serial_number"), (int) sku.priceLong, 1);
                    apiCalls.prepareTx(request).enqueue(new PrepareTxCallback((DashboardPresenter) getPresenter(), sku));
                }
            }
        });
        billingFragment.show(getActivity().getSupportFragmentManager(), "BillingFragment.Dialog");
    }

    @Override
    public void showApiError(PwfAPIService.VpnApiStatus status, String messages) {
        tvOnOff.setText(messages);
    }

    @Override
    public void showCountry(String message) {
        tvBandwidthSaved.setText(message);
    }

    @Override
    public void showConnectedTo(String text) {
        tvCurrentClusterName.setText(text);
    }

    @Override
    public void setFeatureState(int state) {
        ivCurrentClusterFlag.setImageResource(state);
    }

    /**
     * Moves the arc to the saved percentage.
     */
    @Override
    public void showStatus(int status) {
        if (arcSeriesIndex < 0) {
            arcSeriesIndex = dynamicArcView.addSeries(new SeriesItem.Builder(Color.parseColor("#6FD9FC")).setRange(0.0F).build());
        }
        DecoEvent.Builder event = new DecoEvent.Builder((float) status);
        event.setIndex(arcSeriesIndex);
        dynamicArcView.addEvent(event.build());
    }

    /**
     * Sets the drawer switches to the SDK's ad blocking and compression states without sending
     * them back.
     */
    @Override
    public void showProgress(int min, int sec) {
        DashboardActivity activity = (DashboardActivity) getActivity();
        activity.confirmChanges = false;
        activity.primaryToggle.setChecked(min == 1);
        activity.secondaryToggle.setChecked(sec == 1);
        activity.confirmChanges = true;
    }

    @Override
    public void showCountdown(int min, int sec) {
        showProgress(min, sec);
    }

    @Override
    public void showSessionTime(Date sessionDuration, boolean showUnlimited, int status) {
        ((DashboardActivity) getActivity()).updateAccountInfo(sessionDuration, showUnlimited, status);
    }

    /**
     * An expired licence turns the VPN off.
     */
    @Override
    public void onDisconnected() {
        DashboardPresenter presenter = (DashboardPresenter) getPresenter();
        if (presenter.pwfService != null) {
            presenter.pwfService.vpnDeactivate();
        }
    }

    @Override
    public void setIconResource(int resID) {
        Toast.makeText(getActivity(), resID, Toast.LENGTH_SHORT).show();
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
    public void showLocation(int status) {
    }

    /**
     * The presenter asks for permissions through this fragment.
     */
    @Override
    public Fragment getFragment() {
        return this;
    }
}
