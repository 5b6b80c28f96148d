/*
 * Callback receiving either the HTTP response with its body string or the exception that ended the
 * request.
 */
package app.util;

import okhttp3.Response;

/**
 * 用于网络请求的回调。
 */
public interface HttpCallback {

   void onResponse(Response response, String json);

    void onFailure(Exception e);

}
