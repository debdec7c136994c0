// Stand-in for the Umeng share SDK's platform settings (no registry serves Umeng): keeps the QQ and
// WeChat keys the app hands it; the share itself is ShareAction's (no share service is reached).
package com.umeng.socialize;

public class PlatformConfig {

    private static String qqZoneAppId;
    private static String qqZoneAppKey;
    private static String weixinAppId;
    private static String weixinAppSecret;

    public static void setQQZone(String appId, String appKey) {
        qqZoneAppId = appId;
        qqZoneAppKey = appKey;
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}
