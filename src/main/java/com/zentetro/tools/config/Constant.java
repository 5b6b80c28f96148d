/*
 * Gathers the app's shared constants in a holder class that cannot be instantiated: preference
 * keys that mostly hold their own name, fixed URLs, an OpenVPN client configuration template,
 * connection state texts, ad switch keys and small numeric limits. Every field is static and
 * final, so a reader can rely on each value staying fixed at runtime.
 */
package com.zentetro.tools.config;

import android.annotation.SuppressLint;

/**
 * 公用常量类
 */
public final class Constant {

    /**
     * The constructor is private, so the class can only be used through its static fields.
     */
    private Constant() {
    }

    /**
     * Keys like this one hold their own name as their value. Changing the value would stop it
     * matching entries that were written under the old key.
     */
    public static final String PACKAGE_LIST = "PACKAGE_LIST";
    public static final String STRING_ONE = "1";
    public static final String STRING_TWO = "2";

    /**
     * These are named small integers; INT_THERE is the one that holds 3.
     */
    public static final int INT_ZERO = 0;
    public static final int INT_ONE = 1;
    public static final int INT_TWO = 2;
    public static final int INT_THERE = 3;
    public static final int INT_FOUR = 4;
    public static final int INT_FIVE = 5;
    public static final int INT_SIX = 6;

    /**
     * The map link uses the public Maps URL scheme with map_action=map, which opens a plain map
     * view with no search and no pin.
     */
    public static final String GOOGLE_MAP_URL = "https://www.google.com/maps/@?api=1&map_action=map";

    public static final String IV = "YOUR_IV_";
    public static final String KEY = "YOUR_KEY";


    public static final String OVPN_KEY = "OVPNKEY_";
    public static final String OVPN_IV = "OVPN_IV_";

    @SuppressLint("SdCardPath")
    public static final String CACHE_FILE_DIR = "/data/user/0/com.zentetro.tools/files/free_vpn/";


    public static final String GA_ID = "GA_ID";

    public static final String VPN_CFG = "VPN_CFG";
    public static final String VPN_CFG_URL = "https://dc.appvendor.example/vpn_cfg/vpn_cfg.json";

    public static final String AGREE_PRIVATE_POLICY = "AGREE_PRIVATE_POLICY";
    public static final String PRIVACY_PROTOCOL = "https://appvendor.example/privacy.txt";

    public static final String DOWNLOAD_URL = "DOWNLOAD_URL";
    public static final String AUTO_LOGIN = "AUTO_LOGIN";

    public static final String IS_API_VER_CHANGE = "IS_API_VER_CHANGE";
    /**
     * The version is held as a string, so numeric comparison needs parsing first.
     */
    public static final String API_VERSION = "99999";
    public static final String UPDATE_NUM = "UPDATE_NUM";
    public static final String APP_VERSION = "APP_VERSION";

    public static final String DURATION_TIME = "DURATION_TIME";


    public static final String APP_URL = "https://vapi.appvendor.example/";


    public static final String CONTACT_US = "NJICCgW5tWafX1t/IZgjGZv+q9lKZOKqPK+WODcqqfXTf0VDZTl80/nDYBvDDwsCxbmEB5wKeyc=";

    public static final String APP_NAME = "freevpnjko";
    public static final String QUICK_VPN = "quick_vpn";
    public static final String QC_ = "qc_";
    public static final String _VPN = "_vpn";
    public static final String FIRST_OPEN_APP = "FIRST_OPEN_APP";
    public static final String ASSETS_NAME = "60c0822b7d43c.o";

    /**
     * The referrer query is URL-encoded (%3D for =, %26 for &), so it travels as the value of one
     * referrer parameter instead of splitting into separate ones.
     */
    public static final String APP_DOWNLOAD_URL = "https://play.google.com/store/apps/details?id=com.quickvpn.tools&referrer=utm_source%3Dgoogle%26utm_medium%3Dshare%26anid%3Dadmob";

    public static final String LAST_URL = "LAST_URL";

    public static final String SELECTED_POSITION = "0";
    public static final String ENABLE_PROTOCOL_LIST = "ENABLE_PROTOCOL_LIST";
    // 已开启快速连接数目
    public static final String ENABLE_QUICK_START_LIST = "ENABLE_QUICK_START_LIST";

    /**
     * This is the OpenVPN client configuration text, with one directive per line, each ending in a
     * newline. It sets a tun device over UDP and uses 0 buffer sizes, which leave the sizes to the
     * system. It retries host resolution without end, keeps the key and the tun across restarts,
     * and requires the peer certificate to be marked as a server. It uses SHA512 HMAC, the
     * AES-256-CBC cipher and key-direction 1. Wrapping block-outside-dns in setenv opt lets
     * clients that do not know the option ignore it.
     */
    public static final String VPN_STRING = "" +
            "client\n" +
            "dev tun\n" +
            "proto udp\n" +
            "sndbuf 0\n" +
            "rcvbuf 0\n" +
            "remote 00.000.000.000 0000\n" +
            "resolv-retry infinite\n" +
            "nobind\n" +
            "persist-key\n" +
            "persist-tun\n" +
            "remote-cert-tls server\n" +
            "auth SHA512\n" +
            "cipher AES-256-CBC\n" +
            "setenv opt block-outside-dns\n" +
            "key-direction 1\n" +
            "verb 3\n";

