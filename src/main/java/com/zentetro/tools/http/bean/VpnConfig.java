/*
 * Config response holding an API version, server data, a download URL, an app version string and
 * country info, each with a getter and setter. ServerData and CountryInfo are used unqualified
 * with no import, so they resolve from this package.
 */
package com.zentetro.tools.http.bean;

public class VpnConfig {
    /**
     * Primitive int, so it reads 0 when unset, while the object fields read null.
     */
    private int api_version;
    private ServerData serverData;
    private String download_url;
    private String app_version;
    private CountryInfo country;

    public int getApi_version() {
        return api_version;
    }

    public ServerData getServerData() {
        return serverData;
    }

    public void setApi_version(int api_version) {
        this.api_version = api_version;
    }

    public void setServerData(ServerData serverData) {
        this.serverData = serverData;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getDownload_url() {
        return download_url;
    }


    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public CountryInfo getCountry() {
        return country;
    }

    public void setCountry(CountryInfo country) {
        this.country = country;
    }
}
