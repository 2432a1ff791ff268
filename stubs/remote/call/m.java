// Stand-in for Retrofit 2's Retrofit and Retrofit.Builder (obfuscated remote.call.m, m.a_2): API proxies whose calls POST through the converters and call adapters over okhttp3.
package remote.call;

import b.aa;
import b.ab;
import b.ac;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import okhttp3.HttpUrl;
import okhttp3.Request;

public final class m {
    final b.e_2.a_2 a;
    final b.s b;
    final List<Converter.Factory> c;
    final List<CallAdapter.Factory> d;

    public m(b.e_2.a_2 callFactory, b.s baseUrl, List<Converter.Factory> converterFactories,
            List<CallAdapter.Factory> adapterFactories, Executor callbackExecutor, boolean validateEagerly) {
        a = callFactory; b = baseUrl; c = converterFactories; d = adapterFactories;
    }

    @SuppressWarnings("unchecked")
    public <T> T a(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            Type responseType = Utils.getCallResponseType(method.getGenericReturnType());
            Type callType = new ParameterizedType() {
                public Type[] getActualTypeArguments() { return new Type[] {responseType}; }
                public Type getRawType() { return Call.class; }
                public Type getOwnerType() { return null; }
            };
            CallAdapter<?> adapter = null;
            for (int i = 0; adapter == null && i < d.size(); i++) adapter = d.get(i).callAdapter(callType);
            if (adapter == null) throw new IllegalArgumentException("Could not locate call adapter for " + callType);
            Converter<ac, ?> response = null;
            for (int i = 0; response == null && i < c.size(); i++) response = c.get(i).responseBodyConverter(adapter.responseType(), method.getAnnotations());
            Converter<?, aa> request = null;
            Object body = null;
            Annotation[][] annotations = method.getParameterAnnotations();
            for (int p = 0; p < annotations.length; p++) {
                if (!Utils.isAnnotationPresent(annotations[p], d.b.a_2.class)) continue;
                body = args[p];
                for (int i = 0; request == null && i < c.size(); i++) request = c.get(i).requestBodyConverter(method.getGenericParameterTypes()[p]);
            }
            if (response == null || body != null && request == null) throw new IllegalArgumentException("Could not locate converter for " + method);
            return adapter.adapt(new OkHttpCall<>(a, b.a.resolve(method.getAnnotation(d.b.o.class).a()),
                    (Converter<Object, aa>) request, body, (Converter<ac, Object>) response));
        });
    }

    static final class OkHttpCall<T> implements Call<T> {
        final b.e_2.a_2 factory;
        final HttpUrl url;
        final Converter<Object, aa> request;
        final Object body;
        final Converter<ac, T> response;
        volatile okhttp3.Call raw;

        OkHttpCall(b.e_2.a_2 factory, HttpUrl url, Converter<Object, aa> request, Object body, Converter<ac, T> response) {
            this.factory = factory; this.url = url; this.request = request; this.body = body; this.response = response;
        }

        @Override public void enqueue(Callback<T> callback) {
            okhttp3.Call call;
            try {
                call = raw = factory.a(new Request.Builder().url(url).post(body == null
                        ? okhttp3.RequestBody.create(null, new byte[0]) : request.convert(body).b()).build());
            } catch (IOException | RuntimeException e) {
                callback.onFailure(this, e);
                return;
            }
            call.enqueue(new okhttp3.Callback() {
                @Override public void onFailure(okhttp3.Call c, IOException e) { callback.onFailure(OkHttpCall.this, e); }

                @Override public void onResponse(okhttp3.Call c, okhttp3.Response raw) {
                    Response<T> parsed;
                    try (okhttp3.ResponseBody rawBody = raw.body()) {
                        parsed = new Response<>(new ab(raw), raw.isSuccessful() ? response.convert(ac.a(rawBody)) : null);
                    } catch (IOException | RuntimeException e) {
                        callback.onFailure(OkHttpCall.this, e);
                        return;
                    }
                    callback.onResponse(parsed);
                }
            });
        }

        @Override public boolean isCanceled() { return raw != null && raw.isCanceled(); }

        @Override public Call<T> copy() { return new OkHttpCall<>(factory, url, request, body, response); }
    }

    public static final class a_2 {
        public Platform a = new Platform();
        public b.e_2.a_2 b;
        public b.s c;
        public final List<Converter.Factory> d_4 = new ArrayList<>();
        public final List<CallAdapter.Factory> e = new ArrayList<>();
        public Executor f;
        public boolean g;

        public a_2() { d_4.add(new BuiltInConverters()); }
    }
}
