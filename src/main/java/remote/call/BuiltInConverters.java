package remote.call;

import b.aa;
import b.ac;

import remote.call.http.Streaming;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Built-in converters for String parameters, aa request values, and ac or Void results. Every
 * lookup returns null for other types so another factory can be tried.
 */
final class BuiltInConverters extends Converter.Factory {
    static final class VoidResponseConverter
            implements Converter<ac, Void> {
        static final VoidResponseConverter INSTANCE = new VoidResponseConverter();

        /**
         * Closes the value and returns null, so a Void result never keeps it open.
         */
        public final Void convert(ac value) throws IOException {
            value.close();
            return null;
        }
    }

    static final class ToStringConverter
            implements Converter<Object, String> {
        static final ToStringConverter INSTANCE = new ToStringConverter();

        public final String convert(Object value) throws IOException {
            return value.toString();
        }
    }

    static final class BufferedBodyConverter
            implements Converter<ac, ac> {
        static final BufferedBodyConverter INSTANCE = new BufferedBodyConverter();


        /**
         * The buffered copy is taken before the original is closed; the finally block closes it
         * even when buffering throws.
         */
        private static ac readAndClose(ac rawBody) throws IOException {
            try {
                ac buffered = Utils.buffer(rawBody);
                return buffered;
            } finally {
                rawBody.close();
            }
        }

        public final ac convert(ac value) throws IOException {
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
            implements Converter<ac, ac> {
        static final StreamingBodyConverter INSTANCE = new StreamingBodyConverter();

        /**
         * Returned unread and unclosed, so the caller is responsible for closing it.
         */
        public final ac convert(ac value) throws IOException {
            return value;
        }
    }

    @Override
    public final Converter<?, String> stringConverter(Type type) {
        if (type == String.class) {
            return StringConverter.INSTANCE;
        }
        return null;
    }

    @Override
    public final Converter<?, aa> requestBodyConverter(Type type) {
        // Matches aa and any subclass of it.
        return aa.class.isAssignableFrom(Utils.getRawType(type)) ? RequestBodyConverter.INSTANCE : null;
    }

    @Override public final Converter<ac, ?> responseBodyConverter(Type type,
                                                                  Annotation[] annotations) {
        if (type == ac.class) {
            // @Streaming selects pass-through; without it the value is buffered and then closed.
            return Utils.isAnnotationPresent(annotations, Streaming.class)
                    ? StreamingBodyConverter.INSTANCE
                    : BufferedBodyConverter.INSTANCE;
        }
        if (type == Void.class) {
            return VoidResponseConverter.INSTANCE;
        }
        return null;
    }

    static final class RequestBodyConverter
            implements Converter<aa, aa> {
        static final RequestBodyConverter INSTANCE = new RequestBodyConverter();

        public final aa convert(aa value) throws IOException {
            return value;
        }
    }
}
