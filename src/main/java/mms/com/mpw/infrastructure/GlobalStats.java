/*
 * Holds four mutable totals. The constructor assigns them in declaration order with no checks, so
 * negative or NaN values are kept as given.
 */
package mms.com.mpw.infrastructure;

/**
 * Totals over all sessions; navigationTime in seconds.
 */
public final class GlobalStats {
    public int adsBlocked;
    public double dataSaved;
    public double totalTraffic;
    public int navigationTime;

    public GlobalStats(int adsBlocked, double dataSaved, double totalTraffic, int navigationTime) {
        this.adsBlocked = adsBlocked;
        this.dataSaved = dataSaved;
        this.totalTraffic = totalTraffic;
        this.navigationTime = navigationTime;
    }
}
