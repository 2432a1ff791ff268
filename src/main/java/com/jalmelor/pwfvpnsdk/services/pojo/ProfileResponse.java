/*
 * Reply of MobileService.profile, stored by ProfileRequestHelper for the device limit check.
 */
package com.jalmelor.pwfvpnsdk.services.pojo;

import java.util.List;

/**
 * The account's devices and how many it may have.
 */
public class ProfileResponse extends BaseResponse {

    private List<Device> devlist;
    /**
     * 0 when absent, which makes isDeviceLimitExceeded true for a new device even with an empty
     * list.
     */
    private int limit;

    public List<Device> getDevlist() { return devlist; }
    public int getLimit() { return limit; }

    public static class Device {

        private String devId;
        private String deviceName;

        public String getDevId() { return devId; }
        public String getDeviceName() { return deviceName; }
    }
}
