// Stand-in for DecoView's DecoEvent (obfuscated name), its Builder a_3 and EventType b_2.
package com.hookedonplay.decoviewlib.b;

public class a_2 {
    public final b_2 type;
    public final float endPosition;
    public final int index;

    a_2(a_3 b) { type = b.type; endPosition = b.end; index = b.h; }

    public static class a_3 {
        public int h = -1;
        public long c, g;
        private final b_2 type;
        private float end;

        public a_3(float endPosition) { type = b_2.EVENT_MOVE; end = endPosition; }
        public a_3(b_2 type) { this.type = type; }

        public a_2 a() { return new a_2(this); }
    }

    public enum b_2 { EVENT_MOVE, EVENT_SHOW }
}
