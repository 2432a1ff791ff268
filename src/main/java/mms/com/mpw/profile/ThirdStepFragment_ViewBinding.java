/*
 * Connects ThirdStepFragment to its layout. Each required view is looked up by id, the three
 * checkboxes and the Next button are stored in the fragment, and debounced click listeners forward
 * clicks to its handlers. unbind runs once, clearing those fields and detaching all five
 * listeners.
 */
package mms.com.mpw.profile;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mymobilesecurity.kchiing.R;

public class ThirdStepFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind throws.
   */
  private ThirdStepFragment target;

  private View secureWifiView;
  private View unsecureWifiView;
  private View cellularView;
  private View nextButtonView;
  /**
   * The Skip button has a listener but no fragment field, so this reference is what lets unbind
   * detach it.
   */
  private View skipButtonView;

  public ThirdStepFragment_ViewBinding(ThirdStepFragment target, View source) {
    this.target = target;

    View view =
        Utils.findRequiredView(source, R.id.checkBoxSecureWifi, "field 'checkBoxSecureWifi' and method 'onCheckBoxSecureWifiClicked'");
    target.checkBoxSecureWifi =
        Utils.castView(view, R.id.checkBoxSecureWifi, "field 'checkBoxSecureWifi'", CheckBox.class);
    secureWifiView = view;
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
    target.checkBoxCellular =
        Utils.castView(view, R.id.checkBoxCellular, "field 'checkBoxCellular'", CheckBox.class);
    cellularView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCheckBoxCellularClicked();
      }
    });
    // btnNext is both stored and wired: the activity toggles it through the fragment, while its
    // clicks still reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    nextButtonView = view;
    // Debouncing means a quick double tap on Next calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSkip, "method 'onSkipClicked'");
    skipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onSkipClicked();
      }
    });
  }

  @Override
  public final void unbind() {
    ThirdStepFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxSecureWifi = null;
    target.checkBoxUnsecureWifi = null;
    target.checkBoxCellular = null;
    target.btnNext = null;

    // Detaching the listeners also drops their references to the fragment.
    secureWifiView.setOnClickListener(null);
    secureWifiView = null;
    unsecureWifiView.setOnClickListener(null);
    unsecureWifiView = null;
    cellularView.setOnClickListener(null);
    cellularView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
  }
}
