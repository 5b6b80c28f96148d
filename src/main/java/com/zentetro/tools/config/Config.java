/*
 * Collects interstitial and native ad unit ids along with a preload limit. Each placement has one
 * test id, marked by the comments above it, and three numbered live ids.
 */
package com.zentetro.tools.config;

public class Config {

    //测试Interstitial 插页 id
    public static final String admob_interstitial_test = "ca-app-pub-3940256099942544/1033173712";
    //正式Intersitial id
    public static final String admob_interstitial_unit_01 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String admob_interstitial_unit_02 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String admob_interstitial_unit_03 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    //测试native 原生 id
    public static final String admob_native_test = "ca-app-pub-3940256099942544/2247696110";
    //正式native id
    public static final String admob_native_main_unit_01 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String admob_native_main_unit_02 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String admob_native_main_unit_03 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Native units are split by screen: main, interstitial-style, report and web, with three each.
     */
    public static final String admob_native_interstitial_unit_01 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String admob_native_interstitial_unit_02 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String admob_native_interstitial_unit_03 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String admob_native_report_unit_01 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String admob_native_report_unit_02 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String admob_native_report_unit_03 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String admob_native_web_unit_01 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String admob_native_web_unit_02 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String admob_native_web_unit_03 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    // 广告预加载的最长时间（毫秒）
    public static int max_ad_preload_time = 5000;

}
