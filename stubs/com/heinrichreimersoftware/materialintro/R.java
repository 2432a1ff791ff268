// Stand-in for material-intro's R: the slide layout is the app's own.
package com.heinrichreimersoftware.materialintro;

public final class R {
    public static final class layout {
        public static final int fragment_simple_slide_scrollable = com.mymobilesecurity.kchiing.R.layout.fragment_simple_slide_scrollable;
    }
}
