/*
 * Wires FirstStepFragment's views and click handlers from its inflated layout, and is the Unbinder
 * that ButterKnife.bind returns to the fragment. The constructor finds each required view by id
 * and fills the fragment's fields. It attaches debounced listeners for the three check boxes, the
 * country text, the Next button and the country image. unbind clears the fields and detaches all
 * six listeners.
 */
package mms.com.mpw.profile;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mymobilesecurity.kchiing.R;

public class FirstStepFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private FirstStepFragment target;

  /**
   * Each of the six saved views is kept only so unbind can detach its listener.
   */
  private View secureWifiView;

  private View unsecureWifiView;

  private View cellularView;

  private View countryTextView;

  private View nextButtonView;

  private View countrySelectView;

  public FirstStepFragment_ViewBinding(final FirstStepFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.checkBoxSecureWifi, "field 'checkBoxSecureWifi' and method 'onCheckBoxSecureWifiClicked'");
    target.checkBoxSecureWifi = Utils.castView(view, R.id.checkBoxSecureWifi, "field 'checkBoxSecureWifi'", CheckBox.class);
    secureWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to CheckBox for the handler's parameter and throws
        // IllegalStateException naming the method if the view has another type. Passing the view
        // lets the handler read its state after the toggle.
        target.onCheckBoxSecureWifiClicked(Utils.castParam(v, "doClick", 0, "onCheckBoxSecureWifiClicked", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxUnsecureWifi, "field 'checkBoxUnsecureWifi' and method 'onCheckBoxUnsecureWifiClicked'");
    target.checkBoxUnsecureWifi = Utils.castView(view, R.id.checkBoxUnsecureWifi, "field 'checkBoxUnsecureWifi'", CheckBox.class);
    unsecureWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckBoxUnsecureWifiClicked(Utils.castParam(v, "doClick", 0, "onCheckBoxUnsecureWifiClicked", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxCellular, "field 'checkBoxCellular' and method 'onCheckBoxCellularClicked'");
    target.checkBoxCellular = Utils.castView(view, R.id.checkBoxCellular, "field 'checkBoxCellular'", CheckBox.class);
    cellularView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckBoxCellularClicked(Utils.castParam(v, "doClick", 0, "onCheckBoxCellularClicked", 0, CheckBox.class));
      }
    });
    // The server card gets only a field and no listener.
    target.cardViewVPNServer = Utils.findRequiredViewAsType(source, R.id.cardViewVPNServer, "field 'cardViewVPNServer'", CardView.class);
    // The country text is both a field, which the fragment underlines, and a click target.
    view = Utils.findRequiredView(source, R.id.textViewCountry, "field 'textViewCountry' and method 'onTextViewCountryClicked'");
    target.textViewCountry = Utils.castView(view, R.id.textViewCountry, "field 'textViewCountry'", TextView.class);
    countryTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextViewCountryClicked();
      }
    });
    // Next and the country image get listeners but no fields.
    view = Utils.findRequiredView(source, R.id.buttonNext, "method 'onViewClicked'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageCountrySelect, "method 'onImageCountrySelectClicked'");
    countrySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageCountrySelectClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FirstStepFragment target = this.target;
    // A second unbind throws instead of touching a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the destroyed view hierarchy.
    target.checkBoxSecureWifi = null;
    target.checkBoxUnsecureWifi = null;
    target.checkBoxCellular = null;
    target.cardViewVPNServer = null;
    target.textViewCountry = null;

    // Removing listeners stops the old views from calling back into a fragment whose fields are
    // now null.
    secureWifiView.setOnClickListener(null);
    secureWifiView = null;
    unsecureWifiView.setOnClickListener(null);
    unsecureWifiView = null;
    cellularView.setOnClickListener(null);
    cellularView = null;
    countryTextView.setOnClickListener(null);
    countryTextView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    countrySelectView.setOnClickListener(null);
    countrySelectView = null;
  }
}
