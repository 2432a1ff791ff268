/*
 * Hosts the FAQ screen: it wraps the base context with Calligraphy so inflated views get its font
 * handling, installs the toolbar as the action bar with Up enabled, and treats Up as a back press.
 * The wrap happens in attachBaseContext, before onCreate inflates the layout, so the layout's
 * views are created through the wrapped context.
 */
package mms.com.mpw.faq;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.mymobilesecurity.kchiing.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FaqActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faq_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The calls below are skipped when getDelegate().getSupportActionBar() returns null.
        if (getDelegate().getSupportActionBar() != null) {
            getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getDelegate().getSupportActionBar().a();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Returning true marks the home press as handled, so the superclass never sees it.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
