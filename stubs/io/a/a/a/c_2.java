// Stand-in for the debug drawer's ButtonAction under its obfuscated name: a titled button and its listener, never shown.
package io.a.a.a;

public final class c_2 {
    public c_2(String title, a_2 listener) {
    }

    public interface a_2 {
    }
}
