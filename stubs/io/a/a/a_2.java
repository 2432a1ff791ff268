// Stand-in for the debug drawer (DebugDrawer) under its obfuscated name: no drawer is shown, so its builder does nothing.
package io.a.a;

public final class a_2 {
    private a_2() {
    }

    public static final class a_3 {
        public static void a() {
        }
    }
}
