// Stand-in for Mosby's MvpBasePresenter (obfuscated name): holds the attached view weakly; c() is the view, or null once detached.
package com.c.a.a;

import java.lang.ref.WeakReference;

public class d_2<V extends f> implements e_2 {
    private WeakReference<V> viewRef;

    @SuppressWarnings("unchecked")
    public void a(f view) { viewRef = new WeakReference<>((V) view); }

    public V c() { return viewRef == null ? null : viewRef.get(); }

    public void a(boolean retainInstance) {
        if (viewRef != null) { viewRef.clear(); viewRef = null; }
    }
}
