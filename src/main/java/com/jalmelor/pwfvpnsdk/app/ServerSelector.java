/*
 * Chooses the next VPN server to try, counting attempts so one run between resets tries at most
 * three servers. In auto-reconnect mode it walks the first two clusters copied from VpnState,
 * taking at most two servers from each; otherwise it draws from a copy of the selected cluster.
 * Servers are drawn at random, skipping hostnames already tried or blacklisted. Auto mode needs
 * loadClusters after reset, since reset empties the cluster list; each attempt then calls
 * selectServerForConnection and reads the choice via getSelectedHostname or connectedServer.
 */
package com.jalmelor.pwfvpnsdk.app;

import com.jalmelor.pwfvpnsdk.VpnState;
import com.jalmelor.pwfvpnsdk.services.pojo.InitReconnectResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.InitResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ServerSelector {

    public final static String tag = ServerSelector.class.getSimpleName();

    private static ServerSelector instance = new ServerSelector();

    private List<InitResponse.Server> usedServers;
    /**
     * Hostnames listed here are skipped by pickServer without counting as an attempt; reset does
     * not clear this set.
     */
    public Set<String> blacklist;
    /**
     * Hostnames handed out since the last reset, so no host is chosen twice in one run even if a
     * fresh list contains it again.
     */
    private Set<String> usedHostnames;
    private List<InitReconnectResponse.Cluster> clusters;
    private boolean needsClusterLoad = true;

    private InitResponse.Server currentServer;
    public InitResponse.Server connectedServer;

    private AttemptCounter attempts;

    public ServerSelector() {
        attempts = new AttemptCounter();
        usedHostnames = new HashSet<>();
        blacklist = new HashSet<>();
        usedServers = new ArrayList<>();
        clusters = new ArrayList<>();
    }

    public static ServerSelector getInstance() {
        return instance;
    }

    public String getSelectedHostname() {
        return currentServer == null ? null : currentServer.getHostname();
    }

    /**
     * Example: two picks from one cluster make clusterAttempts 2 and close that cluster; a third
     * pick overall makes totalAttempts 3 and closes every cluster until reset.
     */
    private boolean canTryCluster(int serversInCluster) {
        return
            serversInCluster > 0 &&
            attempts.clusterAttempts < 2 &&
            attempts.totalAttempts < 3;
    }

    public final void reset() {
        needsClusterLoad = true;
        attempts.clusterIndex = 0;
        attempts.totalAttempts = 0;
        attempts.clusterAttempts = 0;
        usedHostnames.clear();
        usedServers.clear();
        clusters.clear();
    }

    /**
     * Copies are taken at most once per reset; later calls keep the same copies.
     */
    public final void loadClusters() {
        if (needsClusterLoad) {
            needsClusterLoad = false;
            clusters = VpnState.getClusterCopies();
        }
    }

    /**
     * Removes every examined entry from the list it is given, used or not, and returns null once
     * no unused, non-blacklisted host is left. Example: with hosts a, b, c where a was used,
     * drawing a drops it and the draw repeats over b and c.
     */
    private InitResponse.Server pickServer(List<InitResponse.Server> servers) {
        InitResponse.Server result = null;

        while (attempts.clusterAttempts <= 2 && !servers.isEmpty()) {
            int i = (int)(Math.random() * servers.size());
            InitResponse.Server server = servers.get(i);
            String hostname = server.getHostname();

            if (usedHostnames.contains(hostname) || blacklist.contains(hostname)) {
                servers.remove(servers.get(i));
                StringBuilder buffer = new StringBuilder();
                buffer.append("Ignore old/blacklisted server: ");
                buffer.append(hostname);
                buffer.append(". Remove it from list");
                continue;
            }

            usedHostnames.add(hostname);
            servers.remove(servers.get(i));
            attempts.clusterAttempts += 1;
            attempts.totalAttempts += 1;
            usedServers.add(server);
            result = server;
            break;
        }

        if (result == null) {
            StringBuilder buffer = new StringBuilder();
            buffer.append("No more servers in selected cluster. Attempts: ");
            buffer.append(attempts.clusterAttempts);
        }

        return result;
    }

    public final void selectServerForConnection() {
        InitResponse.Server result = null;

        // clusterIndex persists between calls, so each call resumes at the cluster where the last
        // one stopped.
        if (VpnState.isAutoReconnect()) {
            InitReconnectResponse.Cluster clusterCandidate;

            while (true) {
                // Only indexes 0 and 1 qualify, so clusters past the second are never tried.
                if (attempts.clusterIndex < clusters.size() &&
                        attempts.clusterIndex < 2) {
                    clusterCandidate = clusters.get(attempts.clusterIndex);
                }
                else {
                    clusterCandidate = null;
                }

                if (clusterCandidate == null) {
                    break;
                }

                StringBuilder buffer = new StringBuilder();
                buffer.append("Selected cluster for connection: ");
                buffer.append(clusterCandidate.getDescription());

                List<InitResponse.Server> servers = clusterCandidate.getServers();
                if (canTryCluster(servers.size())) {
                    InitResponse.Server serverCandidate = pickServer(servers);

                    if (serverCandidate != null) {
                        result = serverCandidate;
                        buffer = new StringBuilder();
                        buffer.append("Selected server for connection: ");
                        buffer.append(result.getName());
                        break;
                    }
                    else {
                        buffer = new StringBuilder();
                        buffer.append("There are no more servers in cluster: ");
                        buffer.append(clusterCandidate.getDescription());
                    }
                } else {
                    buffer = new StringBuilder();
                    buffer.append("There are no more servers in cluster: ");
                    buffer.append(clusterCandidate.getDescription());
                }

                // Moving on zeroes the per-cluster count but keeps totalAttempts, so the three-try
                // limit spans clusters. Example: two picks from cluster 0; the third call moves to
                // cluster 1 for one pick; a fourth call finds totalAttempts at 3, reaches index 2
                // and ends with null.
                attempts.clusterIndex += 1;
                attempts.clusterAttempts = 0;

                buffer = new StringBuilder();
                buffer.append("Go to next cluster: ");
                buffer.append(attempts.clusterIndex);
            }
        } else {
            // Fetched anew on each call; usedHostnames keeps hosts tried earlier in the run from
            // repeating.
            InitReconnectResponse.Cluster selectedCluster = VpnState.getSelectedClusterCopy();
            List<InitResponse.Server> servers = selectedCluster.getServers();

            if (canTryCluster(servers.size())) {
                result = pickServer(servers);
            }

            if (result != null) {
                StringBuilder buffer = new StringBuilder();
                buffer.append("Selected server for connection: ");
                buffer.append(result.getName());
            }
            else {
                StringBuilder buffer = new StringBuilder();
                buffer.append("There are no more servers in cluster: ");
                buffer.append(selectedCluster.getDescription());
            }
        }

        // Both fields become null when no server is left, so getSelectedHostname then returns
        // null.
        currentServer = result;
        connectedServer = currentServer;
    }

    /**
     * Counters for the current run, zeroed by reset; clusterIndex points into clusters.
     */
    public static final class AttemptCounter {

        public int totalAttempts;
        public int clusterAttempts;
        public int clusterIndex;
    }
}
