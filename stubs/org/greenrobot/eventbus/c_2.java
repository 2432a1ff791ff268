// Stand-in for greenrobot EventBus under its obfuscated name: the same shared bus, got by a() as in EventBus.
package org.greenrobot.eventbus;

public final class c_2 extends EventBus {
}
