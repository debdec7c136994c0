/*
 * Runs once per process at startup: it sets up shared app state, social platform keys, location
 * and map services, and then crash reporting, in that fixed order inside onCreate.
 */
package com.selletec.driver.app;

import android.app.Application;

import com.baidu.location.service.LocationService;
import com.baidu.location.service.WriteLog;
import com.baidu.mapapi.SDKInitializer;
import com.selletec.driver.config.Global;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.PlatformConfig;

public class MyApplication extends Application {

    public LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs first so that Global's preferences, HTTP tools and saved user are set before any
        // later code reads them through its getters.
        Global.init(this);
        initSocialPlatforms();
        initLocationAndMap();

        // Fixed at false, so crash reporting is always set up in its non-debug mode.
        final boolean isDebug = false;

        //Bugly SDK init
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", isDebug);
    }

    private void initSocialPlatforms() {
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }

    private void initLocationAndMap() {
        /***
         * 初始化定位sdk，建议在Application中创建
         */
        locationService = new LocationService(getApplicationContext());
        WriteLog.getInstance().init();
        SDKInitializer.initialize(getApplicationContext());
    }

}
