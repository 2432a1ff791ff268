/*
 * Built by the host for enableServices, which writes each id and its settings into the set query.
 */
package com.jalmelor.pwfvpnsdk.services.pojo;

import java.util.List;

/**
 * A service to switch on, with the settings to give it.
 */
public class SetService {

    private String id;
    /**
     * May be null; enableServices then adds no settings for that service.
     */
    private List<SetSetting> settings;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public List<SetSetting> getSettings() { return settings; }
    public void setSettings(List<SetSetting> settings) { this.settings = settings; }

    public static class SetSetting {

        private String id;
        /**
         * Appended to the query exactly as given.
         */
        private String value;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }
}
