// Stand-in for strongSwan's VpnType: the one type the SDK uses.
package org.strongswan.android.data;

/**
 * strongSwan's VpnType has further IKEv2 types besides this one.
 */
public enum VpnType { IKEV2_EAP }
