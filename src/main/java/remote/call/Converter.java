package remote.call;

import b.aa;
import b.ac;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Converts a value of type F to T and may throw IOException while doing so.
 */
public interface Converter<F, T> {
    T convert(F value) throws IOException;

    /**
     * Every lookup returns null by default, meaning this factory does not handle the type.
     * Subclasses override only the lookups they support.
     */
    public abstract static class Factory {
        public Converter<?, String> stringConverter(Type type) {
            return null;
        }

        public Converter<ac, ?> responseBodyConverter(Type type, Annotation annotations[]) {
            return null;
        }

        public Converter<?, aa> requestBodyConverter(Type type) {
            return null;
        }
    }
}
