/*
 * Binds the views of a dashboard activity's layout to that activity's fields and sends their
 * clicks to its handler methods, in the form ButterKnife generates. The constructor looks up each
 * view in the given source view and casts it where a field needs a concrete type. It stores the
 * view in the target and, for clickable views, installs a debouncing listener that calls back into
 * the same target. The layout must already be in place when the constructor runs, and unbind()
 * releases the target and may succeed only once.
 */
package mms.com.mpw.dashboard;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mymobilesecurity.kchiing.R;

/**
 * Connects the views of DevNewFeatureDashboardActivity to its fields and click handlers. unbind()
 * undoes every binding the constructor makes.
 */
public class DevNewFeatureDashboardActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind(), which is how a second
   * unbind() is detected.
   */
  private DevNewFeatureDashboardActivity target;

  /**
   * Each clickable view is also kept here so that unbind() can detach its listener after the
   * activity's fields have been nulled.
   */
  private View viewToggleAutoMode;

  private View viewToggleAdBlocking;

  private View viewToggleVPNOnOff;

  private View viewToggleDataCompression;

  private View viewBtnProfileSet;

  private View viewToggleEncryption;

  private View viewBtnFreePremium;

  private View viewTextViewCountry;

  private View viewBtnDumpLogs;

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes the constructor
   * throw, and the quoted description names the field or method involved, so a layout change fails
   * here rather than as a later null field.
   */
  public DevNewFeatureDashboardActivity_ViewBinding(final DevNewFeatureDashboardActivity target,
      View source) {
    this.target = target;

    View view;
    // Display-only text fields get no listener and no saved view, so unbind() only nulls them.
    target.textStatsInfo = Utils.findRequiredViewAsType(source, R.id.textStatsInfo, "field 'textStatsInfo'", TextView.class);
    target.textVPNStatus = Utils.findRequiredViewAsType(source, R.id.textVPNStatus, "field 'textVPNStatus'", TextView.class);
    // The description names both the field and the handler because one view serves both. The same
    // found view is cast into the field, saved for unbind(), and given the listener.
    view = Utils.findRequiredView(source, R.id.toggleAutoMode, "field 'toggleAutoMode' and method 'onToggleAutoMode'");
    target.toggleAutoMode = Utils.castView(view, R.id.toggleAutoMode, "field 'toggleAutoMode'", ToggleButton.class);
    viewToggleAutoMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // This handler receives the clicked view uncast, unlike the toggles below, which pass it
        // through castParam as a ToggleButton.
        target.onToggleAutoMode(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggleVPNOnOff, "field 'toggleVPNOnOff' and method 'onToggleVPNOnOff'");
    target.toggleVPNOnOff = Utils.castView(view, R.id.toggleVPNOnOff, "field 'toggleVPNOnOff'", ToggleButton.class);
    viewToggleVPNOnOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam checks that the clicked view is a ToggleButton before the call, and any other
        // view class fails there with a message naming doClick and the handler's parameter.
        target.onToggleVPNOnOff(Utils.castParam(clickedView, "doClick", 0, "onToggleVPNOnOff", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.toggleAdBlocking, "field 'toggleAdBlocking' and method 'onViewClicked'");
    target.toggleAdBlocking = Utils.castView(view, R.id.toggleAdBlocking, "field 'toggleAdBlocking'", ToggleButton.class);
    viewToggleAdBlocking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Ad blocking, data compression and encryption all call the same onViewClicked, so that
        // method must tell the three apart by the ToggleButton it receives.
        target.onViewClicked(Utils.castParam(clickedView, "doClick", 0, "onViewClicked", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.toggleDataCompression, "field 'toggleDataCompression' and method 'onViewClicked'");
    target.toggleDataCompression = Utils.castView(view, R.id.toggleDataCompression, "field 'toggleDataCompression'", ToggleButton.class);
    viewToggleDataCompression = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(Utils.castParam(clickedView, "doClick", 0, "onViewClicked", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.toggleEncryption, "field 'toggleEncryption' and method 'onViewClicked'");
    target.toggleEncryption = Utils.castView(view, R.id.toggleEncryption, "field 'toggleEncryption'", ToggleButton.class);
    viewToggleEncryption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(Utils.castParam(clickedView, "doClick", 0, "onViewClicked", 0, ToggleButton.class));
      }
    });
    target.textEncryptionStatus = Utils.findRequiredViewAsType(source, R.id.textEncryptionStatus, "field 'textEncryptionStatus'", TextView.class);
    target.textAdBlockingStatus = Utils.findRequiredViewAsType(source, R.id.textAdBlockingStatus, "field 'textAdBlockingStatus'", TextView.class);
    target.textDataCompressStatus = Utils.findRequiredViewAsType(source, R.id.textDataCompressStatus, "field 'textDataCompressStatus'", TextView.class);
    target.textNetwork = Utils.findRequiredViewAsType(source, R.id.textNetwork, "field 'textNetwork'", TextView.class);
    target.textViewStats = Utils.findRequiredViewAsType(source, R.id.textViewStats, "field 'textViewStats'", TextView.class);
    // The country text is both a bound field and clickable, and its handler takes no argument.
    view = Utils.findRequiredView(source, R.id.textViewCountry, "field 'textViewCountry' and method 'onCountryClusterClicked'");
    target.textViewCountry = Utils.castView(view, R.id.textViewCountry, "field 'textViewCountry'", TextView.class);
    viewTextViewCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCountryClusterClicked();
      }
    });
    // The last three views are bound only for clicks. The activity has no field for them, so the
    // saved view fields here are their only references.
    view = Utils.findRequiredView(source, R.id.btnProfileSet, "method 'onButtonProfileClick'");
    viewBtnProfileSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFreePremium, "method 'onButtonFreePremiumClick'");
    viewBtnFreePremium = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonFreePremiumClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDumpLogs, "method 'onButtonDumpLogsClick'");
    viewBtnDumpLogs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonDumpLogsClick();
      }
    });
  }

  @Override
  public final void unbind() {
    DevNewFeatureDashboardActivity target = this.target;
    // A second call throws instead of quietly succeeding, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are detached. The saved views below keep the clickable
    // views reachable, so their listeners can still be removed.
    target.textStatsInfo = null;
    target.textVPNStatus = null;
    target.toggleAutoMode = null;
    target.toggleVPNOnOff = null;
    target.toggleAdBlocking = null;
    target.toggleDataCompression = null;
    target.toggleEncryption = null;
    target.textEncryptionStatus = null;
    target.textAdBlockingStatus = null;
    target.textDataCompressStatus = null;
    target.textNetwork = null;
    target.textViewStats = null;
    target.textViewCountry = null;

    // Each listener is removed and the saved reference dropped, so no view keeps a callback that
    // points back at the activity.
    viewToggleAutoMode.setOnClickListener(null);
    viewToggleAutoMode = null;
    viewToggleVPNOnOff.setOnClickListener(null);
    viewToggleVPNOnOff = null;
    viewToggleAdBlocking.setOnClickListener(null);
    viewToggleAdBlocking = null;
    viewToggleDataCompression.setOnClickListener(null);
    viewToggleDataCompression = null;
    viewToggleEncryption.setOnClickListener(null);
    viewToggleEncryption = null;
    viewTextViewCountry.setOnClickListener(null);
    viewTextViewCountry = null;
    viewBtnProfileSet.setOnClickListener(null);
    viewBtnProfileSet = null;
    viewBtnFreePremium.setOnClickListener(null);
    viewBtnFreePremium = null;
    viewBtnDumpLogs.setOnClickListener(null);
    viewBtnDumpLogs = null;
  }
}
