/*
 * Dialog button listener that does nothing, so pressing its button only closes the dialog; it
 * holds the fragment it was given.
 */
package mms.com.mpw.dashboard;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    final NewDashboardFragment fragment;

    NoOpClickListener(NewDashboardFragment newDashboardFragment) {
        this.fragment = newDashboardFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
