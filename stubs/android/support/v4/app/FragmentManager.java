// Stand-in for the support library's FragmentManager: runs transactions at once, keeps a back stack and moves fragments along with the host's lifecycle.
package android.support.v4.app;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    private final FragmentActivity host;
    private final ArrayList<Fragment> added = new ArrayList<>(), all = new ArrayList<>();
    private final ArrayList<ArrayList<Fragment>[]> backStack = new ArrayList<>();
    /** 0 none, 1 created, 2 activity created, 3 started, 4 resumed. */
    private int state;

    public FragmentManager(FragmentActivity host) { this.host = host; }

    public Fragment findFragmentById(int id) {
        for (int k = added.size() - 1; k >= 0; k--) if (added.get(k).id == id) return added.get(k);
        return null;
    }

    public FragmentTransaction beginTransaction() {
        FragmentTransaction t = new FragmentTransaction() {};
        t.manager = this;
        return t;
    }

    int run(FragmentTransaction t) {
        int frame = host.getResources().getIdentifier("content_frame", "id", host.getPackageName());
        if (frame == 0) frame = android.R.id.content;
        ArrayList<Fragment> in = new ArrayList<>(), out = new ArrayList<>();
        for (int k = 0; k < t.ops.size(); k++) {
            if (t.replacing.get(k)) {
                for (Fragment g : new ArrayList<>(added)) if (g.id == frame) { remove(g, t.toBackStack); out.add(g); }
            }
            Fragment f = t.ops.get(k);
            f.id = frame;
            add(f);
            in.add(f);
        }
        if (!t.toBackStack) return -1;
        backStack.add(new ArrayList[]{in, out});
        return backStack.size() - 1;
    }

    void add(Fragment f) {
        if (f.index < 0) { f.index = all.size(); all.add(f); }
        added.add(f);
        f.host = host;
        move(f, state, false);
    }

    void remove(Fragment f, boolean keep) {
        added.remove(f);
        move(f, 0, keep);
    }

    private void move(Fragment f, int to, boolean keep) {
        if (f.state < 1 && to >= 1) {
            ViewGroup container = f.id == 0 ? null : (ViewGroup) host.findViewById(f.id);
            f.view = f.createView(host.getLayoutInflater(), container);
            if (f.view != null) {
                if (container != null) container.addView(f.view);
                f.onViewCreated(f.view, null);
            }
            f.state = 1;
        }
        if (f.state < 2 && to >= 2) { f.onActivityCreated(null); f.state = 2; }
        if (f.state < 3 && to >= 3) { f.onStart(); f.state = 3; }
        if (f.state < 4 && to >= 4) { f.onResume(); f.state = 4; }
        if (f.state > 3 && to < 4) { f.onPause(); f.state = 3; }
        if (f.state > 2 && to < 3) { f.onStop(); f.state = 2; }
        if (f.state > 0 && to < 1) {
            f.onDestroyView();
            if (f.view != null && f.view.getParent() instanceof ViewGroup) ((ViewGroup) f.view.getParent()).removeView(f.view);
            f.view = null;
            f.state = 0;
            if (!keep) { f.onDestroy(); f.host = null; }
        }
    }

    /** Moves every added fragment to the host's new state. */
    public void dispatch(int hostState) {
        state = hostState;
        for (Fragment f : new ArrayList<>(added)) move(f, hostState, false);
        if (hostState == 0) added.clear();
    }

    /** Back press: undoes the last transaction put on the back stack; false when there is none. */
    public boolean popBackStackImmediate() {
        if (backStack.isEmpty()) return false;
        ArrayList<Fragment>[] entry = backStack.remove(backStack.size() - 1);
        for (int k = entry[0].size() - 1; k >= 0; k--) remove(entry[0].get(k), false);
        for (Fragment g : entry[1]) add(g);
        return true;
    }

    /** The fragment a request code's upper 16 bits name (index + 1), or null. */
    public Fragment byRequestCode(int requestCode) {
        int k = (requestCode >> 16) - 1;
        return k >= 0 && k < all.size() ? all.get(k) : null;
    }

    /** Creates the fragment of a layout's &lt;fragment android:name=...&gt; tag and returns its view. */
    public View fromLayout(View parent, Context context, AttributeSet attrs) {
        TypedArray t = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.name, android.R.attr.id});
        String name = t.getString(0);
        int fid = t.getResourceId(1, 0);
        t.recycle();
        if (name == null) name = attrs.getAttributeValue(null, "class");
        Fragment f;
        try {
            f = (Fragment) context.getClassLoader().loadClass(name).newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new InflateException(attrs.getPositionDescription() + ": Error inflating fragment " + name, ex);
        }
        f.id = fid != 0 ? fid : parent != null ? parent.getId() : 0;
        f.index = all.size();
        all.add(f);
        added.add(f);
        f.host = host;
        f.view = f.createView(host.getLayoutInflater(), (ViewGroup) parent);
        if (f.view == null) throw new IllegalStateException("Fragment " + name + " did not create a view.");
        if (fid != 0) f.view.setId(fid);
        f.onViewCreated(f.view, null);
        f.state = 1;
        move(f, state, false);
        return f.view;
    }
}
