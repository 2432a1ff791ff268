// Stand-in for the debug drawer's DebugModule under its obfuscated name: a module the drawer would show.
package io.a.a.b;

public interface a_2 {
}
