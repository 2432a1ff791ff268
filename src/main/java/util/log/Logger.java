package util.log;

/**
 * The app's logger: formats only when arguments are given and logs through Timber (e.a.a_2).
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String fmt, Object... args) {
        e.a.a_2.a(fmt, args);
    }

    public static void error(String fmt, Object... args) {
        e.a.a_2.c(fmt, args);
    }
}
