// Stand-in for the support library's FragmentTransaction: records add/replace into content_frame, run on commit.
package android.support.v4.app;

import java.util.ArrayList;

public abstract class FragmentTransaction {
    FragmentManager manager;
    final ArrayList<Fragment> ops = new ArrayList<>();
    final ArrayList<Boolean> replacing = new ArrayList<>();
    boolean toBackStack;

    /** add(R.id.content_frame, f): the callers name no container. */
    public FragmentTransaction add(Fragment f) { ops.add(f); replacing.add(false); return this; }

    /** replace(R.id.content_frame, f): the callers name no container. */
    public FragmentTransaction replace(Fragment f) { ops.add(f); replacing.add(true); return this; }

    /** addToBackStack(null): the callers give no name. */
    public FragmentTransaction addToBackStack() { toBackStack = true; return this; }

    /** Runs at once; returns the back stack entry or -1. */
    public int commit() { return manager.run(this); }
}
