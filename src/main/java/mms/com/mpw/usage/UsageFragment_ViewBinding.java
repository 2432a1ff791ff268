/*
 * Binds UsageFragment's seven views, five text views, the switch and the DecoView arc, by id from
 * the inflated layout. unbind() nulls them and its own target. UsageFragment keeps the Unbinder
 * that ButterKnife.bind returns in onCreateView and calls unbind in onDestroyView.
 */
package mms.com.mpw.usage;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hookedonplay.decoviewlib.DecoView;
import com.mymobilesecurity.kchiing.R;

public class UsageFragment_ViewBinding implements Unbinder {

    /**
     * Null after unbind() has run.
     */
    private UsageFragment target;

    public UsageFragment_ViewBinding(UsageFragment target, View source) {
        this.target = target;
        // Each lookup throws, naming the field, if the id is missing or the view is of another
        // type; fields are filled in order, so a failure leaves the earlier ones set.
        target.valueSavedView = Utils.findRequiredViewAsType(source, R.id.value_saved_view, "field 'valueSavedView'", TextView.class);
        target.whatIsSavedView = Utils.findRequiredViewAsType(source, R.id.what_is_saved_view, "field 'whatIsSavedView'", TextView.class);
        target.viewTimeUsedValue = Utils.findRequiredViewAsType(source, R.id.view_time_used_value, "field 'viewTimeUsedValue'", TextView.class);
        target.toggleSwitchUsage = Utils.findRequiredViewAsType(source, R.id.toggle_switch_usage, "field 'toggleSwitchUsage'", SwitchCompat.class);
        target.view30Days = Utils.findRequiredViewAsType(source, R.id.view_30_days, "field 'view30Days'", TextView.class);
        target.viewTotalUsage = Utils.findRequiredViewAsType(source, R.id.view_total_usage, "field 'viewTotalUsage'", TextView.class);
        target.dynamicArcView = Utils.findRequiredViewAsType(source, R.id.dynamic_arc_view, "field 'dynamicArcView'", DecoView.class);
    }

    @Override
    public final void unbind() {
        UsageFragment boundTarget = this.target;
        // A repeated unbind on the same binding throws here rather than passing silently.
        if(boundTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared before the views, so the check above catches any later call.
            this.target = null;
            boundTarget.valueSavedView = null;
            boundTarget.whatIsSavedView = null;
            boundTarget.viewTimeUsedValue = null;
            boundTarget.toggleSwitchUsage = null;
            boundTarget.view30Days = null;
            boundTarget.viewTotalUsage = null;
            boundTarget.dynamicArcView = null;
        }
    }
}
