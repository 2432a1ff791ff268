// Stand-in for Mosby's MvpPresenter: attachView(view) attaches, detachView(retainInstance) detaches.
package com.hannesdorfmann.mosby.mvp;

public interface MvpPresenter {
    void attachView(MvpView view);

    void detachView(boolean retainInstance);
}
