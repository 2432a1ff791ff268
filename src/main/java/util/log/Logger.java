/*
 * Static wrappers that forward to Timber at debug and error levels. Nothing is logged unless a
 * Timber tree is planted.
 */
package util.log;

import timber.log.Timber;


/**
 * The app's logger: formats only when arguments are given and logs through Timber.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String fmt, Object... args) {
        Timber.d(fmt, args);
    }

    public static void error(String fmt, Object... args) {
        Timber.e(fmt, args);
    }
}
