// Stand-in for the support library's AppCompatDelegate: hands on its activity's support action bar.
package android.support.v7.app;

public class AppCompatDelegate {
    private final AppCompatActivity activity;

    AppCompatDelegate(AppCompatActivity activity) { this.activity = activity; }

    public ActionBar getSupportActionBar() { return activity.getSupportActionBar(); }
}
