/*
 * Process-wide static holder for VPN state shared across the SDK: the cluster list with the time
 * it was stored, the selected cluster, the service list and the auto-reconnect, connecting and
 * connected flags. getClusterCopies and getSelectedClusterCopy hand out copies built with
 * Cluster's copy constructor, which ServerSelector works on.
 */
package com.jalmelor.pwfvpnsdk;

import com.jalmelor.pwfvpnsdk.services.pojo.GetServicesResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.InitReconnectResponse;

import java.util.ArrayList;
import java.util.List;

public final class VpnState {

    private static List<InitReconnectResponse.Cluster> clusters;
    /**
     * Wall-clock milliseconds of the last setClusters call; 0 until then.
     */
    private static long clustersTimestamp;
    private static boolean connecting = false;
    private static boolean connected = false;
    private static List<GetServicesResponse.Service> services;
    /**
     * True by default; ServerSelector then walks the cluster list instead of using only the
     * selected cluster.
     */
    private static boolean autoReconnect = true;
    private static InitReconnectResponse.Cluster selectedCluster;

    public static List<InitReconnectResponse.Cluster> getClusters() {
        return clusters;
    }

    public static long getClustersTimestamp() {
        return clustersTimestamp;
    }

    /**
     * Requires setClusters to have run with a non-null list, since clusters starts null and size()
     * is called on it.
     */
    public static List<InitReconnectResponse.Cluster> getClusterCopies() {
        List<InitReconnectResponse.Cluster> copies = new ArrayList<>(clusters.size());

        for (InitReconnectResponse.Cluster cluster : clusters) {
            copies.add(new InitReconnectResponse.Cluster(cluster));
        }

        return copies;
    }

    public static void setClusters(List<InitReconnectResponse.Cluster> clusters) {
        VpnState.clusters = clusters;
        VpnState.clustersTimestamp = System.currentTimeMillis();
    }

    public static List<GetServicesResponse.Service> getServices() {
        return services;
    }

    public static void setServices(List<GetServicesResponse.Service> services) {
        VpnState.services = services;
    }

    public static boolean isAutoReconnect() {
        return autoReconnect;
    }

    public static void setAutoReconnect(boolean autoReconnect) {
        VpnState.autoReconnect = autoReconnect;
    }

    public static InitReconnectResponse.Cluster getSelectedCluster() {
        return selectedCluster;
    }

    public static InitReconnectResponse.Cluster getSelectedClusterCopy() {
        return new InitReconnectResponse.Cluster(selectedCluster);
    }

    /**
     * Linear search by exact name, so name must not be null; the first match wins. Returns false
     * and keeps the previous selection when nothing matches, e.g. with clusters A and B,
     * selectCluster("C") leaves A selected if A was chosen before.
     */
    public static boolean selectCluster(String name) {
        boolean result = false;

        for (InitReconnectResponse.Cluster cluster : clusters) {
            if (name.equals(cluster.getName())) {
                selectedCluster = cluster;
                result = true;
                break;
            }
        }

        return result;
    }

    public static boolean isConnecting() {
        return connecting;
    }

    public static void setConnecting(boolean connecting) {
        VpnState.connecting = connecting;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setConnected(boolean connected) {
        VpnState.connected = connected;
    }
}
