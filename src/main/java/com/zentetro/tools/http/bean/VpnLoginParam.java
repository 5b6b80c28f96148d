/*
 * Login parameters; the empty constructor still runs BaseParam's, which fills every inherited
 * field.
 */
package com.zentetro.tools.http.bean;

public class VpnLoginParam extends BaseParam {

    public VpnLoginParam() {

    }


}
