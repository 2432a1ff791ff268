/*
 * Empty marker that VpnManagerImpl posts sticky once ManagerService binds.
 */
package mms.com.mpw.infrastructure;

public class ServiceConnectedEvent {
}
