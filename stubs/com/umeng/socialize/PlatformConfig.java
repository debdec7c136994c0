// Stand-in for the Umeng share SDK's platform settings (no registry serves Umeng): the app hands it
// its QQ and WeChat keys at start-up; with no share service to reach, they are not needed.
package com.umeng.socialize;

public class PlatformConfig {

    /**
     * Both bodies are empty, so the keys are dropped; the SDK keeps them for its later shares.
     */
    public static void setQQZone(String appId, String appKey) {
    }

    public static void setWeixin(String appId, String appSecret) {
    }
}
