package mms.com.mpw.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.mymobilesecurity.kchiing.R;
import io.paperdb.Paper;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import mms.com.mpw.Host;
import mms.com.mpw.di.ApiCallsFactory;
import mms.com.mpw.di.AppModule;
import mms.com.mpw.network.ActivateRequest;
import mms.com.mpw.retrofit.ApiCalls;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import replacement.Accounts;

@RunWith(RobolectricTestRunner.class)
public class ActivateCallbackTest {
    final Application app = RuntimeEnvironment.getApplication();
    final List<String> viewCalls = new ArrayList<>();

    void signup(String email) {
        ApiCalls api = (ApiCalls) ApiCallsFactory.create(new AppModule(app)).get();
        SignupPresenter presenter = new SignupPresenter(app, api);
        presenter.a((SignupContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SignupContract.View.class}, (proxy, method, args) -> {
                    viewCalls.add(method.getName());
                    return null;
                }));
        api.activate(new ActivateRequest("FREESERIAL", "device-1", email, "secret", 1, false))
                .a(new ActivateCallback(presenter, email, "secret"));
        Host.await(() -> viewCalls.contains("hideProgress"));
    }

    @Test
    public void signupGetsSerialFromServer() throws Exception {
        Host.start();
        signup("new@example.com");
        assertTrue(viewCalls.contains("navigateToHome"));
        assertEquals(Accounts.find("new@example.com").serial, Paper.book().read("account_serial_number"));
    }

    @Test
    public void noServerReachesFailureBranch() throws Exception {
        Host.start();
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("replacement.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        signup("offline@example.com");
        assertTrue(viewCalls.contains("hideProgress"));
        assertFalse(viewCalls.contains("navigateToHome"));
        assertEquals(app.getString(R.string.error_no_internet), ShadowToast.getTextOfLatestToast());
    }
}
