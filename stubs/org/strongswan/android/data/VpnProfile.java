// Stand-in for strongSwan's VpnProfile: the connection settings handed to the engine.
package org.strongswan.android.data;

/**
 * Setters only, unlike strongSwan's VpnProfile: nothing set here can be read back.
 */
public class VpnProfile {

    private String name;
    private String gateway;
    private String username;
    private String password;
    private VpnType vpnType;

    public void setName(String name) { this.name = name; }
    public void setGateway(String gateway) { this.gateway = gateway; }
    public void setUsername(String username) { this.username = username; }
    public void setPassword(String password) { this.password = password; }
    public void setVpnType(VpnType vpnType) { this.vpnType = vpnType; }
}
