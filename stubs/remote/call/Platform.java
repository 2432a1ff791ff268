// Stand-in for Retrofit 2's Android Platform (remote.call.Platform, the type of m.a_2.a): callbacks run on the main looper.
package remote.call;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public class Platform {
    public Executor b() { return new Handler(Looper.getMainLooper())::post; }

    public CallAdapter.Factory a(Executor callbackExecutor) { return new ExecutorCallAdapterFactory(callbackExecutor); }
}
