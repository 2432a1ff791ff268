// Stand-in for material-intro's IntroActivity (obfuscated name): the slides are the pages of the pager o; the shown slide's dark colour tints the status bar.
package com.heinrichreimersoftware.materialintro.a;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.heinrichreimersoftware.materialintro.b.c_2;

import java.util.ArrayList;

public class a_2 extends android.support.v7.app.AppCompatActivity {
    protected ViewPager o;
    private final ArrayList<c_2> slides = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        o = new ViewPager(this);
        setContentView(o);
        o.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) { tint(position); }
        });
    }

    private void tint(int position) {
        int dark = slides.get(position).getBackgroundDark();
        if (dark != 0) getWindow().setStatusBarColor(getColor(dark));
    }

    /** addSlide */
    public boolean a(c_2 slide) {
        slides.add(slide);
        o.addView(slide.createView(this, o));
        if (slides.size() == 1) tint(0);
        return true;
    }
}
