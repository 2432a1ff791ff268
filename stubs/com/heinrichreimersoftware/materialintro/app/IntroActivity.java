// Stand-in for material-intro's IntroActivity: the slides are the pages of its pager; the shown slide's dark colour tints the status bar.
package com.heinrichreimersoftware.materialintro.app;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;

import java.util.ArrayList;

public class IntroActivity extends android.support.v7.app.AppCompatActivity {
    private ViewPager pager;
    private final ArrayList<SimpleSlide> slides = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager is the whole screen, with no back, next, skip or finish buttons, unlike the
        // library's IntroActivity.
        pager = new ViewPager(this);
        setContentView(pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) { tint(position); }
        });
    }

    private void tint(int position) {
        int dark = slides.get(position).getBackgroundDark();
        if (dark != 0) getWindow().setStatusBarColor(getColor(dark));
    }

    public boolean addSlide(SimpleSlide slide) {
        slides.add(slide);
        pager.addView(slide.createView(this, pager));
        if (slides.size() == 1) tint(0);
        return true;
    }

    public void addOnPageChangeListener(ViewPager.SimpleOnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }
}
