// Stand-in for Dagger's internal Preconditions under its obfuscated name: null checks for provided values.
package a.a;

public final class c_2 {
    private c_2() {
    }

    public static <T> T a(T reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }

    public static <T> T a(T reference, String message) {
        if (reference == null) throw new NullPointerException(message);
        return reference;
    }
}
