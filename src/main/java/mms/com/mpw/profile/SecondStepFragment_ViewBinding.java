/*
 * Connects SecondStepFragment to its inflated layout. The constructor looks up each required view
 * by id, stores the checkboxes in the fragment's fields, and attaches debounced click listeners
 * that call the matching fragment handler. unbind reverses this once by clearing those fields and
 * detaching every listener. The handlers read fields set here, so binding must happen before any
 * click can arrive.
 */
package mms.com.mpw.profile;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mymobilesecurity.kchiing.R;

public class SecondStepFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; clearing it marks the bindings as released.
   */
  private SecondStepFragment target;

  /**
   * Kept so unbind can detach each listener; the Next button has a listener but no fragment field.
   */
  private View secureWifiView;
  private View unsecureWifiView;
  private View cellularView;
  private View lowView;
  private View mediumView;
  private View highView;
  private View nextButtonView;

  public SecondStepFragment_ViewBinding(SecondStepFragment target, View source) {
    this.target = target;

    // findRequiredView throws with the given description when the id is missing, so a layout
    // without any of these views cannot be bound.
    View view =
        Utils.findRequiredView(source, R.id.checkBoxSecureWifi, "field 'checkBoxSecureWifi' and method 'onCheckBoxSecureWifiClicked'");
    target.checkBoxSecureWifi = Utils.castView(view, R.id.checkBoxSecureWifi, "field 'checkBoxSecureWifi'", CheckBox.class);
    secureWifiView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // processed, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCheckBoxSecureWifiClicked();
      }
    });
    view =
        Utils.findRequiredView(source, R.id.checkBoxUnsecureWifi, "field 'checkBoxUnsecureWifi' and method 'onCheckBoxUnsecureWifiClicked'");
    target.checkBoxUnsecureWifi =
        Utils.castView(view, R.id.checkBoxUnsecureWifi, "field 'checkBoxUnsecureWifi'", CheckBox.class);
    unsecureWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCheckBoxUnsecureWifiClicked();
      }
    });
    view =
        Utils.findRequiredView(source, R.id.checkBoxCellular, "field 'checkBoxCellular' and method 'onCheckBoxCellularClicked'");
    target.checkBoxCellular = Utils.castView(view, R.id.checkBoxCellular, "field 'checkBoxCellular'", CheckBox.class);
    cellularView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCheckBoxCellularClicked();
      }
    });
    view =
        Utils.findRequiredView(source, R.id.checkBoxLow, "field 'checkBoxLow' and method 'onCheckBoxLowClicked'");
    target.checkBoxLow = Utils.castView(view, R.id.checkBoxLow, "field 'checkBoxLow'", CheckBox.class);
    lowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        // castParam casts the clicked view to CheckBox for handlers that take one, naming the
        // method and parameter position if the cast fails.
        target.onCheckBoxLowClicked(Utils.castParam(v, "doClick", 0, "onCheckBoxLowClicked", 0, CheckBox.class));
      }
    });
    view =
        Utils.findRequiredView(source, R.id.checkBoxMedium, "field 'checkBoxMedium' and method 'onCheckBoxMediumClicked'");
    target.checkBoxMedium = Utils.castView(view, R.id.checkBoxMedium, "field 'checkBoxMedium'", CheckBox.class);
    mediumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCheckBoxMediumClicked(Utils.castParam(v, "doClick", 0, "onCheckBoxMediumClicked", 0, CheckBox.class));
      }
    });
    view =
        Utils.findRequiredView(source, R.id.checkBoxHigh, "field 'checkBoxHigh' and method 'onCheckBoxHighClicked'");
    target.checkBoxHigh = Utils.castView(view, R.id.checkBoxHigh, "field 'checkBoxHigh'", CheckBox.class);
    highView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCheckBoxHighClicked(Utils.castParam(v, "doClick", 0, "onCheckBoxHighClicked", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNext, "method 'onButtonNextClicked'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onButtonNextClicked();
      }
    });
  }

  @Override
  public final void unbind() {
    SecondStepFragment target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six checkbox fields are cleared; the fragment has no field for the Next button.
    target.checkBoxSecureWifi = null;
    target.checkBoxUnsecureWifi = null;
    target.checkBoxCellular = null;
    target.checkBoxLow = null;
    target.checkBoxMedium = null;
    target.checkBoxHigh = null;

    secureWifiView.setOnClickListener(null);
    secureWifiView = null;
    unsecureWifiView.setOnClickListener(null);
    unsecureWifiView = null;
    cellularView.setOnClickListener(null);
    cellularView = null;
    lowView.setOnClickListener(null);
    lowView = null;
    mediumView.setOnClickListener(null);
    mediumView = null;
    highView.setOnClickListener(null);
    highView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
