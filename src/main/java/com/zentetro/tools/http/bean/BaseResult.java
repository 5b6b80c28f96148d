/*
 * Generic response envelope: version, command, page type, response code and message, sign, a typed
 * data payload and paging fields, each with a plain getter and setter. The String fields start
 * empty rather than null and both page flags start true. An instance whose setters are never
 * called therefore reads as empty text and a single page that is both first and last.
 */
package com.zentetro.tools.http.bean;

/**
 * <pre>
 *     desc   : 结果实体类
 * </pre>
 */
public final class BaseResult<T> {
    /**
     * Primitive, so 0 until set; the server-list screen turns it into text and compares it with
     * its stored version.
     */
    private int version;
    private String cmd = "";
    private String pageType = "";
    private String respCode = "";
    private String respMsg = "";
    private String sign = "";

    /**
     * Null until set; the server-list screen checks for null and for an empty list before use.
     */
    private T data;

    private int pageNumber;
    private int pageSize;
    private boolean lastPage=true;
    private boolean firstPage=true;

    public final int getVersion() {
        return version;
    }

    public final void setVersion(int value) {
        version = value;
    }

    public final String getCmd() {
        return cmd;
    }

    public final void setCmd(String value) {
        cmd = value;
    }

    public final String getPageType() {
        return pageType;
    }

    public final void setPageType(String value) {
        pageType = value;
    }

    public final String getRespCode() {
        return respCode;
    }

    public final void setRespCode(String value) {
        respCode = value;
    }

    public final String getRespMsg() {
        return respMsg;
    }

    public final void setRespMsg(String value) {
        respMsg = value;
    }

    public final String getSign() {
        return sign;
    }

    public final void setSign(String value) {
        sign = value;
    }

    public final T getData() {
        return data;
    }

    public final void setData(T value) {
        data = value;
    }

    public final int getPageNumber() {
        return pageNumber;
    }

    public final void setPageNumber(int value) {
        pageNumber = value;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final void setPageSize(int value) {
        pageSize = value;
    }

    public final boolean getLastPage() {
        return lastPage;
    }

    public final void setLastPage(boolean value) {
        lastPage = value;
    }

    public final boolean getFirstPage() {
        return firstPage;
    }

    public final void setFirstPage(boolean value) {
        firstPage = value;
    }
}
