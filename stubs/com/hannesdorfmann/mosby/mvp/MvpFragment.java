// Stand-in for Mosby's MvpFragment: creates the presenter with createPresenter() once the view exists, attaches itself, detaches when the view goes.
package com.hannesdorfmann.mosby.mvp;

import android.os.Bundle;
import android.view.View;

public abstract class MvpFragment<V extends MvpView, P extends MvpPresenter> extends android.support.v4.app.Fragment implements MvpView {
    protected P presenter;

    public abstract P createPresenter();

    public P getPresenter() { return presenter; }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) presenter = createPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView(false);
    }
}
