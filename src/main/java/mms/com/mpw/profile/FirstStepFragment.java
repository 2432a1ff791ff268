/*
 * First setup step, hosted by ProfileSetupActivity. Three check boxes for secure Wi‑Fi, unsecure
 * Wi‑Fi and cellular are prefilled from the stored encryption flags once the profile is completed
 * and mirrored into booleans on each click. Next copies those booleans into the host activity's
 * fields and moves on to SecondStepFragment. The country text and image both open
 * ClustersActivity, and the server card is hidden.
 */
package mms.com.mpw.profile;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mymobilesecurity.kchiing.R;

import mms.com.mpw.clusters.ClustersActivity;
import mms.com.mpw.infrastructure.AppPreferences;

/**
 * Shows the first step of the profile setup - Select the appropriate
 * connection to configure.
 */
public class FirstStepFragment extends Fragment {
    @BindView(R.id.checkBoxSecureWifi)
    CheckBox checkBoxSecureWifi;
    @BindView(R.id.checkBoxUnsecureWifi)
    CheckBox checkBoxUnsecureWifi;
    @BindView(R.id.checkBoxCellular)
    CheckBox checkBoxCellular;
    @BindView(R.id.cardViewVPNServer)
    CardView cardViewVPNServer;
    @BindView(R.id.textViewCountry)
    TextView textViewCountry;
    private Unbinder unbinder;
    /**
     * These mirror the check boxes so Next reads plain values; onCreateView and the click handlers
     * keep them in step.
     */
    private boolean cellularChecked;
    private boolean secureWifiChecked;
    private boolean unsecureWifiChecked;

    public static FirstStepFragment newInstance() {
        return new FirstStepFragment();
    }

    @OnClick(R.id.checkBoxCellular)
    public void onCheckBoxCellularClicked(CheckBox view) {
        // A CheckBox toggles itself before its click listener runs, so isChecked here returns the
        // new state.
        cellularChecked = view.isChecked();
    }

    @OnClick(R.id.checkBoxSecureWifi)
    public void onCheckBoxSecureWifiClicked(CheckBox view) {
        secureWifiChecked = view.isChecked();
    }

    @OnClick(R.id.checkBoxUnsecureWifi)
    public void onCheckBoxUnsecureWifiClicked(CheckBox view) {
        unsecureWifiChecked = view.isChecked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.first_step_fragment, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Before the profile is completed, the boxes keep the layout's initial state.
        if (AppPreferences.isProfileCompleted()) {
            checkBoxCellular.setChecked(AppPreferences.isEncryptMetered());
            checkBoxSecureWifi.setChecked(AppPreferences.isEncryptSafe());
            checkBoxUnsecureWifi.setChecked(AppPreferences.isEncryptUnsafe());
        }
        // Seeding from the boxes means Next reports what is shown even when no box was clicked.
        cellularChecked = checkBoxCellular.isChecked();
        secureWifiChecked = checkBoxSecureWifi.isChecked();
        unsecureWifiChecked = checkBoxUnsecureWifi.isChecked();

        cardViewVPNServer.setVisibility(View.GONE);
        // OR-ing keeps the existing paint flags and only adds the underline.
        textViewCountry.setPaintFlags(textViewCountry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until onCreateView binds again.
        unbinder.unbind();
    }

    @OnClick(R.id.buttonNext)
    public void onViewClicked() {

        // The cast throws ClassCastException if any other activity hosts the fragment.
        ProfileSetupActivity activity = (ProfileSetupActivity) getActivity();
        activity.safeWifiEnabled = secureWifiChecked;
        activity.unsafeWifiEnabled = unsecureWifiChecked;
        activity.cellularEnabled = cellularChecked;

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(SecondStepFragment.newInstance());
        ft.addToBackStack();
        ft.commit();
    }

    @OnClick(R.id.imageCountrySelect)
    public void onImageCountrySelectClicked() {
        startActivity(new Intent(getActivity(), ClustersActivity.class));
    }

    @OnClick(R.id.textViewCountry)
    public void onTextViewCountryClicked() {
        startActivity(new Intent(getActivity(), ClustersActivity.class));
    }
}
