// Stand-in for Timber under its obfuscated name: formats messages, logs them through android.util.Log and hands them to the planted trees.
package e.a;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class a_2 {
    private static final List<a_3> TREES = new CopyOnWriteArrayList<>();

    private a_2() {
    }

    public static void a(a_3 tree) {
        TREES.add(tree);
    }

    public static void a(String message, Object... args) {
        log(Log.DEBUG, message, args);
    }

    public static void b(String message, Object... args) {
        log(Log.INFO, message, args);
    }

    public static void c(String message, Object... args) {
        log(Log.ERROR, message, args);
    }

    private static void log(int priority, String message, Object[] args) {
        String text = args != null && args.length > 0 ? String.format(message, args) : message;
        Log.println(priority, "MPW", text);
        for (a_3 tree : TREES) tree.a(priority, null, text);
    }

    public abstract static class a_3 {
        protected abstract void a(int priority, String tag, String message);
    }
}
