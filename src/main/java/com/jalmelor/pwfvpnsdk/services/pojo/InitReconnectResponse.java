/*
 * Reply of initReconnect: the clusters, nested under result, each a named list of servers.
 */
package com.jalmelor.pwfvpnsdk.services.pojo;

import java.util.ArrayList;
import java.util.List;

public class InitReconnectResponse extends BaseResponse {

    private Result result;

    public Result getResult() { return result; }

    public static class Result {

        private List<Cluster> clusters;

        public List<Cluster> getClusters() { return clusters; }
    }

    public static class Cluster {

        private String name;
        private String description;
        private List<InitResponse.Server> servers;

        /**
         * No-argument constructor for Gson, which then fills the fields directly.
         */
        public Cluster() {
        }

        /**
         * The server list is copied, so removing from the copy leaves the original intact.
         */
        public Cluster(Cluster cluster) {
            this.name = cluster.name;
            this.description = cluster.description;
            // Throws NullPointerException if the source has no server list; name and description
            // are shared, being immutable strings.
            this.servers = new ArrayList<>(cluster.servers);
        }

        public String getName() { return name; }
        public String getDescription() { return description; }
        public List<InitResponse.Server> getServers() { return servers; }
    }
}
