/*
 * Posts a status notification with the app name as its title and the given text as its body, and
 * tapping it opens the dashboard. A single shared instance holds the application context, so no
 * activity stays referenced. Each call rebuilds the notification and posts it under the same id,
 * so it replaces the previous status rather than adding a new one.
 */
package mms.com.mpw.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.mymobilesecurity.kchiing.R;

import mms.com.mpw.dashboard.NewDashboardActivity;

public final class StatusPresenter {
    private static StatusPresenter instance;
    private NotificationCompat.Builder notificationBuilder;
    private Context context;
    private NotificationManager notificationManager;

    private StatusPresenter(Context context) {
        this.context = context.getApplicationContext();
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static StatusPresenter getInstance(Context context) {
        if (instance == null) {
            // The first caller creates the instance, and contexts passed in later calls are
            // ignored.
            instance = new StatusPresenter(context.getApplicationContext());
        }
        return instance;
    }

    public final void showStatus(String status) {
        String title = context.getString(R.string.app_name);
        notificationBuilder = new NotificationCompat.Builder(context);
        Intent intent = new Intent(context, NewDashboardActivity.class);
        // If the dashboard is already in the task, the activities above it are cleared and it
        // receives this intent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with request code 0 for this
        // intent and replaces it.
        notificationBuilder.mContentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setPriority(Notification.PRIORITY_MAX);
        notificationBuilder.setSmallIcon(R.drawable.status_bar_icon);
        notificationBuilder.mLargeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(status);
        // Reusing the same id updates the notification that is already shown instead of stacking a
        // new one.
        notificationManager.notify(R.id.vpn_status_notification, notificationBuilder.build());
    }
}
