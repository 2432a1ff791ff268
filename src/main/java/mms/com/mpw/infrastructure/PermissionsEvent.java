/*
 * Carries one mutable list of permission strings. The constructor stores the given reference
 * without copying it and accepts null.
 */
package mms.com.mpw.infrastructure;

import java.util.List;

/**
 * On Android M and later, VpnManagerImpl treats this event as a permission request still pending.
 */
public final class PermissionsEvent {
    public List<String> permissions;

    public PermissionsEvent(List<String> permissions) {
        this.permissions = permissions;
    }
}
