/*
 * Holds the ad platform credentials, app name, app token and ad position IDs as static constants.
 * MiSDK reads BANNER_POS_ID, INNER_POS_ID and VIDEO_POS_ID when it builds each ad object.
 */
package org.cocos2dx.javascript;

/**
 * 联运APP基本配置。
 */
public class APPConfig {
    // APPID/APPKEY/APPSECRET
    // 请到广告平台查看
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    public static final String APP_NAME = "开心水果大师";

    public final static String APP_TOKEN = "fake_app_token";

    //广告POSID
    public static final String BANNER_POS_ID = "YOUR_BANNER_POS_ID";
    public static final String INNER_POS_ID = "YOUR_INNER_POS_ID";
    public static final String OPEN_POS_ID = "YOUR_OPEN_POS_ID"; //用不到
    public static final String VIDEO_POS_ID = "YOUR_VIDEO_POS_ID";
}
