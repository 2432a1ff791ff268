// Stand-in for Mosby's MvpBasePresenter: holds the attached view weakly; getView() is the view, or null once detached.
package com.hannesdorfmann.mosby.mvp;

import java.lang.ref.WeakReference;

public class MvpBasePresenter<V extends MvpView> implements MvpPresenter {
    private WeakReference<V> viewRef;

    @SuppressWarnings("unchecked")
    public void attachView(MvpView view) { viewRef = new WeakReference<>((V) view); }

    public V getView() { return viewRef == null ? null : viewRef.get(); }

    public void detachView(boolean retainInstance) {
        if (viewRef != null) { viewRef.clear(); viewRef = null; }
    }
}
