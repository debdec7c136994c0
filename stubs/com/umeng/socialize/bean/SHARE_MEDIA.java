// Stand-in for the Umeng share SDK's platforms (no registry serves Umeng): the ones the app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * The SDK lists many more platforms than these three.
     */
    WEIXIN, WEIXIN_CIRCLE, QZONE
}
