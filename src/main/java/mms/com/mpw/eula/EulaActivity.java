/*
 * Shows the EULA screen inside a toolbar-backed activity and turns the action bar's home button
 * into a back action. onCreate installs the toolbar as the support action bar before enabling Up,
 * and onOptionsItemSelected answers that Up press by going back.
 */
package mms.com.mpw.eula;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.mymobilesecurity.kchiing.R;

public class EulaActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eula_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the support action bar here, and that is the bar the null check
        // below reads.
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
                onBackPressed();
                return true;
        }
        // Any other item falls through to the default handling, whose result is returned as is.
        return super.onOptionsItemSelected(item);
    }
}
