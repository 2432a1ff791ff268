/*
 * Reply of MobileService.config; the nested Glossary holds a hostname with a username and
 * password, and getGlossary is null when the JSON has none.
 */
package com.jalmelor.pwfvpnsdk.services.pojo;

public class AndroidConfigResponse extends BaseResponse {

    private Glossary glossary;

    public Glossary getGlossary() { return glossary; }

    public static class Glossary {

        private String hostname;
        private String username;
        private String password;

        public String getHostname() { return hostname; }
        public String getUsername() { return username; }
        public String getPassword() { return password; }
    }
}
