/*
 * Reply of MobileService.usage: sessions of every device on the account, which
 * getUsageSessionsForLastNDays splits by devId.
 */
package com.jalmelor.pwfvpnsdk.services.pojo;

import java.util.List;

/**
 * The account's sessions, newest first.
 */
public class UsageResponse extends BaseResponse {

    private List<Session> sessions;

    public List<Session> getSessions() { return sessions; }

    public static class Session {

        /**
         * Compared with this device's UUID; any other value, or null, puts the session in the
         * other devices' list.
         */
        private String devId;
        private String dateStart;
        private int duration;
        private double traffic;
        private double savings;
        private int adsBlocked;

        public String getDevId() { return devId; }
        public String getDateStart() { return dateStart; }
        public int getDuration() { return duration; }
        public double getTraffic() { return traffic; }
        public double getSavings() { return savings; }
        public int getAdsBlocked() { return adsBlocked; }
    }
}
