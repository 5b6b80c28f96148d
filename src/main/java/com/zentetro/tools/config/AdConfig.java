/*
 * Holds the ad unit ids the app requests, as public string constants grouped by placement:
 * rewarded, native, app-open, banner and full-screen native login units, plus one rewarded test
 * unit. Nothing here is computed, so callers read the fields directly.
 */
package com.zentetro.tools.config;

public class AdConfig {
    //正式reward id
    public static final String reward_watch_ads_01 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * The _01, _02 and _03 suffixes give three units per placement, and each value is set on its
     * own, so editing one leaves the others as they are.
     */
    public static final String reward_watch_ads_02 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String reward_watch_ads_03 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    //正式native id
    public static final String native_watch_ads_01 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String native_watch_ads_02 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String native_watch_ads_03 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    //开屏 id
    public static final String app_open_01 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    //banner ads
    public static final String banner_main_01 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Banner ids come one per screen-named slot instead of in numbered groups of three.
     */
    public static final String banner_time_remaining_01 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String banner_invite_friends_01 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    //login native ads
    public static final String native_full_login_ads_01 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String native_full_login_ads_02 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String native_full_login_ads_03 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    // test ads
    public static final String reward_watch_ads_test = "ca-app-pub-3940256099942544/5224354917";
}
