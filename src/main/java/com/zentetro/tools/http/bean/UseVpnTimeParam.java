package com.zentetro.tools.http.bean;

import app.util.PreferenceHelper;

/**
 * useVpnTime's body: the device fields, the connected time the engine reports now (DURATION_TIME,
 * "HH:mm:ss") and the one sent with the last upload (CURRENT_UPLOAD_DURATION); the server deducts
 * the difference.
 */
public class UseVpnTimeParam extends BaseParam {
    public String duration;
    public String upload_duration;

    public UseVpnTimeParam() {
        duration = PreferenceHelper.getString("DURATION_TIME");
        upload_duration = PreferenceHelper.getString("CURRENT_UPLOAD_DURATION");
    }
}
