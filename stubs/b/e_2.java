// Stand-in for OkHttp's Call (obfuscated b.e_2); its Factory a_2 makes real okhttp3 calls.
package b;

public interface e_2 {
    interface a_2 { okhttp3.Call a(okhttp3.Request request); }
}
