/*
 * Shows a four-slide intro built with the material-intro library, then on finishing opens either
 * the dashboard or profile setup depending on the "skip_profile" extra. A page listener sets
 * userScrolled once any page is selected. onStop combines userScrolled with the
 * "was_new_tutorial_shown" flag stored in Paper, so the next screen is launched only on a
 * finishing stop while that flag is still unset.
 */
package mms.com.mpw.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;
import com.mymobilesecurity.kchiing.R;

import io.paperdb.Paper;

import mms.com.mpw.dashboard.NewDashboardActivity;
import mms.com.mpw.profile.ProfileSetupActivity;

/**
 * Tutorial for first time app use.
 */
public class TutorialActivity extends com.heinrichreimersoftware.materialintro.app.IntroActivity {

    /**
     * Read once in onCreate from the launching intent; false when the extra is absent, which sends
     * the finishing tutorial to profile setup.
     */
    private Boolean skipProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        skipProfile = getIntent().getBooleanExtra("skip_profile", false);

        SimpleSlide.Builder slideBuilder = new SimpleSlide.Builder()
                .title(R.string.tutorial1_title)
                .description(R.string.tutorial1_description);
        // Only the first slide uses the scrollable layout; the other three keep the builder's
        // default layout.
        slideBuilder.layout(com.heinrichreimersoftware.materialintro.R.layout.fragment_simple_slide_scrollable);
        slideBuilder.image(R.drawable.logo_white);
        slideBuilder.background(R.color.color_background);
        slideBuilder.backgroundDark(R.color.color_primary_dark);
        addSlide(slideBuilder.build());

        slideBuilder = new SimpleSlide.Builder()
                .title(R.string.tutorial2_title)
                .description(R.string.tutorial2_description);
        slideBuilder.image(R.drawable.tutorial2);
        slideBuilder.background(R.color.color_background);
        slideBuilder.backgroundDark(R.color.color_primary_dark);
        addSlide(slideBuilder.build());

        // The third and fourth slides set no title, only a description and image.
        slideBuilder = new SimpleSlide.Builder()
                .description(R.string.tutorial3_description);
        slideBuilder.image(R.drawable.tutorial3);
        slideBuilder.background(R.color.color_background);
        slideBuilder.backgroundDark(R.color.color_primary_dark);
        addSlide(slideBuilder.build());

        slideBuilder = new SimpleSlide.Builder()
                .description(R.string.tutorial4_description);
        slideBuilder.image(R.drawable.tutorial4);
        slideBuilder.background(R.color.color_background);
        slideBuilder.backgroundDark(R.color.color_primary_dark);
        addSlide(slideBuilder.build());

        // Sets userScrolled on the first onPageSelected. onPageScrolled does nothing.
        ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The guard makes every later selection a no-op; nothing in this activity sets the
                // flag back to false.
                if (!userScrolled) {
                    userScrolled = true;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        };

        addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Written only by the page listener and read in onStop; it starts false and is not put into
     * savedInstanceState here, so a recreated activity starts false again.
     */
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
        // Once the stored flag is true, finishing stops launch nothing from here.
        if (!wasNewTutorialShown && isFinishing()) {
            // Unboxing is fine here because onCreate always assigns skipProfile from a primitive
            // before any stop.
            if (skipProfile) {
                startActivity(new Intent(this, NewDashboardActivity.class));
            } else {
                startActivity(new Intent(this, ProfileSetupActivity.class));
            }
        }
        super.onStop();
    }
}
