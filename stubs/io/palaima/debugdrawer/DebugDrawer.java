// Stand-in for the debug drawer (DebugDrawer): no drawer is shown, so its builder does nothing.
package io.palaima.debugdrawer;

public final class DebugDrawer {
    private DebugDrawer() {
    }

    public static final class Builder {
        /**
         * Static and empty, where the library's build() is called on a Builder instance and makes
         * and returns the drawer.
         */
        public static void build() {
        }
    }
}
