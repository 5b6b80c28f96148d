/*
 * One VPN server entry: id, code, address, name, port, level, config URL and a lock flag. The
 * String setters trim their input and pass null through. Id and level are nullable Integers, and
 * lock defaults to false.
 */
package com.zentetro.tools.http.bean;

public class VpnServer {
    private Integer id;

    private String code;

    private String ip;

    private String name;

    /**
     * Kept as text, so " 80 " is stored as "80" with no numeric check.
     */
    private String port;

    private Integer level;

    /**
     * The server-list screen passes the first server's URL to the downloader and also stores it as
     * the current file name.
     */
    private String ovpnUrl;

    private boolean lock=false;

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code == null ? null : code.trim();
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip == null ? null : ip.trim();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? null : name.trim();
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port == null ? null : port.trim();
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getOvpnUrl() {
        return ovpnUrl;
    }

    public void setOvpnUrl(String ovpnUrl) {
        this.ovpnUrl = ovpnUrl == null ? null : ovpnUrl.trim();
    }
}
