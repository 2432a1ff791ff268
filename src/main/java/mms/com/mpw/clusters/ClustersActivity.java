/*
 * Hosts the cluster picker. It sets up the toolbar, adds a ClustersFragment to the content frame
 * once, and keeps the "current_server" intent extra, which the fragment reads to show the current
 * selection. Selection code writes the choice to storage and then calls finishWithResult, so the
 * caller learns only that a choice was made, not which one.
 */
package mms.com.mpw.clusters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.mymobilesecurity.kchiing.R;

import mms.com.mpw.misc.FragmentUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ClustersActivity extends AppCompatActivity {

    String currentServer;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Returns RESULT_OK with an empty intent; the chosen cluster is already stored under
     * "current_cluster" when this is called.
     */
    public final void finishWithResult() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clusters_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getDelegate().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.connection_settings);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.a();
            actionBar.b();
        }

        ClustersFragment clustersFragment = (ClustersFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on first creation and no duplicate appears.
        if (clustersFragment == null) {
            // Create the fragment
            clustersFragment = ClustersFragment.newInstance();
            FragmentUtils.addFragment(
                    getSupportFragmentManager(),
                    clustersFragment);
        }

        currentServer = getIntent().getStringExtra("current_server");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Here the toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
