/*
 * Holds only a public deviceId field; because it does not extend BaseParam, it gets none of that
 * class's prefilled values.
 */
package com.zentetro.tools.http.bean;

public class ConfigParam {
    public String deviceId;

}
