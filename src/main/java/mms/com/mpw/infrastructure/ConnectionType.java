/*
 * Network categories produced by NetworkTypeDetector and consumed by VpnManagerImpl.
 */
package mms.com.mpw.infrastructure;

public enum ConnectionType {
    WIFI_SECURE,
    WIFI_UNSECURE,
    METERED,
    ROAMING,
    UNKNOWN,
    NO_NETWORK,
    UNDEFINED
}
