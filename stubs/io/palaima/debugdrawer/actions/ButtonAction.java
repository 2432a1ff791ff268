// Stand-in for the debug drawer's ButtonAction: a titled button and its listener, never shown.
package io.palaima.debugdrawer.actions;

public final class ButtonAction {
    /**
     * Keeps neither the title nor the listener, and Listener has no onClick, where the library's
     * ButtonAction shows the title and calls onClick on a tap.
     */
    public ButtonAction(String title, Listener listener) {
    }

    public interface Listener {
    }
}
