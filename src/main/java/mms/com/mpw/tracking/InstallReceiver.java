package mms.com.mpw.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

import io.paperdb.Paper;
import timber.log.Timber;

/**
 * BroadcastReceiver that gets google play query string and passes it to
 * local storage and sends it Google Analytics
 */
public class InstallReceiver extends BroadcastReceiver {
    /**
     * Saves the Play referrer to Paper storage, then always forwards the intent to
     * CampaignTrackingReceiver, even when no referrer extra is present.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("Received install referrer");
        if (intent.hasExtra("referrer")) {
            String query = intent.getStringExtra("referrer");
            Timber.d("Referrer = " + query);
            // The extra can exist yet hold null, and null is never written.
            if (query != null) {
                Paper.book().write("google_play_query_string", query);
            }
        }

        new CampaignTrackingReceiver().onReceive(context, intent);
    }
}
