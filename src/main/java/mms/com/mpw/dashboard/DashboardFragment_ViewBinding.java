/*
 * Binds DashboardFragment's nine view fields and three click handlers to views in its layout, and
 * reverses the binding in unbind. Each of the three clickable layouts is looked up once and stored
 * in the fragment's field after a type-checked cast. It is also kept in a private field here and
 * given a debounced listener that calls the matching fragment method. unbind may be called only
 * once: it clears every fragment field, then detaches the three listeners through the retained
 * views.
 */
package mms.com.mpw.dashboard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hookedonplay.decoviewlib.DecoView;
import com.mymobilesecurity.kchiing.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  /**
   * Kept so unbind can still remove the listener after the fragment's own field has been nulled.
   */
  private View viewVpnControls;

  private View viewClusterLayout;

  private View viewUsageLayout;

  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method; the description names both, so the
    // error for a missing view mentions each.
    view = Utils.findRequiredView(source, R.id.vpnControls, "field 'layoutVpnControls' and method 'onClickVpnControls'");
    // castView fails with a message naming the field if the view is not a LinearLayout.
    target.layoutVpnControls = Utils.castView(view, R.id.vpnControls, "field 'layoutVpnControls'", LinearLayout.class);
    viewVpnControls = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClickVpnControls();
      }
    });
    target.tvOnOff = Utils.findRequiredViewAsType(source, R.id.tvOnOff, "field 'tvOnOff'", TextView.class);
    target.tvBandwidthSaved = Utils.findRequiredViewAsType(source, R.id.tvBandwidthSaved, "field 'tvBandwidthSaved'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clusterLayout, "field 'clusterLayout' and method 'onClickClusterLayout'");
    target.clusterLayout = Utils.castView(view, R.id.clusterLayout, "field 'clusterLayout'", LinearLayout.class);
    viewClusterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClickClusterLayout();
      }
    });
    target.ivCurrentClusterFlag = Utils.findRequiredViewAsType(source, R.id.ivCurrentClusterFlag, "field 'ivCurrentClusterFlag'", CircleImageView.class);
    target.tvCurrentClusterName = Utils.findRequiredViewAsType(source, R.id.tvCurrentClusterName, "field 'tvCurrentClusterName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.usageLayout, "field 'usageLayout' and method 'onClickUsageLayout'");
    target.usageLayout = Utils.castView(view, R.id.usageLayout, "field 'usageLayout'", LinearLayout.class);
    viewUsageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClickUsageLayout();
      }
    });
    // The arc view and the circle container are plain field bindings with no click handler.
    target.dynamicArcView = Utils.findRequiredViewAsType(source, R.id.dynamic_arc_view, "field 'dynamicArcView'", DecoView.class);
    target.circleLayout = Utils.findRequiredViewAsType(source, R.id.circle_layout, "field 'circleLayout'", FrameLayout.class);
  }

  @Override
  public final void unbind() {
    DashboardFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so a repeat call hits the exception above.
    this.target = null;

    target.layoutVpnControls = null;
    target.tvOnOff = null;
    target.tvBandwidthSaved = null;
    target.clusterLayout = null;
    target.ivCurrentClusterFlag = null;
    target.tvCurrentClusterName = null;
    target.usageLayout = null;
    target.dynamicArcView = null;
    target.circleLayout = null;

    // Listeners are removed through the retained views because the fragment fields were nulled
    // just above.
    viewVpnControls.setOnClickListener(null);
    viewVpnControls = null;
    viewClusterLayout.setOnClickListener(null);
    viewClusterLayout = null;
    viewUsageLayout.setOnClickListener(null);
    viewUsageLayout = null;
  }
}
