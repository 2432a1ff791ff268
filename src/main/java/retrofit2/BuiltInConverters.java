/*
 * Supplies Retrofit's fallback conversions: each factory method checks the requested type and
 * returns one shared, stateless converter instance, or null so that another factory can answer. A
 * response body is either read into memory with the network body closed, or passed through
 * untouched when the method carries @Streaming. A Void result closes the body and discards it.
 */
package retrofit2;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Streaming;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Built-in converters for String parameters, RequestBody request values, and ResponseBody or
 * Void results. Every lookup returns null for other types so another factory can be tried.
 */
final class BuiltInConverters extends Converter.Factory {
    static final class VoidResponseConverter
            implements Converter<ResponseBody, Void> {
        static final VoidResponseConverter INSTANCE = new VoidResponseConverter();

        public final Void convert(ResponseBody value) throws IOException {
            // The body is closed because nothing will read it, which frees its resources; the
            // result is always null.
            value.close();
            return null;
        }
    }

    static final class ToStringConverter
            implements Converter<Object, String> {
        static final ToStringConverter INSTANCE = new ToStringConverter();

        public final String convert(Object value) throws IOException {
            // Uses the value's own toString, so a null value throws NullPointerException.
            return value.toString();
        }
    }

    static final class BufferedBodyConverter
            implements Converter<ResponseBody, ResponseBody> {
        static final BufferedBodyConverter INSTANCE = new BufferedBodyConverter();


        private static ResponseBody readAndClose(ResponseBody rawBody) throws IOException {
            try {
                // Utils.buffer reads the body into a new one, and the finally closes the original
                // even when reading throws.
                ResponseBody buffered = Utils.buffer(rawBody);
                return buffered;
            } finally {
                rawBody.close();
            }
        }

        public final ResponseBody convert(ResponseBody value) throws IOException {
            return readAndClose(value);
        }
    }

    static final class StringConverter implements Converter<String, String> {
        static final StringConverter INSTANCE = new StringConverter();

        public final String convert(String value) throws IOException {
            return value;
        }
    }

    static final class StreamingBodyConverter
            implements Converter<ResponseBody, ResponseBody> {
        static final StreamingBodyConverter INSTANCE = new StreamingBodyConverter();

        public final ResponseBody convert(ResponseBody value) throws IOException {
            // Returns the live body unread, and closing it is left to the caller.
            return value;
        }
    }

    @Override
    public final Converter<?, String> stringConverter(Type type) {
        // The identity comparison matches exactly String only; any other type falls through to
        // other factories.
        if (type == String.class) {
            return StringConverter.INSTANCE;
        }
        return null;
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type) {
        // Matches RequestBody and any subclass of it.
        return RequestBody.class.isAssignableFrom(Utils.getRawType(type)) ? RequestBodyConverter.INSTANCE : null;
    }

    @Override public final Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                                            Annotation[] annotations) {
        if (type == ResponseBody.class) {
            // With @Streaming the body stays unbuffered; otherwise it is read fully before it is
            // returned.
            return Utils.isAnnotationPresent(annotations, Streaming.class)
                    ? StreamingBodyConverter.INSTANCE
                    : BufferedBodyConverter.INSTANCE;
        }
        // This matches only the boxed Void class, not the primitive void type.
        if (type == Void.class) {
            return VoidResponseConverter.INSTANCE;
        }
        return null;
    }

    static final class RequestBodyConverter
            implements Converter<RequestBody, RequestBody> {
        static final RequestBodyConverter INSTANCE = new RequestBodyConverter();

        public final RequestBody convert(RequestBody value) throws IOException {
            // Passes the body through unchanged.
            return value;
        }
    }
}