    // 服务器列表
    public static final String SERVER_LIST = "SERVER_LIST";
    // 开启服务器连接的状态
    public static final String CONNECTED_NUM = "CONNECTED_NUM";
    // 开启服务器连接的状态
    public static final String CONNECT_NUM = "CONNECT_NUM";
    // 国家code
    public static final String COUNTRY_CODE = "COUNTRY_CODE";
    // 国家name
    public static final String COUNTRY_NAME = "COUNTRY_NAME";
    // 国家sever
    public static final String COUNTRY_SERVER_CODE = "COUNTRY_SERVER_CODE";

    // 协议是否已接受
    public static final String IS_ACCEPT_PROROCOL = "IS_ACCEPT_PROROCOL";

    public static final String TOKEN = "TOKEN";
    // 待上传的包名
    public static final String PACKAGE_NAME_PERMISSION = "PACKAGE_NAME_PERMISSION";
    public static final String RATE_ID = "RATE_ID";
    //是否开启中国服务器
    public static final String IS_OPEN_CN_SERVER = "IS_OPEN_CN_SERVER";
    //是否全选
    public static final String IS_SELECT_ALL = "IS_SELECT_ALL";

    //是否启动中国dns
    public static final String CN_ENABLED = "CN_ENABLED";
    // 当前次数
    public static final String CURRENT_COMMENT_NUM = "CURRENT_COMMENT_NUM";
    public static final String FIRST_PERMISSIONS = "FIRST_PERMISSIONS";

    public static final int MAX_AD_SKIP_TIME = 5000;

    public static final String PROXY_ALL_APPS = "PROXY_ALL_APPS";

    public static final String DOWNLOAD_FINISH = "Set-DOWNLOAD_FINISH";
    public static final String DOWNLOAD_FINISH_FAIL = "Set-DOWNLOAD_FINISH_FAIL";
    public static final String SET_REFRESH = "Set-REFRESH";

    /**
     * This is HTTP 200 kept as a string, for comparison with textual status codes.
     */
    public static final String RES_SUCCRESS = "200";
    /**
     * The value is the HTTP response header name that carries cookies.
     */
    public static final String SET_COOKIES = "Set-Cookie";
    /**
     * Because this is a compile-time true, any branch on it is settled at build time.
     */
    public static final boolean openvpn3 = true;
    public static final String RATE = "CANCEL_RATE";
    public static final String CANCEL_SHARE = "CANCEL_SHARE";
    public static final String CONFIRM_SHARE = "CONFIRM_SHARE";
    public static final String CANCEL_RATING = "CANCEL_RATING";
    public static final String CONFIRM_RATING = "CONFIRM_RATING";
    public static final String CURRENT_IP = "CURRENT_IP";
    public static final String CURRENT_PORT = "CURRENT_PORT";
    public static final String CURRENT_SERVER_NAME = "CURRENT_SERVER_NAME";
    public static final String CURRENT_FILE_NAME = "CURRENT_FILE_NAME";
    public static final String CURRENT_RECORD_TIME = "CURRENT_RECORD_TIME";
    public static final String DURATION = "DURATION";
    public static final String CN = "CN";
    /**
     * These are connection state texts. A string compared against them must match exactly,
     * including case, spacing and the parenthesised protocol.
     */
    public static final String RECONNECTING = "Reconnecting";
    public static final String TCP_CONNECT = "Connecting (TCP)";
    public static final String NONERWORK = "Waiting for usable network";
    public static final String RESOLVE = "Resolving host names";
    public static final String WAIT = "Waiting for server reply";
    public static final String GET_CONFIG = "Getting client configuration";
    public static final String ASSIGN_IP = "Assigning IP addresses";
    public static final String ADD_ROUTES = "Adding routes";
    public static final String AUTH = "Authenticating";
    public static final String AUTH_PENDING = "Authentication pending";
    public static final String CONNECTED = "Connected";
    public static final String CONNECTING = "Connecting";
    public static final String NOPROCESS = "No process running";
    public static final String DISCONNECTED = "Disconnect";
    public static final String EXITING = "Exiting";
    public static final String CONFIGRATION = "building_configration";

    public static final int RATING_01 = 10;
    public static final int RATING_02 = 20;
    public static final int RATING_03 = 30;

    /**
     * The ad switch keys are one master key plus one key per placement: main, interstitial, server
     * status, web and launcher.
     */
    public static final String AD_ENABLED = "AD_ENABLED";
    //主页原生广告是否开启
    public static final String IS_ENABLE_NATIVE_MAIN = "IS_ENABLE_NATIVE_MAIN";
    //插页广告是否开启
    public static final String IS_ENABLE_INTERSTITIAL = "IS_ENABLE_INTERSTITIAL";
    //服务器检测页面广告是否开启
    public static final String IS_ENABLE_NATIVE_STATUS = "IS_ENABLE_NATIVE_STATUS";
    //网页加载页广告是否开启
    public static final String IS_ENABLE_NATIVE_WEB = "IS_ENABLE_NATIVE_WEB";
    //启动页广告是否开启
    public static final String IS_ENABLE_NATIVE_LAUNCHER ="IS_ENABLE_NATIVE_LAUNCHER";
    public static final String LIST_LENGTH ="LIST_LENGTH";
}
