// Stand-in for Retrofit 2's Utils.checkNotNull (obfuscated remote.call.o).
package remote.call;

public class o {
    public static <T> T a(T object, String message) {
        if (object == null) throw new NullPointerException(message);
        return object;
    }
}
