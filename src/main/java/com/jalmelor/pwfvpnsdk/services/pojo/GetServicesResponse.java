/*
 * Reply of getServices: services with an id, an active flag and settings, which
 * ServiceSettingDeserializer may bind as RangeServiceSetting.
 */
package com.jalmelor.pwfvpnsdk.services.pojo;

import java.util.List;

public class GetServicesResponse extends BaseResponse {

    private List<Service> services;

    public List<Service> getServices() { return services; }

    public static class Service {

        private String id;
        /**
         * Boxed, so an absent field stays null rather than 0.
         */
        private Integer active;
        private List<ServiceSetting> settings;

        public String getId() { return id; }
        public Integer getActive() { return active; }
        public List<ServiceSetting> getSettings() { return settings; }
    }

    public static class ServiceSetting {

        private String id;
        private String type;

        public String getId() { return id; }
        public String getType() { return type; }
    }

    public static class RangeServiceSetting extends ServiceSetting {

        /**
         * 0 when the JSON omits it.
         */
        private int currentValue;

        public int getCurrentValue() { return currentValue; }
    }
}
