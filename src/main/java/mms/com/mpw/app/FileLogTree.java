/*
 * A Timber tree that appends each log message to logs.html in the app's private files directory,
 * prefixed by a local-time timestamp. The constructor stores the Context, which log needs to find
 * that directory. The priority, tag and throwable are not written, and any Exception while
 * formatting or writing is caught inside log.
 */
package mms.com.mpw.app;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import timber.log.Timber;

class FileLogTree extends Timber.Tree {
    private static final String TAG = FileLogTree.class.getSimpleName();
    private Context context;
    public FileLogTree(Context context) {
        this.context = context;
    }

    @Override
    protected final void log(int priority, String tag, String message, Throwable t)
    {
        try {
            String dateString = new SimpleDateFormat("E MMM dd yyyy 'at' hh:mm:ss:SSS aaa", Locale.getDefault()).format(new Date());

            File logFile = new File(context.getFilesDir(), "logs.html");

            logFile.createNewFile();

            if (logFile.exists()) {
                // Opening with append set to true keeps earlier lines, and try-with-resources
                // closes the stream even when write throws.
                try (OutputStream fo = new FileOutputStream(logFile, true)) {
                    fo.write((dateString + " : " + message + "\n").getBytes());
                }
            }
        }
        catch (Exception e) {
            StringBuilder mess = new StringBuilder();
            mess.append("Error while logging into file : ").append(e);
        }
    }
}
