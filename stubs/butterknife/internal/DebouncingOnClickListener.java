// Stand-in for ButterKnife's DebouncingOnClickListener: after a click, further clicks are ignored until the main looper runs again.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    static boolean enabled = true;
    private static final Runnable ENABLE_AGAIN = () -> enabled = true;
    private static Handler handler;

    @Override
    public final void onClick(View v) {
        // a looper reset (a test's end) drops the queued re-enabling, so the flag goes with it
        if (enabled || !handler.hasCallbacks(ENABLE_AGAIN)) {
            enabled = false;
            handler = new Handler(Looper.getMainLooper());
            handler.post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
