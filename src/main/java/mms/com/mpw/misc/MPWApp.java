/*
 * Application subclass that runs the parent's startup, then initialises the SDK with a fixed name
 * and fills the shared analytics instance and default tracker.
 */
package mms.com.mpw.misc;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.jalmelor.pwfvpnsdk.app.Init;
import mms.com.mpw.app.MpwApplication;
import mms.com.mpw.tracking.AnalyticsLogger;

public class MPWApp extends MpwApplication {

    public final String sdkName = "MMS_SDK_ANDROID";

    @Override
    public void onCreate() {
        // Parent setup runs first, before the SDK and analytics calls below.
        super.onCreate();

        Init.initSDK(getApplicationContext(), sdkName);

        AnalyticsLogger.analytics = GoogleAnalytics.getInstance(MpwApplication.context);
        // The tracker is made from the analytics instance assigned just above, so these two lines
        // must stay in this order.
        AnalyticsLogger.defaultTracker = AnalyticsLogger.analytics.newTracker();
    }

}
