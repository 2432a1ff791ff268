/*
 * Wires the watch-video button of PromotionsDaysMediationActivity to its onWatchVideoClicked
 * handler and undoes that wiring on unbind. The constructor looks the button up as a required view
 * and installs a debouncing listener, and unbind clears the listener and both references.
 */
package mms.com.mpw.promotions;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mymobilesecurity.kchiing.R;

public class PromotionsDaysMediationActivity_ViewBinding implements Unbinder {

    private PromotionsDaysMediationActivity target;

    private View watchVideoButton;

    public PromotionsDaysMediationActivity_ViewBinding(final PromotionsDaysMediationActivity target, View view) {
        this.target = target;

        // findRequiredView throws if the layout has no btnWatchVideo, putting the description
        // string into that error message.
        watchVideoButton = Utils.findRequiredView(view, R.id.btnWatchVideo, "method 'onWatchVideoClicked'");
        // The debouncing listener drops clicks that arrive before it re-enables itself, so a fast
        // double tap calls the handler once.
        watchVideoButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override public final void doClick(View view) {
                target.onWatchVideoClicked();
            }
        });
    }

    @Override
    public final void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of touching the button again.
        target = null;

        watchVideoButton.setOnClickListener(null);
        watchVideoButton = null;
    }
}
