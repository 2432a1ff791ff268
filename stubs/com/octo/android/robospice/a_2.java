// Stand-in for RoboSpice's SpiceManager, under its obfuscated name a_2 as the real one is in the RoboSpice jar: instead of binding its SpiceService it takes that service's RestAdapter builder and cache manager, runs the requests of all managers of a service one at a time in the order sent, as a SpiceService with one thread does, and posts the outcome to the main looper.
package com.octo.android.robospice;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import com.octo.android.robospice.exception.NetworkException;
import com.octo.android.robospice.persistence.CacheManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.octo.android.robospice.retrofit.RetrofitSpiceService;

import java.lang.reflect.Method;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit.RestAdapter;

public class a_2 {

    public ExecutorService executorService;
    /** Each service's request queue, shared by the managers bound to it: SpiceService runs one request at a time by default, and PwfRetrofitSpiceService keeps that. */
    private static final Map<Class<?>, ExecutorService> QUEUES = new ConcurrentHashMap<>();
    private ExecutorService requests;
    public CacheManager cacheManager;
    private final Class<? extends RetrofitSpiceService> serviceClass;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RestAdapter restAdapter;

    public a_2(Class<? extends RetrofitSpiceService> serviceClass) {
        this.serviceClass = serviceClass;
    }

    /**
     * The system property replacement.url, when set, takes the place of the scheme and host of the service's server URL.
     */
    public void start(Context context) {
        try {
            Application application = (Application) context.getApplicationContext();
            RetrofitSpiceService service = serviceClass.getDeclaredConstructor().newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            Method builderMethod = RetrofitSpiceService.class.getDeclaredMethod("createRestAdapterBuilder");
            Method urlMethod = RetrofitSpiceService.class.getDeclaredMethod("getServerUrl");
            attach.setAccessible(true);
            builderMethod.setAccessible(true);
            urlMethod.setAccessible(true);
            attach.invoke(service, application);
            RestAdapter.Builder builder = (RestAdapter.Builder) builderMethod.invoke(service);
            String replacement = System.getProperty("replacement.url");
            if (replacement != null) {
                // Trailing slashes are cut from the replacement, and the path of the server URL,
                // say /v1, is appended after it, so scheme, host and port change while the path
                // stays; the library's RetrofitSpiceService always uses its own server URL.
                builder.setEndpoint(replacement.replaceAll("/+$", "") + URI.create((String) urlMethod.invoke(service)).getPath());
            }
            restAdapter = builder.build();
            cacheManager = service.createCacheManager(application);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        executorService = Executors.newCachedThreadPool();
        requests = QUEUES.computeIfAbsent(serviceClass, k -> Executors.newSingleThreadExecutor());
    }

    public void shouldStop() {
        // Shuts down only the cached pool, which no request runs on; the shared per-service queue
        // keeps running, so requests sent later still run, where the library's SpiceManager stops
        // and unbinds from its service.
        executorService.shutdown();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> void execute(final SpiceRequest<T> request, final RequestListener<T> listener) {
        if (request instanceof RetrofitSpiceRequest) {
            RetrofitSpiceRequest retrofitRequest = (RetrofitSpiceRequest) request;
            retrofitRequest.setService(restAdapter.create(retrofitRequest.getRetrofitedInterfaceClass()));
        }
        requests.execute(() -> {
            try {
                T result = request.loadDataFromNetwork();
                handler.post(() -> listener.onRequestSuccess(result));
            } catch (Exception e) {
                SpiceException failure = e instanceof SpiceException ? (SpiceException) e
                        : new NetworkException("Exception occurred during invocation of web service.", e);
                handler.post(() -> listener.onRequestFailure(failure));
            }
        });
    }
}
