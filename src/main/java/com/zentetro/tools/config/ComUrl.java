/*
 * Holds one relative API path, with no host and no leading slash.
 */
package com.zentetro.tools.config;

public class ComUrl {
    public static final String GET_V3_LIST = "v3/list";
}
