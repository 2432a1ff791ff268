/*
 * Hosts a single UsageFragment under a toolbar whose up arrow acts as Back, with the base context
 * wrapped by Calligraphy.
 */
package mms.com.mpw.usage;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import com.mymobilesecurity.kchiing.R;

import mms.com.mpw.misc.FragmentUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class UsageActivity extends android.support.v7.app.AppCompatActivity {

    public UsageActivity() {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping in attachBaseContext means every view inflated later in this activity,
        // including the fragment's, goes through the Calligraphy wrapper.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.usage_activity);
        this.setSupportActionBar(this.findViewById(R.id.toolbar));
        if (this.getDelegate().getSupportActionBar() != null) {
            this.getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getDelegate().getSupportActionBar().a();
        }
        UsageFragment existingFragment = (UsageFragment) this.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // After recreation the fragment manager restores the old fragment, so adding only when
        // none is found in content_frame avoids a second copy.
        if (null == existingFragment) {
            FragmentUtils.addFragment(this.getSupportFragmentManager(), UsageFragment.newInstance());
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean value;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                value = true;
                break;
            default:
                value = super.onOptionsItemSelected(item);
                break;
        }
        return value;
    }
}
