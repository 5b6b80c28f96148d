/*
 * Boolean switches for a CN server and for the native and interstitial ad slots, read through
 * getters only.
 */
package com.zentetro.tools.module.bean;

/**
 * The ad switches of vpn_cfg.json.
 */
public class VpnCfgBean {
    /**
     * Any switch not set when decoding stays false, so every slot is off unless the config turns
     * it on.
     */
    private boolean is_open_cn_server;
    private boolean is_enable_native_main;
    private boolean is_enable_native_launcher;
    private boolean is_enable_native_status;
    private boolean is_enable_native_web;
    private boolean is_enable_interstitial;

    public boolean isIs_open_cn_server() {
        return is_open_cn_server;
    }

    public boolean isIs_enable_native_main() {
        return is_enable_native_main;
    }

    public boolean isIs_enable_native_launcher() {
        return is_enable_native_launcher;
    }

    public boolean isIs_enable_native_status() {
        return is_enable_native_status;
    }

    public boolean isIs_enable_native_web() {
        return is_enable_native_web;
    }

    public boolean isIs_enable_interstitial() {
        return is_enable_interstitial;
    }
}
