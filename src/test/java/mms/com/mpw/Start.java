/*
 * Launches the app as a launcher would and dumps what it shows. After Host.start, it resolves the
 * MAIN/LAUNCHER activity from the manifest and builds it through setup. Host.await then runs one
 * pass of the looper and services. Finally it walks the decor view tree printing visible texts and
 * renders the decor into a PNG; NATIVE graphics mode is what makes draw produce real pixels.
 */
package mms.com.mpw;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (not a test; run it with {@code mvn -q test -Dtest=Start}): the replacement
 * servers, MPWApp through the manifest and the launcher activity through its MAIN/LAUNCHER intent;
 * prints the texts on the screen and saves it as start.png in the build directory.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Host.start();
        System.out.println("Replacement servers: " + System.getProperty("replacement.url"));
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The resolved name is set as the explicit class, so the activity is built with the same
        // intent a launcher sends. With no launcher activity in the manifest, this line throws
        // NullPointerException.
        ActivityInfo info = app.getPackageManager().resolveActivity(launch, 0).activityInfo;
        launch.setClassName(info.packageName, info.name);
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launch).setup().get();
        // done is true at once, so this makes exactly one pass: it runs queued main-looper tasks
        // and delivers service starts before the screen is read.
        Host.await(() -> true);
        System.out.println("Launcher: " + info.name);
        View decor = activity.getWindow().getDecorView();
        print(decor);
        // Relies on setup having laid out the decor; a zero width or height would make
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Written under the build.dir system property when it is set, otherwise under target
        // relative to the working directory.
        File png = new File(System.getProperty("build.dir", "target"), "start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor isn't visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A TextView with empty text prints its hint in brackets instead, and "[null]" when it
            // has no hint.
            System.out.println(text.getText().length() > 0 ? "  " + text.getText() : "  [" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
