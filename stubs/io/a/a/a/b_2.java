// Stand-in for the debug drawer's ActionsModule under its obfuscated name: holds button actions for a drawer that is never shown.
package io.a.a.a;

public final class b_2 implements io.a.a.b.a_2 {
    public b_2(c_2... actions) {
    }
}
