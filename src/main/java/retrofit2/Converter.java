/*
 * Defines one-way conversions between values and HTTP bodies or strings. Its Factory returns null
 * from every lookup by default, so a subclass overrides only the types it handles and leaves the
 * rest to other factories.
 */
package retrofit2;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public interface Converter<F, T> {
    T convert(F value) throws IOException;

    public abstract static class Factory {
        public Converter<?, String> stringConverter(Type type) {
            return null;
        }

        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation annotations[]) {
            return null;
        }

        public Converter<?, RequestBody> requestBodyConverter(Type type) {
            return null;
        }
    }
}
