/*
 * Makes two asynchronous OkHttp calls. fetchConfig posts the stored GA_ID and app version code as
 * JSON and saves the returned feature flags in preferences. fetchServerList posts to the list
 * address with a daily token header and passes the response to one static HttpCallback. Each
 * client is built on first use and then reused, and callbacks run on OkHttp's background threads.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import com.zentetro.tools.base.App;
import com.zentetro.tools.config.ComUrl;
import com.zentetro.tools.module.bean.VpnCfgBean;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VpnApiClient {
    public static OkHttpClient httpClient;
    /** The server list's own client, with its long timeouts. */
    public static OkHttpClient listClient;
    /**
     * Only one listener is held at a time. It is read when the response arrives, so a callback
     * cleared before then receives nothing.
     */
    public static HttpCallback listCallback;
    /** The ad-switch and server-list addresses; the system properties point them at another backend. */
    public static String configUrl = System.getProperty("vpn.cfg.baseUrl", "https://cfg.example/") + "vpn_cfg/vpn_cfg.json";
    public static String serverListUrl = System.getProperty("vpn.list.baseUrl", "https://api.example/") + ComUrl.GET_V3_LIST;

    public static void fetchConfig() {

        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        JSONObject json = new JSONObject();
        // A JSONException only skips the remaining keys; the request is still sent with whatever
        // was added.
        try {
            json.put("id", PreferenceHelper.getString("GA_ID"));
            json.put("ver", App.getVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(jsonType, String.valueOf(json));
        Request request = new Request.Builder()
                .url(configUrl)
                .post(body)
                .build();
        Log.d("==json", String.valueOf(json));
        if (httpClient == null) {
            createClient();
        }
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only printed, and the stored flags keep their previous values.
                System.out.println(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.code() == 200) {
                    try {
                        String json = null;
                        if (response.body() != null) {
                            json = response.body().string();
                        }
                        if (!TextUtils.isEmpty(json)) {
                            VpnCfgBean vpnCfgBean = JsonUtils.fromJson(json, VpnCfgBean.class);
                            // All six flags are overwritten on each 200 response with a non-empty
                            // body. A parse error is caught below and leaves every flag unchanged.
                            PreferenceHelper.putBoolean("IS_OPEN_CN_SERVER", vpnCfgBean.isIs_open_cn_server());
                            PreferenceHelper.putBoolean("IS_ENABLE_NATIVE_MAIN", vpnCfgBean.isIs_enable_native_main());
                            PreferenceHelper.putBoolean("IS_ENABLE_NATIVE_LAUNCHER", vpnCfgBean.isIs_enable_native_launcher());
                            PreferenceHelper.putBoolean("IS_ENABLE_NATIVE_STATUS", vpnCfgBean.isIs_enable_native_status());
                            PreferenceHelper.putBoolean("IS_ENABLE_NATIVE_WEB", vpnCfgBean.isIs_enable_native_web());
                            PreferenceHelper.putBoolean("IS_ENABLE_INTERSTITIAL", vpnCfgBean.isIs_enable_interstitial());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Closed for every status code, after the body has been read or skipped.
                response.close();
            }
        });
    }

    public static void createClient() {
        httpClient = new OkHttpClient();
    }

    public static void clearListCallback() {
        listCallback = null;
    }

    public static void fetchServerList(final String json) {
        if (listClient == null) {
            listClient = new OkHttpClient.Builder()
                    .connectTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS)
                    .build();
        }

        // The request body is an empty form; the json argument is not sent and is only passed
        // through to the callback.
        RequestBody formBody = new FormBody.Builder()
                .build();

        // The token header is the lowercase MD5 hex of a string holding the device's local date,
        // so it changes with the calendar day.
        Request request = new Request.Builder()
                .url(serverListUrl)
                .addHeader("token", VpnUtils.md5Hex("qc_" + VpnUtils.getCurrentDate() + "_vpn"))
                .post(formBody)
                .build();

        listClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listCallback != null) {
                    listCallback.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.code() == 200) {
                    try {
                        if (listCallback != null) {
                            // The response is closed right after this returns, so the callback
                            // must read the body inside onResponse. Anything it throws is printed
                            // and swallowed.
                            listCallback.onResponse(response, json);
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                } else if (listCallback != null) {
                    // Any non-200 status is reported as a failure, e.g. status 500 gives an
                    // IOException with the message "HTTP 500".
                    listCallback.onFailure(new IOException("HTTP " + response.code()));
                }
                response.close();
            }
        });
    }

    public static void setListCallback(HttpCallback callback) {
        listCallback = callback;
    }
}
