/*
 * Looks up the three stats text views by id in the given source view and stores them in the
 * activity's fields. unbind() nulls them and the stored target, so it works once per binding.
 */
package mms.com.mpw.usage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mymobilesecurity.kchiing.R;

public class GlobalStatsActivity_ViewBinding implements Unbinder {

    private GlobalStatsActivity target;

    public GlobalStatsActivity_ViewBinding(GlobalStatsActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, when the id is missing from the layout
        // or the view is of another type.
        target.textViewSafeTime = Utils.findRequiredViewAsType(source, R.id.textViewSafeTime, "field 'textViewSafeTime'", TextView.class);
        target.textViewSavedData = Utils.findRequiredViewAsType(source, R.id.textViewSavedData, "field 'textViewSavedData'", TextView.class);
        target.textViewAdsBlockNumber = Utils.findRequiredViewAsType(source, R.id.textViewAdsBlockNumber, "field 'textViewAdsBlockNumber'", TextView.class);
    }

    @Override
    public final void unbind() {
        GlobalStatsActivity boundTarget = this.target;
        if(boundTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first means a second unbind reaches the null check above and throws
            // IllegalStateException.
            this.target = null;
            boundTarget.textViewSafeTime = null;
            boundTarget.textViewSavedData = null;
            boundTarget.textViewAdsBlockNumber = null;
        }
    }
}
