// Replacement servers on this machine: one HttpServer on 127.0.0.1 serving the app's API and the SDK's backend; the system property replacement.url points the code's hosts at it.
package replacement;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;

public final class Servers {
    static HttpServer server;

    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            ApiServer.register(server);
            SdkServer.register(server);
            server.start();
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("replacement.url", url);
        return url;
    }
}
