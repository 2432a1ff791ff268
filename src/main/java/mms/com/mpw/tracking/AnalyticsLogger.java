package mms.com.mpw.tracking;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.common.base.Preconditions;

/**
 * Helper class to log analytics events
 */
public final class AnalyticsLogger {
    /**
     * Both fields must be set before either log method runs.
     */
    public static GoogleAnalytics analytics;
    public static Tracker defaultTracker;

    /**
     * Log tracking event
     *
     * @param category Event category
     * @param action   Event action
     */
    public static void logEvent(String category, String action) {
        // Events are skipped only in prerelease builds
        if (!"release".equals("prerelease")) {
            // Throws NullPointerException with this message when analytics is unset, although the
            // event itself goes through defaultTracker.
            Preconditions.checkNotNull(analytics, "Call init() before logging tracking events");
            defaultTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
        }
    }

    /**
     * Log tracking event with optional label
     *
     * @param category Event category
     * @param action   Event action
     * @param label    Event optional label
     */
    public static void logEventWithLabel(String category, String action, String label) {
        if (!"release".equals("prerelease")) {
            Preconditions.checkNotNull(analytics, "Call init() before logging tracking events");
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory(category).setAction(action);
            // "&el" is the event-label parameter, added after category and action on the same
            // builder.
            eventBuilder.set("&el", label);
            defaultTracker.send(eventBuilder.build());
        }
    }
}
