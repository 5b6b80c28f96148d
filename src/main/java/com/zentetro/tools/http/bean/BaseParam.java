/*
 * Base for request parameters. Its constructor fills all eight fields from three sources: the app
 * version code, the device's Build model, brand and manufacturer, and four stored preference
 * strings. Subclasses get these values just by being constructed.
 */
package com.zentetro.tools.http.bean;

import android.os.Build;

import com.zentetro.tools.base.App;

import app.util.PreferenceHelper;

public class BaseParam {
    public String app_version;
    public String userId;
    public String mode;
    public String brand;
    public String manufactor;
    public String country_code;
    public String country_name;
    public String google_id;

    public BaseParam() {

        // Appending an empty string turns the version code into text, whatever type it is returned
        // as.
        app_version=App.getVersionCode()+"";
        mode= Build.MODEL.toString();
        brand= Build.BRAND;
        manufactor= Build.MANUFACTURER.toString();
        userId= PreferenceHelper.getString("USER_ID");

        country_code=PreferenceHelper.getString("COUNTRY_CODE");
        country_name=PreferenceHelper.getString("COUNTRY_NAME");
        google_id=PreferenceHelper.getString("GA_ID");

    }
}
