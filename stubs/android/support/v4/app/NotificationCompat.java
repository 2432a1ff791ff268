// Stand-in for the support library's NotificationCompat and its Builder, built on the framework Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

public class NotificationCompat {
    public static class Builder {
        /** The builder's fields, which the app sets directly (its setContentIntent and setLargeIcon calls were inlined). */
        public PendingIntent mContentIntent;
        public Bitmap mLargeIcon;
        private final Context context;
        private int icon, priority;
        private CharSequence title, text;

        public Builder(Context context) { this.context = context; }

        public Builder setSmallIcon(int icon) { this.icon = icon; return this; }

        public Builder setPriority(int priority) { this.priority = priority; return this; }

        public Builder setContentTitle(CharSequence title) { this.title = title; return this; }

        public Builder setContentText(CharSequence text) { this.text = text; return this; }

        /** On API 26+ the notification goes to a "default" channel, created here when missing. */
        public Notification build() {
            Notification.Builder b;
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm.getNotificationChannel("default") == null) {
                    nm.createNotificationChannel(new NotificationChannel("default", "default",
                            priority > 0 ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT));
                }
                b = new Notification.Builder(context, "default");
            } else {
                b = new Notification.Builder(context);
            }
            return b.setSmallIcon(icon).setPriority(priority).setContentTitle(title).setContentText(text)
                    .setContentIntent(mContentIntent).setLargeIcon(mLargeIcon).build();
        }
    }
}
