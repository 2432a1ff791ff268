/*
 * Collects per-network data saver choices and a compression threshold, then copies them into the
 * hosting ProfileSetupActivity and moves on to the third step. Checkbox states are mirrored into
 * private fields on each click and on view creation. Next reads those fields, not the views. The
 * three threshold checkboxes act as a single choice: each click checks one and unchecks the other
 * two.
 */
package mms.com.mpw.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mymobilesecurity.kchiing.R;

import mms.com.mpw.infrastructure.AppPreferences;

public class SecondStepFragment extends Fragment {

    private boolean secureWifiChecked;
    private boolean unsecureWifiChecked;
    private boolean cellularChecked;
    /**
     * Holds "33", "50" or "75". onCreateView sets it on both of its paths, so it is already set by
     * the time Next can be clicked.
     */
    private String dataSaverThreshold;
    @BindView(R.id.checkBoxSecureWifi)
    CheckBox checkBoxSecureWifi;
    @BindView(R.id.checkBoxUnsecureWifi)
    CheckBox checkBoxUnsecureWifi;
    @BindView(R.id.checkBoxCellular)
    CheckBox checkBoxCellular;
    @BindView(R.id.checkBoxLow)
    CheckBox checkBoxLow;
    @BindView(R.id.checkBoxMedium)
    CheckBox checkBoxMedium;
    @BindView(R.id.checkBoxHigh)
    CheckBox checkBoxHigh;

    private Unbinder unbinder;

    public static SecondStepFragment newInstance() {
        return new SecondStepFragment();
    }

    @OnClick(R.id.buttonNext)
    public void onButtonNextClicked() {
        // The cast requires ProfileSetupActivity as the host; any other activity makes it fail.
        ProfileSetupActivity activity = (ProfileSetupActivity)getActivity();
        activity.safeWifiDataSaver = secureWifiChecked;
        activity.unsafeWifiDataSaver = unsecureWifiChecked;
        activity.cellularDataSaver = cellularChecked;
        activity.dataSaverThreshold = dataSaverThreshold;

        // Adding the replacement to the back stack lets Back return to this step instead of
        // leaving the activity.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(ThirdStepFragment.newInstance());
        transaction.addToBackStack();
        transaction.commit();
    }

    @OnClick(R.id.checkBoxCellular)
    public void onCheckBoxCellularClicked() {
        cellularChecked = checkBoxCellular.isChecked();
    }

    @OnClick(R.id.checkBoxHigh)
    public void onCheckBoxHighClicked(CheckBox checkBoxHigh) {
        this.checkBoxLow.setChecked(false);
        this.checkBoxMedium.setChecked(false);
        this.checkBoxHigh.setChecked(true);
        // High maps to "75"; Medium and Low below map to "50" and "33".
        dataSaverThreshold = "75";
    }

    @OnClick(R.id.checkBoxLow)
    public void onCheckBoxLowClicked(CheckBox checkBoxLow) {
        this.checkBoxLow.setChecked(true);
        this.checkBoxMedium.setChecked(false);
        this.checkBoxHigh.setChecked(false);
        dataSaverThreshold = "33";
    }

    @OnClick(R.id.checkBoxMedium)
    public void onCheckBoxMediumClicked(CheckBox checkBoxMedium) {
        this.checkBoxLow.setChecked(false);
        this.checkBoxMedium.setChecked(true);
        this.checkBoxHigh.setChecked(false);
        dataSaverThreshold = "50";
    }

    @OnClick(R.id.checkBoxSecureWifi)
    public void onCheckBoxSecureWifiClicked() {
        secureWifiChecked = checkBoxSecureWifi.isChecked();
    }

    @OnClick(R.id.checkBoxUnsecureWifi)
    public void onCheckBoxUnsecureWifiClicked() {
        unsecureWifiChecked = checkBoxUnsecureWifi.isChecked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.second_step_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        // When a completed profile is being edited, the saved settings are restored. Otherwise the
        // layout's default checked states are kept and only mirrored.
        if (AppPreferences.isProfileCompleted()) {
            this.checkBoxSecureWifi.setChecked(AppPreferences.isCompressSafe());
            this.checkBoxUnsecureWifi.setChecked(AppPreferences.isCompressUnsafe());
            this.checkBoxCellular.setChecked(AppPreferences.isCompressMetered());

            this.secureWifiChecked = this.checkBoxSecureWifi.isChecked();
            this.unsecureWifiChecked = this.checkBoxUnsecureWifi.isChecked();
            this.cellularChecked = this.checkBoxCellular.isChecked();

            String level = AppPreferences.loadCompressionLevel();
            // Only exact "33" and "50" select Low and Medium. Any other stored value, for example
            // "60", falls through to High.
            if (level.equals("33")) {
                this.checkBoxLow.setChecked(true);
                this.checkBoxMedium.setChecked(false);
                this.checkBoxHigh.setChecked(false);
                dataSaverThreshold = "33";
            } else if (level.equals("50")) {
                this.checkBoxLow.setChecked(false);
                this.checkBoxMedium.setChecked(true);
                this.checkBoxHigh.setChecked(false);
                dataSaverThreshold = "50";
            } else {
                this.checkBoxLow.setChecked(false);
                this.checkBoxMedium.setChecked(false);
                this.checkBoxHigh.setChecked(true);
                dataSaverThreshold = "75";
            }
        } else {
            // A new profile starts at "50" whatever the threshold boxes show, until one of them is
            // clicked.
            dataSaverThreshold = "50";
            this.secureWifiChecked = this.checkBoxSecureWifi.isChecked();
            this.unsecureWifiChecked = this.checkBoxUnsecureWifi.isChecked();
            this.cellularChecked = this.checkBoxCellular.isChecked();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references so the fragment holds none while its view is gone.
        unbinder.unbind();
    }
}
