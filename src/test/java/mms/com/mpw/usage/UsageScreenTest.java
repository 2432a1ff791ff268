package mms.com.mpw.usage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmelor.pwfvpnsdk.services.pojo.UsageResponse;
import com.mymobilesecurity.kchiing.R;

import io.paperdb.Paper;

import java.time.Duration;
import java.util.List;

import mms.com.mpw.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsageScreenTest {

    @Test
    public void showsTheLast30DaysSavings() throws Exception {
        Host.start();
        List<UsageResponse.Session> sessions = new Gson().fromJson(
                "[{dateStart:'2024-05-02 10:00:00',duration:3000,traffic:80.0,savings:12.25,adsBlocked:3},"
                        + "{dateStart:'2024-05-01 09:00:00',duration:725,traffic:40.0,savings:7.5,adsBlocked:1}]",
                new TypeToken<List<UsageResponse.Session>>() {}.getType());
        Paper.book().write("session_last_30_days", sessions);
        Paper.book().write("currency_rate", 2000);
        Paper.book().write("currency_symbol", "EUR");
        Activity usage = Robolectric.buildActivity(UsageActivity.class).setup().get();
        String saved = usage.getString(R.string.saved);
        assertEquals("01:02", Host.text(usage, R.id.view_time_used_value));
        assertEquals("39.5", Host.text(usage, R.id.value_saved_view));
        assertEquals("EUR " + saved, Host.text(usage, R.id.what_is_saved_view));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("19.75", Host.text(usage, R.id.value_saved_view));
        assertEquals("MB " + saved, Host.text(usage, R.id.what_is_saved_view));
    }
}
