// Stand-in for DecoView's SeriesItem (obfuscated name) and its Builder a_2.
package com.hookedonplay.decoviewlib.a;

public class i {
    /** Current position of the arc, 0..100. */
    public float position;

    i(a_2 b) { position = b.start; }

    public static class a_2 {
        public boolean j = true;
        public float c;
        private float start;

        public a_2(int color) {}

        /** initial position (the range arguments were lost) */
        public a_2 a(float initial) { start = initial; return this; }

        /** meaning lost in decompiling; changes nothing */
        public a_2 a() { return this; }

        public i b() { return new i(this); }
    }
}
