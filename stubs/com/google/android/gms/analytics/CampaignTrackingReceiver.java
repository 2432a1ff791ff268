// Stand-in for Google Analytics' CampaignTrackingReceiver: keeps the last install referrer it was handed.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    public static volatile String lastReferrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only stores the referrer, where the library's receiver hands it on to its campaign
        // tracking service.
        lastReferrer = intent.getStringExtra("referrer");
    }
}
