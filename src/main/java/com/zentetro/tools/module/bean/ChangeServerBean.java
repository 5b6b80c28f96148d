/*
 * One entry of the server list. Every field except the delay is fixed at construction.
 */
package com.zentetro.tools.module.bean;

/**
 * One server of the v3/list answer, with the ping delay measured here.
 */
public class ChangeServerBean {
    private String port;
    private String ip;
    private String code;
    /**
     * The only mutable field, so a measured delay can be stored on an entry after the list is
     * built.
     */
    private int delayTime;
    private String name;
    private String usage;

    /**
     * Short form for entries without a usage value: it delegates with usage set to null, so
     * getUsage returns null.
     */
    public ChangeServerBean(String port, String ip, String code, int delayTime, String name) {
        this(port, ip, code, delayTime, name, null);
    }

    public ChangeServerBean(String port, String ip, String code, int delayTime, String name, String usage) {
        this.port = port;
        this.ip = ip;
        this.code = code;
        this.delayTime = delayTime;
        this.name = name;
        this.usage = usage;
    }

    public String getPort() {
        return port;
    }

    public String getIp() {
        return ip;
    }

    public String getCode() {
        return code;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public String getName() {
        return name;
    }

    public String getUsage() {
        return usage;
    }
}
