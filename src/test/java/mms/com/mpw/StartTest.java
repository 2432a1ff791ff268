/*
 * Checks that the manifest's application is initialised at creation and that the launcher resolves
 * to SignupActivity, whose email and password fields are visible after setup.
 */
package mms.com.mpw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.mymobilesecurity.kchiing.R;

import java.util.List;

import mms.com.mpw.app.MpwApplication;
import mms.com.mpw.misc.MPWApp;
import mms.com.mpw.signup.SignupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appStartsOnTheSignupForm() throws Exception {
        Host.start();
        MPWApp app = (MPWApp) RuntimeEnvironment.getApplication();
        // Robolectric creates the application before the test body runs, so a non-null
        // appComponent shows the dependency graph was built in application creation.
        assertNotNull(((MpwApplication) app).appComponent);
        assertEquals("MMS_SDK_ANDROID", com.jalmelor.pwfvpnsdk.network.DeviceUuidProvider.appId);
        assertNotNull(mms.com.mpw.tracking.AnalyticsLogger.defaultTracker);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        // Only the first match is checked, so the order of activities matters if another one also
        // declares MAIN/LAUNCHER.
        assertEquals(SignupActivity.class.getName(), found.get(0).activityInfo.name);
        Activity signup = Robolectric.buildActivity(SignupActivity.class, launch).setup().get();
        assertTrue(signup.findViewById(R.id.edittext_email).isShown());
        assertTrue(signup.findViewById(R.id.edittext_password).isShown());
    }
}
