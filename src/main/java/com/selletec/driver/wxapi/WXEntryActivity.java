/*
 * Receives WeChat callbacks by inheriting all behavior from the social SDK's callback activity.
 */
package com.selletec.driver.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
