/*
 * Holds one replaceable GlobalStats reference; the constructor accepts null without checking.
 */
package mms.com.mpw.infrastructure;

public final class GlobalStatsHolder {

    public GlobalStats stats;

    public GlobalStatsHolder(GlobalStats stats) {
        this.stats = stats;
    }
}
