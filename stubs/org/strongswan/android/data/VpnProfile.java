// Stand-in for strongSwan's VpnProfile: the connection settings handed to the engine.
package org.strongswan.android.data;

public class VpnProfile {

    private String name;
    private String gateway;
    private String username;
    private String password;
    private VpnType vpnType;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getGateway() { return gateway; }
    public void setGateway(String gateway) { this.gateway = gateway; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public VpnType getVpnType() { return vpnType; }
    public void setVpnType(VpnType vpnType) { this.vpnType = vpnType; }
}
