package mms.com.mpw;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import mms.com.mpw.network.ActivateRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuildTest {
    @Test
    public void resourcesFromAaptAndRequestJson() {
        assertEquals("MPW", RuntimeEnvironment.getApplication().getString(com.mymobilesecurity.kchiing.R.string.app_name));
        JsonObject json = new Gson().toJsonTree(new ActivateRequest("FREESERIAL", "dev", "a@b.c", "secret", 1, true)).getAsJsonObject();
        assertEquals("a@b.c", json.get("Mail").getAsString());
        assertEquals(true, json.get("IsLogin").getAsBoolean());
    }
}
