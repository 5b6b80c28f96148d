/*
 * Unchecked exception carrying a numeric code and its own message field; getMessage returns that
 * field rather than the superclass message, so setMessage can replace the text after construction.
 */
package com.zentetro.tools.http.bean;

/**
 * <pre>
 *     desc   : API异常
 * </pre>
 */
public final class ApiException extends RuntimeException {

    private int code;
    private String message;

    public ApiException(int code, String message) {
        this.code = code;
        this.message = message;
    }


    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public final int getCode() {
        return code;
    }

    public final void setCode(int code) {
        this.code = code;
    }
}
