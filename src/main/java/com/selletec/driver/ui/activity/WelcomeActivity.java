/*
 * Shows a splash for one second, then routes first-time users to the guide, returning users with
 * stored credentials to the main screen and everyone else to login. It also starts the push SDK at
 * creation and reports page start and end to the analytics agent on resume and pause.
 */
package com.selletec.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.selletec.driver.R;
import com.selletec.driver.config.Global;
import com.selletec.driver.ui.activity.login.LoginActivty;
import com.hy.matt.utils.LogUtils;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

public class WelcomeActivity extends Activity {

    public static final String logTag = WelcomeActivity.class.getSimpleName();
    /**
     * Read once from the guide preference in onCreate; false until the guide has been opened.
     */
    boolean isGuideShown;

    public void initPushSdk() {
        LogUtils.logInfo(logTag, "initializing getui sdk...");
        PushManager.getInstance().initialize(this.getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        //        判断是否显示引导页
        isGuideShown = Global.getSharedPreferences().getBoolean("guide", false);

        /**
         * 延迟1秒
         */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.logInfo(logTag, "电话号码：" + Global.userEntity.getMobile());

                // The routing runs 1000 ms after onCreate, and every branch finishes this screen
                // so back does not return to it.
                Intent intent;
                if (!isGuideShown) {
                    intent = new Intent(WelcomeActivity.this, ViewFlipperActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    if (!"".equals(Global.userEntity.getMobile()) && !"".equals(Global.userEntity.getPassword())) {
                        intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    } else {
                        intent = new Intent(WelcomeActivity.this, LoginActivty.class);
                    }
                    startActivity(intent);
                    finish();
                }


            }
        }, 1000);

        // Runs at once, without waiting for the delayed routing.
        initPushSdk();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Page end is reported before the session pause, the reverse of the order used in
        // onResume.
        MobclickAgent.onPageEnd(logTag);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(logTag);
        MobclickAgent.onResume(this);
    }
}
