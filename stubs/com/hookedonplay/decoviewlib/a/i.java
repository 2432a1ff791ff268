// Stand-in for DecoView's SeriesItem (obfuscated name) and its Builder a_2.
package com.hookedonplay.decoviewlib.a;

public class i {
    /** Current position of the arc, 0..100. */
    public float position;
    /** Arc colour as given to the builder. */
    public final int color;
    /** Line width in px. */
    public final float lineWidth;

    i(a_2 b) { position = b.start; color = b.color; lineWidth = b.c; }

    public static class a_2 {
        public boolean j = true;
        /** line width in px; the library's default where the caller sets none */
        public float c = 30;
        private float start;
        private final int color;

        public a_2(int color) { this.color = color; }

        /** initial position (the range arguments were lost) */
        public a_2 a(float initial) { start = initial; return this; }

        /** meaning lost in decompiling; changes nothing */
        public a_2 a() { return this; }

        public i b() { return new i(this); }
    }
}
