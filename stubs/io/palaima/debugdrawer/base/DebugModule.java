// Stand-in for the debug drawer's DebugModule: a module the drawer would show.
package io.palaima.debugdrawer.base;

public interface DebugModule {
}
