// Stand-in for OkHttp's Call: one HTTP exchange, run by execute; its Factory makes them.
package okhttp3;

import java.io.IOException;

public interface Call {
    Response execute() throws IOException;

    interface Factory { Call newCall(Request request); }
}
