// Stand-in for Retrofit 2's Converter and Converter.Factory under obfuscated names (remote.call.e_2, e_2.a_2), bridged to Converter.
package remote.call;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public interface e_2<F, T> extends Converter<F, T> {
    T a(F value) throws IOException;

    @Override default T convert(F value) throws IOException { return a(value); }

    abstract class a_2 extends Converter.Factory {
        public e_2<?, RequestBody> a(Type type) { return null; }

        public e_2<ResponseBody, ?> a(Type type, Annotation[] annotations) { return null; }

        @Override public Converter<?, RequestBody> requestBodyConverter(Type type) { return a(type); }

        @Override public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations) { return a(type, annotations); }
    }
}
