// Stand-in for material-intro's R (obfuscated name): g is R.layout; the slide layout is the app's own.
package com.heinrichreimersoftware.materialintro;

public final class a_2 {
    public static final class g {
        public static final int fragment_simple_slide_scrollable = com.mymobilesecurity.kchiing.R.layout.fragment_simple_slide_scrollable;
    }
}
