/*
 * The list answer, exposed through getters only.
 */
package com.zentetro.tools.module.bean;

import com.zentetro.tools.http.bean.CountryInfo;

import java.util.List;

/**
 * The decoded v3/list answer.
 */
public class RequestDataBean {
    private int status;
    private String api_ver;
    private double app_version;
    private String down_url;
    private CountryInfo country;
    /**
     * Stays null when nothing sets it, so callers must check it before iterating. Numeric fields
     * that are not set stay 0.
     */
    private List<ChangeServerBean> data;

    public int getStatus() {
        return status;
    }

    public String getApi_ver() {
        return api_ver;
    }

    public double getApp_version() {
        return app_version;
    }

    public String getDown_url() {
        return down_url;
    }

    public CountryInfo getCountry() {
        return country;
    }

    public List<ChangeServerBean> getData() {
        return data;
    }
}
