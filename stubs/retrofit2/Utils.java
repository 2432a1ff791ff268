// Stand-in for Retrofit 2's Utils: null checks, type helpers and body buffering.
package retrofit2;

import okhttp3.ResponseBody;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class Utils {
    public static <T> T checkNotNull(T object, String message) {
        if (object == null) throw new NullPointerException(message);
        return object;
    }

    static Class<?> getRawType(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) type).getRawType();
        // Generic arrays, type variables and wildcards throw in this stub, unlike Retrofit, which
        // resolves each to a raw class.
        throw new IllegalArgumentException("Unexpected type: " + type);
    }

    static Type getCallResponseType(Type returnType) {
        if (!(returnType instanceof ParameterizedType)) throw new IllegalArgumentException("Call return type must be parameterized as Call<Foo>");
        Type type = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        return type instanceof WildcardType ? ((WildcardType) type).getUpperBounds()[0] : type;
    }

    static boolean isAnnotationPresent(Annotation[] annotations, Class<? extends Annotation> cls) {
        for (Annotation annotation : annotations) if (cls.isInstance(annotation)) return true;
        return false;
    }

    static ResponseBody buffer(ResponseBody body) throws IOException { return ResponseBody.create(body.contentType(), body.source().readByteArray()); }
}
