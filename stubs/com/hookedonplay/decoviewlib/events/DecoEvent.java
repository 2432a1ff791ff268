// Stand-in for DecoView's DecoEvent, its Builder and EventType.
package com.hookedonplay.decoviewlib.events;

public class DecoEvent {
    public final EventType type;
    public final float endPosition;
    public final int index;

    DecoEvent(Builder b) { type = b.type; endPosition = b.endPosition; index = b.index; }

    public static class Builder {
        private int index = -1;
        private long delay, duration;
        private final EventType type;
        private float endPosition;

        public Builder(float endPosition) { type = EventType.EVENT_MOVE; this.endPosition = endPosition; }
        public Builder(EventType type) { this.type = type; }

        public Builder setIndex(int index) { this.index = index; return this; }
        /**
         * Delay and duration are stored but never read here, where DecoView waits and animates by
         * them.
         */
        public Builder setDelay(long delay) { this.delay = delay; return this; }
        public Builder setDuration(long duration) { this.duration = duration; return this; }

        public DecoEvent build() { return new DecoEvent(this); }
    }

    public enum EventType { EVENT_MOVE, EVENT_SHOW }
}
