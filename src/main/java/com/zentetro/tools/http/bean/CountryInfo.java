/*
 * Read-only country name and code; with only getters, decoding fills them.
 */
package com.zentetro.tools.http.bean;

public class CountryInfo {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
