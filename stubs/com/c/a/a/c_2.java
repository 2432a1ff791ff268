// Stand-in for Mosby's MvpFragment (obfuscated name): creates the presenter with a() once the view exists, attaches itself, detaches when the view goes.
package com.c.a.a;

import android.os.Bundle;
import android.view.View;

public abstract class c_2<V extends f, P extends e_2> extends android.support.v4.app.Fragment implements f {
    protected P b;

    public abstract P a();

    /** getPresenter */
    public P g() { return b; }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (b == null) b = a();
        b.a(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        b.a(false);
    }
}
