/*
 * Holds only the Server type: a name and the hostname that getCurrentCluster matches against.
 */
package com.jalmelor.pwfvpnsdk.services.pojo;

public class InitResponse {

    public static class Server {

        private String name;
        private String hostname;

        public String getName() { return name; }
        public String getHostname() { return hostname; }
    }
}
