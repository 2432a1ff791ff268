package mms.com.mpw.infrastructure;

import java.util.List;

/**
 * On Android M and later, VpnManagerImpl treats this event as a permission request still pending.
 */
public final class ClustersEvent {
    public List<String> clusters;

    public ClustersEvent(List<String> clusters) {
        this.clusters = clusters;
    }
}
