// Stand-in for Retrofit 2's Retrofit and Retrofit.Builder: API proxies whose calls POST through the converters, the call adapters and the call factory.
package retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

public final class Retrofit {
    final okhttp3.Call.Factory callFactory;
    final HttpUrl baseUrl;
    final List<Converter.Factory> converterFactories;
    final List<CallAdapter.Factory> adapterFactories;

    public Retrofit(okhttp3.Call.Factory callFactory, HttpUrl baseUrl, List<Converter.Factory> converterFactories,
            List<CallAdapter.Factory> adapterFactories, Executor callbackExecutor, boolean validateEagerly) {
        // callbackExecutor and validateEagerly are dropped, so neither takes effect as it does in
        // Retrofit.
        this.callFactory = callFactory; this.baseUrl = baseUrl;
        this.converterFactories = converterFactories; this.adapterFactories = adapterFactories;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            Type responseType = Utils.getCallResponseType(method.getGenericReturnType());
            // Adapter factories see Call of the response type rather than the method's own return
            // type, which Retrofit passes them.
            Type callType = new ParameterizedType() {
                public Type[] getActualTypeArguments() { return new Type[] {responseType}; }
                public Type getRawType() { return Call.class; }
                public Type getOwnerType() { return null; }
            };
            CallAdapter<?> adapter = null;
            for (int i = 0; adapter == null && i < adapterFactories.size(); i++) adapter = adapterFactories.get(i).callAdapter(callType);
            if (adapter == null) throw new IllegalArgumentException("Could not locate call adapter for " + callType);
            Converter<ResponseBody, ?> response = null;
            for (int i = 0; response == null && i < converterFactories.size(); i++) response = converterFactories.get(i).responseBodyConverter(adapter.responseType(), method.getAnnotations());
            Converter<?, RequestBody> request = null;
            Object body = null;
            Annotation[][] annotations = method.getParameterAnnotations();
            for (int p = 0; p < annotations.length; p++) {
                if (!Utils.isAnnotationPresent(annotations[p], Body.class)) continue;
                body = args[p];
                for (int i = 0; request == null && i < converterFactories.size(); i++) request = converterFactories.get(i).requestBodyConverter(method.getGenericParameterTypes()[p]);
            }
            if (response == null || body != null && request == null) throw new IllegalArgumentException("Could not locate converter for " + method);
            // Every call is a POST to the @POST path resolved against baseUrl, and arguments other
            // than the @Body are ignored; Retrofit also builds other HTTP methods and @Path,
            // @Query and @Field parts.
            return adapter.adapt(new OkHttpCall<>(callFactory, baseUrl.resolve(method.getAnnotation(POST.class).value()),
                    (Converter<Object, RequestBody>) request, body, (Converter<ResponseBody, Object>) response));
        });
    }

    /** Calls run each on a thread of their own, as OkHttp's dispatcher runs enqueued calls. */
    static final Executor DISPATCHER = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "OkHttp Dispatcher");
        thread.setDaemon(true);
        return thread;
    });

    static final class OkHttpCall<T> implements Call<T> {
        final okhttp3.Call.Factory factory;
        final HttpUrl url;
        final Converter<Object, RequestBody> request;
        final Object body;
        final Converter<ResponseBody, T> response;

        OkHttpCall(okhttp3.Call.Factory factory, HttpUrl url, Converter<Object, RequestBody> request, Object body, Converter<ResponseBody, T> response) {
            this.factory = factory; this.url = url; this.request = request; this.body = body; this.response = response;
        }

        /**
         * Enqueueing again sends another request; Retrofit's call throws IllegalStateException
         * once already executed.
         */
        @Override public void enqueue(Callback<T> callback) {
            okhttp3.Call call;
            try {
                call = factory.newCall(new Request.Builder().url(url).post(body == null
                        ? RequestBody.create(null, new byte[0]) : request.convert(body)).build());
            } catch (IOException | RuntimeException e) {
                callback.onFailure(this, e);
                return;
            }
            DISPATCHER.execute(() -> {
                Response<T> parsed;
                try {
                    okhttp3.Response raw = call.execute();
                    try (ResponseBody rawBody = raw.body()) {
                        parsed = new Response<>(raw, raw.isSuccessful() ? response.convert(rawBody) : null);
                    }
                } catch (IOException | RuntimeException e) {
                    callback.onFailure(OkHttpCall.this, e);
                    return;
                }
                callback.onResponse(parsed);
            });
        }

        /** Nothing here cancels a call. */
        @Override public boolean isCanceled() { return false; }

        @Override public Call<T> clone() { return new OkHttpCall<>(factory, url, request, body, response); }
    }

    /**
     * Has public fields but no setter or build methods, unlike Retrofit's Builder.
     */
    public static final class Builder {
        public Platform platform = new Platform();
        public okhttp3.Call.Factory callFactory;
        public HttpUrl baseUrl;
        public final List<Converter.Factory> converterFactories = new ArrayList<>();
        public final List<CallAdapter.Factory> adapterFactories = new ArrayList<>();
        public Executor callbackExecutor;
        public boolean validateEagerly;

        public Builder() { converterFactories.add(new BuiltInConverters()); }
    }
}
