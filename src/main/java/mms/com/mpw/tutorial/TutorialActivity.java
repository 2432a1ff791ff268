package mms.com.mpw.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.heinrichreimersoftware.materialintro.b.c_2;
import com.mymobilesecurity.kchiing.R;

import io.paperdb.Paper;

import mms.com.mpw.dashboard.NewDashboardActivity;
import mms.com.mpw.profile.ProfileSetupActivity;

/**
 * Tutorial for first time app use.
 */
public class TutorialActivity extends com.heinrichreimersoftware.materialintro.a.a_2 {

    private Boolean skipProfile;

    /**
     * Four slides are added in this order. Only the first uses the scrollable layout, and the last
     * two have a description but no title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        skipProfile = getIntent().getBooleanExtra("skip_profile", false);

        c_2.a_2 slideBuilder = new c_2.a_2()
                .a(R.string.tutorial1_title)
                .b(R.string.tutorial1_description);
        slideBuilder.h = com.heinrichreimersoftware.materialintro.a_2.g.fragment_simple_slide_scrollable;
        slideBuilder.g_3 = R.drawable.logo_white;
        slideBuilder.a = R.color.color_background;
        slideBuilder.b = R.color.color_primary_dark;
        a(slideBuilder.a());

        slideBuilder = new c_2.a_2()
                .a(R.string.tutorial2_title)
                .b(R.string.tutorial2_description);
        slideBuilder.g_3 = R.drawable.tutorial2;
        slideBuilder.a = R.color.color_background;
        slideBuilder.b = R.color.color_primary_dark;
        a(slideBuilder.a());

        slideBuilder = new c_2.a_2()
                .b(R.string.tutorial3_description);
        slideBuilder.g_3 = R.drawable.tutorial3;
        slideBuilder.a = R.color.color_background;
        slideBuilder.b = R.color.color_primary_dark;
        a(slideBuilder.a());

        slideBuilder = new c_2.a_2()
                .b(R.string.tutorial4_description);
        slideBuilder.g_3 = R.drawable.tutorial4;
        slideBuilder.a = R.color.color_background;
        slideBuilder.b = R.color.color_primary_dark;
        a(slideBuilder.a());

        // Sets userScrolled on the first onPageSelected. onPageScrolled does nothing.
        ViewPager.SimpleOnPageChangeListener colapsedListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                if (!userScrolled) {
                    userScrolled = true;
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
        };

        o.addOnPageChangeListener(colapsedListener);
    }

    private boolean userScrolled;

    /**
     * Only the stop of a finishing tutorial counts, not one for Home, rotation or another app.
     * The flag is read before it is written, so the stop that first sets it still launches the
     * next screen. While userScrolled stays false, the flag stays false and the tutorial shows
     * again on the next start.
     */
    @Override
    protected void onStop() {
        Boolean wasNewTutorialShown = Paper.book().read("was_new_tutorial_shown", false);
        if (userScrolled && !wasNewTutorialShown && isFinishing()) {
            Paper.book().write("was_new_tutorial_shown", true);
        }
        if (!wasNewTutorialShown && isFinishing()) {
            // skip_profile defaults to false, so profile setup is the default target.
            if (skipProfile) {
                startActivity(new Intent(this, NewDashboardActivity.class));
            } else {
                startActivity(new Intent(this, ProfileSetupActivity.class));
            }
        }
        super.onStop();
    }
}
