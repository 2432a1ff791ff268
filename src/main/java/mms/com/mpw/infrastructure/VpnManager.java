/*
 * Contract for controlling the VPN: turning it on and off, choosing a cluster, and toggling
 * compression, ad blocking and encryption. It also covers auto or manual mode, which is driven by
 * connection-type detection, and reading status, profile, statistics and services. VpnManagerImpl
 * implements it on top of a bound ManagerService.
 */
package mms.com.mpw.infrastructure;

import mms.com.mpw.profile.Profile;

/**
 * Public interface of the VPN component
 */
public interface VpnManager {

    void connect();

    void setCompressionLevel(String level);

    void setCluster(String cluster);

    void disconnect();

    /**
     * In VpnManagerImpl, setManualMode(x) is the same as setAutoMode(!x).
     */
    void setManualMode(boolean manualMode);

    VpnStatusHolder.VpnState getVpnStatus();

    /**
     * Called by NetworkAnalyzerJobService with each newly detected type.
     */
    void onConnectionTypeChanged(ConnectionType connectionType);

    void setAutoMode(boolean autoMode);

    void setEncryptionEnabled(boolean enabled);

    void setFirstSetup(boolean firstSetup);

    void setAdblockEnabled(boolean enabled);

    void setCompressionEnabled(boolean enabled);

    boolean isAutoMode();

    void turnOnVpn();

    boolean isConnected();

    /**
     * Activates the VPN again over the running connection, so new settings take effect.
     */
    void reconnect();

    ConnectionType getConnectionType();

    /**
     * Queries the system now, whereas getConnectionType returns the type last stored by the
     * service.
     */
    ConnectionType detectConnectionType();

    Profile getProfile();

    /**
     * Can return null, for example while no service is bound.
     */
    ServicesSnapshot getServicesStatus();

    void refreshServices();

    GlobalStats getGlobalStats();

    boolean isVpnConfigured();

    String getCurrentCluster();

    long getVpnActivatedAt();

    boolean isAdblockActive();

    boolean isCompressionActive();

    boolean isEncryptionActive();

    String getCompressionLevel();

    void scheduleJob();

    void onPermissionsResult(String[] permissions, int[] grantResults);
}
