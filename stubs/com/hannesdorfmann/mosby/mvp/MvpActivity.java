// Stand-in for Mosby's MvpActivity: creates the presenter with createPresenter() in onCreate and attaches itself; detaches in onDestroy.
package com.hannesdorfmann.mosby.mvp;

import android.os.Bundle;

public abstract class MvpActivity<V extends MvpView, P extends MvpPresenter> extends android.support.v7.app.AppCompatActivity implements MvpView {
    protected P presenter;

    public abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView(false);
    }
}
