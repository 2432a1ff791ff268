// Stand-in for greenrobot EventBus under its obfuscated name: the same shared bus as EventBus.getDefault().
package org.greenrobot.eventbus;

public final class c_2 {
    private c_2() {
    }

    public static EventBus a() {
        return EventBus.getDefault();
    }
}
