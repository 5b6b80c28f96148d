/*
 * Holds a second set of shared constants: preference key names, chat and legal page URLs, and the
 * file name of the privacy policy text.
 */
package com.zentetro.tools.config;

public class ConstantV1 {

    // 用户ID
    public static final String USER_ID = "USER_ID";

    //facebook聊天界面
    public static final String URL_FACEBOOK = "https://www.facebook.com/";

    //whatsapp聊天界面
    public static final String URL_WHATSAPP = "https://www.whatsapp.com/";

    //messenger聊天界面
    public static final String URL_MESSENGER = "https://www.messenger.com/";

    //Privacy-policy
    public static final String URL_PRIVACY = "https://data.appsite.example/privacy.html";

    //Terms of Services
    public static final String URL_SERVICE = "https://data.appsite.example/services.html";

    //自动连接vpn
    public static final String AUTO_CONNECT_VPN = "AUTO_CONNECT_VPN";

    //当前轮询的上传时间
    public static final String CURRENT_UPLOAD_DURATION = "CURRENT_UPLOAD_DURATION";

    /**
     * This is a bare file name with no directory part.
     */
    public static final String PRIVACY_POLICY_FILE = "privacy_policy.txt";

    /**
     * Like the other keys here, this one holds its own name as its value.
     */
    public static final String VPN_USER_INFO = "VPN_USER_INFO";

}
