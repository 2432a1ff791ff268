// Stand-in for the support library's NotificationCompat (obfuscated name); d_2 is its Builder, built on the framework Notification.Builder.
package android.support.v4.b;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

public class ad {
    public static class d_2 {
        public PendingIntent d;
        public Bitmap g;
        private final Context context;
        private int icon, priority;
        private CharSequence title, text;

        public d_2(Context context) { this.context = context; }

        /** setSmallIcon */
        public d_2 a(int icon) { this.icon = icon; return this; }

        /** setPriority */
        public d_2 b(int priority) { this.priority = priority; return this; }

        /** setContentTitle */
        public d_2 a(CharSequence title) { this.title = title; return this; }

        /** setContentText */
        public d_2 b(CharSequence text) { this.text = text; return this; }

        /** build; on API 26+ the notification goes to a "default" channel, created here when missing. */
        public Notification a() {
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
                    .setContentIntent(d).setLargeIcon(g).build();
        }
    }
}
