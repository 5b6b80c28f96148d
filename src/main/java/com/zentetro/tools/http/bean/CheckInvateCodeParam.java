/*
 * Parameters for a code check: the device and user fields inherited from BaseParam plus one code
 * string.
 */
package com.zentetro.tools.http.bean;

public class CheckInvateCodeParam extends BaseParam {
    private String invatedCode;

    public String getInvatedCode() {
        return invatedCode;
    }

    public void setInvatedCode(String invatedCode) {
        this.invatedCode = invatedCode;
    }
}
