/*
 * Application subclass that on startup stores the application context in a static field and builds
 * the dependency component around an AppModule for this application. It then sets up Timber
 * logging and installs a default font for the app's text. Classes that need injection reach the
 * component through the public appComponent field.
 */
package mms.com.mpw.app;

import dagger.internal.Preconditions;

import android.content.Context;

import com.mymobilesecurity.kchiing.R;

import mms.com.mpw.di.AppComponent;
import mms.com.mpw.di.AppModule;
import mms.com.mpw.di.DaggerAppComponent;
import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public abstract class MpwApplication extends android.support.multidex.MultiDexApplication {
    protected static Context context;

  public AppComponent appComponent;

    @Override
    public void onCreate()
    {
        super.onCreate();
        context = getApplicationContext();
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.appModule = Preconditions.checkNotNull(new AppModule(this));
        if (builder.appModule == null) {
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
        // The component must exist before any inject call from the classes listed in AppComponent,
        // so it is built first in onCreate.
        appComponent = new DaggerAppComponent(builder, (byte) 0);
        // file logging only for pre-release builds
        if ("release".equals("prerelease")) {
            Timber.plant(new FileLogTree(getApplicationContext()));
        }
        Timber.d("App init");
        Timber.d("App version = 2.1.2");
        // setFontAttrId names the attribute that views use to give their own font path.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }
}
