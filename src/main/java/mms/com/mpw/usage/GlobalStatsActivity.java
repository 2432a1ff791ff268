/*
 * Displays three lifetime counters, safe browsing time, data saved and ads blocked, read once from
 * AppPreferences.loadGlobalStats() in onCreate. ButterKnife binds the text views and the app
 * component injects statsRepository before the values are written. The toolbar's up arrow acts as
 * Back.
 */
package mms.com.mpw.usage;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mymobilesecurity.kchiing.R;

import java.util.Locale;

import javax.inject.Inject;

import mms.com.mpw.app.MpwApplication;
import mms.com.mpw.infrastructure.AppPreferences;
import mms.com.mpw.infrastructure.GlobalStats;

/**
 * Shows the stats from AppPreferences.loadGlobalStats(). Nothing here refreshes them after onCreate.
 */
public class GlobalStatsActivity extends android.support.v7.app.AppCompatActivity {

    @BindView(R.id.textViewSafeTime)
    TextView textViewSafeTime;
    @BindView(R.id.textViewSavedData)
    TextView textViewSavedData;
    @BindView(R.id.textViewAdsBlockNumber)
    TextView textViewAdsBlockNumber;

    @Inject
    AppPreferences statsRepository;

    public GlobalStatsActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.global_stats_activity);
        // Binding must come before the setText calls below, which would otherwise hit null view
        // fields.
        ButterKnife.bind(this);
        ((MpwApplication) this.getApplication()).appComponent.inject(this);
        this.setSupportActionBar(this.findViewById(R.id.toolbar));
        if (this.getDelegate().getSupportActionBar() != null) {
            this.getDelegate().getSupportActionBar().setTitle(R.string.global_stats);
            this.getDelegate().getSupportActionBar().a();
            this.getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        GlobalStats stats = AppPreferences.loadGlobalStats();
        int blockedAds = stats.adsBlocked;
        int safeTime = stats.navigationTime;
        double savedData = stats.dataSaved;
        // Example: safeTime 3725 gives hours 1, minutes 2, seconds 5, shown as "01" hour " 02"
        // minute " 5" second; seconds get no zero padding while hours and minutes do.
        int hours = safeTime / 3600;
        int minutes = safeTime % 3600 / 60;
        int seconds = safeTime % 60;
        String minutesPadding = minutes < 10 ? "0" : "";
        this.textViewSafeTime.setText((hours < 10 ? "0" : "") + hours + this.getString(R.string.hour)
                + " " + minutesPadding + minutes + this.getString(R.string.minute)
                + " " + seconds + this.getString(R.string.second));
        // Uses the device locale, so the decimal separator can be a comma, e.g. 12.5 shows as
        // "12,50 Mb" in such a locale.
        this.textViewSavedData.setText(String.format(Locale.getDefault(), "%.2f Mb", savedData));
        this.textViewAdsBlockNumber.setText(String.format(Locale.getDefault(), "%d", blockedAds) + " " + this.getString(R.string.ads));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // Only the home arrow is handled here; any other item goes to the superclass and its
        // return value is passed through.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }
}
