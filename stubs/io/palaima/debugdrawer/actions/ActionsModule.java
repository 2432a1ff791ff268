// Stand-in for the debug drawer's ActionsModule: holds button actions for a drawer that is never shown.
package io.palaima.debugdrawer.actions;

import io.palaima.debugdrawer.base.DebugModule;

public final class ActionsModule implements DebugModule {
    /**
     * Drops the actions, where the library's module shows them as buttons in the drawer.
     */
    public ActionsModule(ButtonAction... actions) {
    }
}
