package zzown;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalmelor.pwfvpnsdk.PwfAPIService;

import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import mms.com.mpw.dashboard.DashboardActivity;
import replacement.Accounts;
import replacement.Servers;

@RunWith(RobolectricTestRunner.class)
public class ZzOwnSmokeTest {
    @Test
    public void legacyDashboard() throws Exception {
        Servers.start();
        Accounts.clear();
        Accounts.create("user@example.com", "secret");
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowVpnService.setPrepareResult(null);
        new mms.com.mpw.infrastructure.AppPreferences(app);
        Paper.book().destroy();
        Paper.book().write("account_email", "user@example.com");
        Paper.book().write("account_password", "secret");
        Paper.book().write("account_serial_number", "SN");
        PwfAPIService sdk = Robolectric.setupService(PwfAPIService.class);
        Intent i = new Intent(app, PwfAPIService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(i, i.getComponent(), sdk.onBind(null));
        DashboardActivity a = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        for (int k = 0; k < 200; k++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
        TextView on = a.findViewById(com.mymobilesecurity.kchiing.R.id.tvOnOff);
        TextView cl = a.findViewById(com.mymobilesecurity.kchiing.R.id.tvCurrentClusterName);
        System.out.println("SMOKE state=" + on.getText() + " cluster=" + cl.getText());
        a.findViewById(com.mymobilesecurity.kchiing.R.id.vpnControls).performClick();
        for (int k = 0; k < 100; k++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null && !next.getComponent().getClassName().endsWith("CharonVpnService")) {}
        System.out.println("SMOKE engine=" + next);
        if (next != null) Robolectric.buildService(org.strongswan.android.logic.CharonVpnService.class, next).create().startCommand(0, 1);
        for (int k = 0; k < 200; k++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
        System.out.println("SMOKE state=" + on.getText() + " cluster=" + cl.getText());
    }
}
