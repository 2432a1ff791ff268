// Stand-in for DecoView's SeriesItem and its Builder.
package com.hookedonplay.decoviewlib.charts;

public class SeriesItem {
    /** Current position of the arc, 0..100. */
    public float position;
    /** Arc colour as given to the builder. */
    public final int color;
    /** Line width in px. */
    public final float lineWidth;

    SeriesItem(Builder b) { position = b.initialValue; color = b.color; lineWidth = b.lineWidth; }

    public static class Builder {
        private boolean initialVisibility = true;
        /** line width in px; the library's default where the caller sets none */
        private float lineWidth = 30;
        private float initialValue;
        private final int color;

        public Builder(int color) { this.color = color; }

        /** the range's initial value; the range is 0 to 100 */
        public Builder setRange(float initialValue) { this.initialValue = initialValue; return this; }

        /** changes nothing */
        public Builder a() { return this; }

        /**
         * Stored but never read, so every series is drawn from the start, where DecoView keeps a
         * series hidden until an event shows it.
         */
        public Builder setInitialVisibility(boolean visible) { initialVisibility = visible; return this; }

        public Builder setLineWidth(float lineWidth) { this.lineWidth = lineWidth; return this; }

        public SeriesItem build() { return new SeriesItem(this); }
    }
}
