/*
 * Binds NewDashboardFragment's widget fields to an inflated layout with ButterKnife and routes
 * clicks back to the fragment. The constructor finds each widget by id under source, casts it to
 * its field's type and assigns it to the fragment. Five clickable widgets are also kept here so
 * that unbind can detach their listeners. unbind may run once; it sets all the bound fields back
 * to null.
 */
package mms.com.mpw.dashboard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.mymobilesecurity.kchiing.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewDashboardFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind clears it and uses it to detect a second call.
   */
  private NewDashboardFragment target;

  /**
   * Kept only so that unbind can remove this view's click listener; the fragment's own field is
   * cleared separately.
   */
  private View viewTextViewCountry;

  private View viewImageViewCountry;

  private View viewTextViewCompressionLevel;

  private View viewBtnBuy;

  private View viewButtonFreePremium;

  public NewDashboardFragment_ViewBinding(final NewDashboardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the widget has another
    // type; the quoted text names the field in that error.
    target.toggleAutoMode = Utils.findRequiredViewAsType(source, R.id.toggleSwitchAutoManual, "field 'toggleAutoMode'", ToggleSwitch.class);
    target.textVPN = Utils.findRequiredViewAsType(source, R.id.textVPN, "field 'textVPN'", TextView.class);
    target.sbVpnOnOff = Utils.findRequiredViewAsType(source, R.id.sbVpnOnOff, "field 'sbVpnOnOff'", SwitchButton.class);
    target.toggleSafeConnection = Utils.findRequiredViewAsType(source, R.id.sbSafeConnection, "field 'toggleSafeConnection'", SwitchButton.class);
    target.toggleAdBlocking = Utils.findRequiredViewAsType(source, R.id.sbAdBlock, "field 'toggleAdBlocking'", SwitchButton.class);
    target.toggleDataCompression = Utils.findRequiredViewAsType(source, R.id.sbDataCompression, "field 'toggleDataCompression'", SwitchButton.class);
    // Clickable widgets are looked up untyped first, so the same View can take a listener and be
    // stored for unbind. The description names both the field and its handler for error messages.
    view = Utils.findRequiredView(source, R.id.textViewCountry, "field 'textViewCountry' and method 'onCountrySelect'");
    target.textViewCountry = Utils.castView(view, R.id.textViewCountry, "field 'textViewCountry'", TextView.class);
    viewTextViewCountry = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps, so onCountrySelect is not
    // triggered several times at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountrySelect();
      }
    });
    // The flag image and the country text open the same selection, so a tap on either one calls
    // onCountrySelect.
    view = Utils.findRequiredView(source, R.id.imageViewCountry, "field 'imageViewCountry' and method 'onCountrySelect'");
    target.imageViewCountry = Utils.castView(view, R.id.imageViewCountry, "field 'imageViewCountry'", CircleImageView.class);
    viewImageViewCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountrySelect();
      }
    });
    // The compression level label doubles as the control for changing the level.
    view = Utils.findRequiredView(source, R.id.textViewCompressionLevel, "field 'textViewCompressionLevel' and method 'onCompressionLevelSelect'");
    target.textViewCompressionLevel = Utils.castView(view, R.id.textViewCompressionLevel, "field 'textViewCompressionLevel'", TextView.class);
    viewTextViewCompressionLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompressionLevelSelect();
      }
    });
    target.textViewSessionTime = Utils.findRequiredViewAsType(source, R.id.textViewSessionTime, "field 'textViewSessionTime'", TextView.class);
    target.textKeepingSafe = Utils.findRequiredViewAsType(source, R.id.textKeepingSafe, "field 'textKeepingSafe'", TextView.class);
    // The layout id btnBuy differs from the field name buttonBuy; both strings must change
    // together if either is renamed.
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'buttonBuy' and method 'onClickBuy'");
    target.buttonBuy = Utils.castView(view, R.id.btnBuy, "field 'buttonBuy'", Button.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuy();
      }
    });
    target.textBecomePremium = Utils.findRequiredViewAsType(source, R.id.textBecomePremium, "field 'textBecomePremium'", TextView.class);
    target.textViewConnectedTo = Utils.findRequiredViewAsType(source, R.id.textViewConnectedTo, "field 'textViewConnectedTo'", TextView.class);
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    target.imagedebugAdBlockingOk = Utils.findRequiredViewAsType(source, R.id.debugAdBlockingOk, "field 'imagedebugAdBlockingOk'", ImageView.class);
    target.imagedebugSaveDataOk = Utils.findRequiredViewAsType(source, R.id.debugSaveDataOk, "field 'imagedebugSaveDataOk'", ImageView.class);
    target.imagedebugSafeConnectionOk = Utils.findRequiredViewAsType(source, R.id.debugSafeConnectionOk, "field 'imagedebugSafeConnectionOk'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.buttonFreePremium, "field 'buttonFreePremium' and method 'onClickFreePremium'");
    target.buttonFreePremium = Utils.castView(view, R.id.buttonFreePremium, "field 'buttonFreePremium'", Button.class);
    viewButtonFreePremium = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFreePremium();
      }
    });
  }

  @Override
  public void unbind() {
    NewDashboardFragment target = this.target;
    // A second unbind throws IllegalStateException, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the widgets of the old view hierarchy so the fragment no longer holds them.
    target.toggleAutoMode = null;
    target.textVPN = null;
    target.sbVpnOnOff = null;
    target.toggleSafeConnection = null;
    target.toggleAdBlocking = null;
    target.toggleDataCompression = null;
    target.textViewCountry = null;
    target.imageViewCountry = null;
    target.textViewCompressionLevel = null;
    target.textViewSessionTime = null;
    target.textKeepingSafe = null;
    target.buttonBuy = null;
    target.textBecomePremium = null;
    target.textViewConnectedTo = null;
    target.progressWheel = null;
    target.imagedebugAdBlockingOk = null;
    target.imagedebugSaveDataOk = null;
    target.imagedebugSafeConnectionOk = null;
    target.buttonFreePremium = null;

    // Each anonymous listener captured the fragment as target. Removing the listeners stops the
    // kept views from keeping the fragment reachable.
    viewTextViewCountry.setOnClickListener(null);
    viewTextViewCountry = null;
    viewImageViewCountry.setOnClickListener(null);
    viewImageViewCountry = null;
    viewTextViewCompressionLevel.setOnClickListener(null);
    viewTextViewCompressionLevel = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewButtonFreePremium.setOnClickListener(null);
    viewButtonFreePremium = null;
  }
}
