/*
 * Wires DevProfileActivity's views and click handlers from a layout root, in the form
 * ButterKnife's bind uses. The constructor looks up each required view by id and casts it into the
 * matching activity field. For the four clickable views it keeps the view and attaches a debounced
 * listener that calls the activity's handler; unbind reverses both steps.
 */
package mms.com.mpw.profile;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mymobilesecurity.kchiing.R;

public class DevProfileActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null target marks the binding as already released.
   */
  private DevProfileActivity target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View buttonStartView;

  private View buttonStopView;

  private View nextScreenView;

  private View saveConfigView;

  public DevProfileActivity_ViewBinding(final DevProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the widget has
    // another type, and the quoted text names the field in that message.
    target.cbEncryptMetered = Utils.findRequiredViewAsType(source, R.id.cbEncryptMetered, "field 'cbEncryptMetered'", CheckBox.class);
    target.cbDataSaveMetered = Utils.findRequiredViewAsType(source, R.id.cbDataSaveMetered, "field 'cbDataSaveMetered'", CheckBox.class);
    target.cbAdBlockMetered = Utils.findRequiredViewAsType(source, R.id.cbAdBlockMetered, "field 'cbAdBlockMetered'", CheckBox.class);
    target.cbEncryptSafeWifi = Utils.findRequiredViewAsType(source, R.id.cbEncryptSafeWifi, "field 'cbEncryptSafeWifi'", CheckBox.class);
    target.cbDataSaveSafeWifi = Utils.findRequiredViewAsType(source, R.id.cbDataSaveSafeWifi, "field 'cbDataSaveSafeWifi'", CheckBox.class);
    target.cbAdBlockSafeWifi = Utils.findRequiredViewAsType(source, R.id.cbAdBlockSafeWifi, "field 'cbAdBlockSafeWifi'", CheckBox.class);
    target.cbEncryptUnsafe = Utils.findRequiredViewAsType(source, R.id.cbEncryptUnsafe, "field 'cbEncryptUnsafe'", CheckBox.class);
    target.cbDataSaveUnsafe = Utils.findRequiredViewAsType(source, R.id.cbDataSaveUnsafe, "field 'cbDataSaveUnsafe'", CheckBox.class);
    target.cbAdBlockUnsafe = Utils.findRequiredViewAsType(source, R.id.cbAdBlockUnsafe, "field 'cbAdBlockUnsafe'", CheckBox.class);
    target.cbMeteredEnable = Utils.findRequiredViewAsType(source, R.id.cbMeteredEnable, "field 'cbMeteredEnable'", CheckBox.class);
    target.cbSafeWifiEnable = Utils.findRequiredViewAsType(source, R.id.cbSafeWifiEnable, "field 'cbSafeWifiEnable'", CheckBox.class);
    target.cbUnsafeEnabled = Utils.findRequiredViewAsType(source, R.id.cbUnsafeEnabled, "field 'cbUnsafeEnabled'", CheckBox.class);
    target.toggleAutoMode = Utils.findRequiredViewAsType(source, R.id.toggleAutoMode, "field 'toggleAutoMode'", ToggleButton.class);
    // Clickable views are looked up once as plain View, so the same instance fills the typed field
    // and receives the listener.
    view = Utils.findRequiredView(source, R.id.buttonStart, "field 'buttonStart' and method 'onCLickStart'");
    target.buttonStart = Utils.castView(view, R.id.buttonStart, "field 'buttonStart'", Button.class);
    buttonStartView = view;
    // DebouncingOnClickListener drops clicks on any debounced view that arrive before the main
    // thread has handled the previous one, so a fast double tap calls onCLickStart once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCLickStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStop, "field 'buttonStop' and method 'onClickStop'");
    target.buttonStop = Utils.castView(view, R.id.btnStop, "field 'buttonStop'", Button.class);
    buttonStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStop();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNextScreen, "field 'nextScreen' and method 'onClickNextScreen'");
    target.nextScreen = Utils.castView(view, R.id.btnNextScreen, "field 'nextScreen'", Button.class);
    nextScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNextScreen();
      }
    });
    // Save gets a listener but no field, so the activity has no reference to this button.
    view = Utils.findRequiredView(source, R.id.buttonSaveConfig, "method 'onClickSaveConfig'");
    saveConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSaveConfig();
      }
    });
  }

  @Override
  public void unbind() {
    DevProfileActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's view references; a handler that touches a view
    // after this would hit null.
    target.cbEncryptMetered = null;
    target.cbDataSaveMetered = null;
    target.cbAdBlockMetered = null;
    target.cbEncryptSafeWifi = null;
    target.cbDataSaveSafeWifi = null;
    target.cbAdBlockSafeWifi = null;
    target.cbEncryptUnsafe = null;
    target.cbDataSaveUnsafe = null;
    target.cbAdBlockUnsafe = null;
    target.cbMeteredEnable = null;
    target.cbSafeWifiEnable = null;
    target.cbUnsafeEnabled = null;
    target.toggleAutoMode = null;
    target.buttonStart = null;
    target.buttonStop = null;
    target.nextScreen = null;

    // Removing listeners stops the views from holding this binding and, through it, the activity.
    buttonStartView.setOnClickListener(null);
    buttonStartView = null;
    buttonStopView.setOnClickListener(null);
    buttonStopView = null;
    nextScreenView.setOnClickListener(null);
    nextScreenView = null;
    saveConfigView.setOnClickListener(null);
    saveConfigView = null;
  }
}
