/*
 * Exposes only getters, so the fields are set by decoding the server answer. Nothing here checks
 * or converts them, so the port stays text.
 */
package com.zentetro.tools.http.bean;

/**
 * The server that getConfig picks for this user.
 */
public class ServerData {
    private String ip;
    private String port;
    private String name;
    private String code;

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
