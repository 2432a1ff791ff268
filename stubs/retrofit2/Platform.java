// Stand-in for Retrofit 2's Android Platform (the type of Retrofit.Builder.platform): callbacks run on the main looper.
package retrofit2;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public class Platform {
    public Executor defaultCallbackExecutor() { return new Handler(Looper.getMainLooper())::post; }

    public CallAdapter.Factory defaultCallAdapterFactory(Executor callbackExecutor) { return new ExecutorCallAdapterFactory(callbackExecutor); }
}
