/*
 * Pairs a service type with an on/off flag; PwfAPIService stores a list of these and tests an
 * entry with isServiceActive.
 */
package com.jalmelor.pwfvpnsdk.services.pojo;

/**
 * A service that the connect sequence switches on by itself when active.
 */
public class AutoActivationService {

    private AutoActivationServiceType type;
    /**
     * Fixed at construction, since no setter changes it.
     */
    private boolean active;

    public AutoActivationService(AutoActivationServiceType type, boolean active) {
        this.type = type;
        this.active = active;
    }

    public AutoActivationServiceType getType() { return type; }
    public boolean isActive() { return active; }

    public enum AutoActivationServiceType { ENCRYPTION, COMPRESSION }
}
