// Stand-in for strongSwan's StrongSwanApplication: holds the context the SDK's Init hands over.
package org.strongswan.android.logic;

import android.content.Context;

/**
 * Not an Application here; getContext gives null until setContext has run.
 */
public class StrongSwanApplication {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        StrongSwanApplication.context = context;
    }
}
