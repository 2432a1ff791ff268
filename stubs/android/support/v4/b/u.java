// Stand-in for the support library's FragmentTransaction (obfuscated name): records add/replace into content_frame, run on commit.
package android.support.v4.b;

import java.util.ArrayList;

public abstract class u {
    o manager;
    final ArrayList<j> ops = new ArrayList<>();
    final ArrayList<Boolean> replace = new ArrayList<>();
    boolean toBackStack;

    /** add(R.id.content_frame, f); the container argument was lost. */
    public u a(j f) { ops.add(f); replace.add(false); return this; }

    /** replace(R.id.content_frame, f). */
    public u b(j f) { ops.add(f); replace.add(true); return this; }

    /** addToBackStack(null). */
    public u a() { toBackStack = true; return this; }

    /** commit: runs at once; returns the back stack entry or -1. */
    public int b() { return manager.run(this); }
}
