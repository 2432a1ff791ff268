// Stand-in for Mosby's MvpActivity (obfuscated name): creates the presenter with a() in onCreate and attaches itself; detaches in onDestroy.
package com.c.a.a;

import android.os.Bundle;

public abstract class b_2<V extends f, P extends e_2> extends android.support.v7.app.AppCompatActivity implements f {
    protected P o;

    public abstract P a();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        o = a();
        o.a(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        o.a(false);
    }
}
