package mms.com.mpw.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppPreferencesTest {

    @Test
    public void choicesAndAccountWrittenByTheScreensAreReadBackFromStorage() {
        new AppPreferences(RuntimeEnvironment.getApplication());
        Paper.book().destroy();
        assertTrue(AppPreferences.isFirstSetup());
        assertEquals("50", AppPreferences.loadCompressionLevel());
        assertEquals("", AppPreferences.getAccountSerialNumber());
        assertNull(AppPreferences.loadDeviceId());

        // as LoginCallback and ThirdStepFragment write them
        Paper.book().write("account_serial_number", "SN-1");
        Paper.book().write("account_email", "a@b.c");
        AppPreferences.setCompressSafe(true);
        AppPreferences.setAdblockUnsafe(true);
        AppPreferences.setCompressionLevel("30");
        AppPreferences.setDeviceId("dev-1");
        AppPreferences.setDeviceId(null);

        // a new instance re-opens the same storage, as the injected provider does
        new AppPreferences(RuntimeEnvironment.getApplication());
        assertEquals("SN-1", AppPreferences.getAccountSerialNumber());
        assertEquals("a@b.c", AppPreferences.getAccountEmail());
        assertTrue(AppPreferences.isCompressSafe());
        assertFalse(AppPreferences.isCompressUnsafe());
        assertTrue(AppPreferences.isAdblockUnsafe());
        assertEquals("30", AppPreferences.loadCompressionLevel());
        assertEquals("dev-1", AppPreferences.loadDeviceId());
    }
}
