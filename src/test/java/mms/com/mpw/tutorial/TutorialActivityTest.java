package mms.com.mpw.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mymobilesecurity.kchiing.R;

import io.paperdb.Paper;

import mms.com.mpw.Host;
import mms.com.mpw.dashboard.NewDashboardActivity;
import mms.com.mpw.profile.ProfileSetupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    private static ViewPager pager(TutorialActivity activity) {
        return (ViewPager) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void pagingThenLeavingStoresTheFlagAndOpensProfileSetup() throws Exception {
        Host.start();
        ActivityController<TutorialActivity> c = Robolectric.buildActivity(TutorialActivity.class).setup();
        ViewPager pager = pager(c.get());
        TextView title = (TextView) pager.getChildAt(0).findViewById(R.id.mi_title);
        assertTrue(title.isShown());
        assertEquals(c.get().getString(R.string.tutorial1_title), title.getText().toString());
        ImageView image = (ImageView) pager.getChildAt(0).findViewById(R.id.mi_image);
        assertEquals(R.drawable.logo_white, shadowOf(image.getDrawable()).getCreatedFromResId());

        pager.setCurrentItem(1); // the user swipes to the next slide
        TextView next = (TextView) pager.getChildAt(1).findViewById(R.id.mi_title);
        assertEquals(c.get().getString(R.string.tutorial2_title), next.getText().toString());
        ImageView nextImage = (ImageView) pager.getChildAt(1).findViewById(R.id.mi_image);
        assertEquals(R.drawable.tutorial2, shadowOf(nextImage.getDrawable()).getCreatedFromResId());

        c.pause().stop(); // Home: the tutorial stays where it is
        assertEquals(null, shadowOf(c.get()).getNextStartedActivity());
        assertFalse(Paper.book().read("was_new_tutorial_shown", false));
        c.restart().resume();
        c.get().finish(); // the user ends the tutorial
        c.pause().stop();
        assertTrue(Paper.book().read("was_new_tutorial_shown", false));
        Intent started = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(ProfileSetupActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void leavingWithoutPagingLeavesTheFlagUnset() throws Exception {
        Host.start();
        Intent intent = new Intent().putExtra("skip_profile", true); // as the dashboard drawer starts it
        ActivityController<TutorialActivity> c = Robolectric.buildActivity(TutorialActivity.class, intent).setup();
        c.get().finish();
        c.pause().stop();
        assertFalse(Paper.book().read("was_new_tutorial_shown", false));
        Intent started = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(NewDashboardActivity.class.getName(), started.getComponent().getClassName());
    }
}
