/*
 * Holds process-wide static state: HTTP and bitmap helpers, the preferences store, the logged-in
 * user, the last location, a weak link to the main screen and order values. init must run once
 * with the Application before any getter is used, because every helper field stays null until
 * then. init also has GeTui read the push credentials from manifest meta-data.
 */
package com.selletec.driver.config;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.volley.ext.tools.BitmapTools;
import com.android.volley.ext.tools.HttpTools;
import com.baidu.location.BDLocation;
import com.selletec.driver.enity.NearOrder;
import com.selletec.driver.enity.UserInfoEntity;
import com.selletec.driver.ui.activity.MainActivity;
import com.selletec.driver.utils.ImageToastUtil;
import com.selletec.driver.utils.SharedConfig;
import com.selletec.driver.utils.SoundUtil;
import com.hy.matt.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class Global
{
    public static final String TAG = Global.class.getSimpleName();

    private static HttpTools httpTools;
    private static BitmapTools bitmapTools;
    private static SharedPreferences sharedPreferences;
    public static UserInfoEntity.UserEntity userEntity = null;
    public static BDLocation lastLocation;

    /**
     * A weak reference lets the main activity be garbage-collected after it is destroyed, so get()
     * can return null. The field itself is also null until it is assigned, and callers must check
     * both.
     */
    public static WeakReference<MainActivity> mainActivityRef;
    
    public static boolean autoLoggedIn = false;
    /**
     * Marks for the member page, which shows the nickname and the avatar again once when set:
     * after a change in my info and at logout.
     */
    public static boolean refreshNickname = true;
    public static boolean refreshAvatar = true;

    public static NotificationManager notificationManager;

    public static String weekOrderCount = "";
    public static String weekRevenue = "";
    public static boolean farePaid = false;
    public static NearOrder nearOrder;
    public static String currentBillId;
    /**
     * Not created here, so it stays null until a list is assigned to it.
     */
    public static List<String> shownOrderIds;

    public static class GeTui
    {
        public static String pushAppId;
        public static String pushAppSecret;
        public static String pushFallbackKey = "YOUR_PUSH_KEY";
        public static String pushAppKey;

        // Reads the push service credentials from the application's manifest meta-data
        public static void loadPushConfig(Context context)
        {
            String pkgName = context.getApplicationContext().getPackageName();
            try
            {
                ApplicationInfo appinfo = context.getPackageManager()
                        .getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
                // metaData is null when the manifest declares no meta-data entries, and in that
                // case the push fields keep their earlier values.
                if (appinfo.metaData != null)
                {
                    pushAppId = appinfo.metaData.getString("PUSH_APPID");
                    pushAppSecret = appinfo.metaData.getString("PUSH_APPSECRET");
                    // Read through get() and toString() because Bundle.getString returns null when
                    // the stored value is not a String. That happens for a manifest value made
                    // only of digits, which is stored as a number.
                    pushAppKey = null != appinfo.metaData.get("PUSH_APPKEY") ? appinfo.metaData.get("PUSH_APPKEY").toString() : null;
                }
            }
            catch (PackageManager.NameNotFoundException e)
            {
                // On failure the stack trace is printed and the push fields are left unchanged.
                e.printStackTrace();
            }
        }
    }

    public static HttpTools getHttpTools()
    {
        return httpTools;
    }

    public static void init(Application application)
    {
        sharedPreferences = new SharedConfig(application).getPreferences();
        userEntity = UserInfoEntity.loadSavedUser();

        httpTools = new HttpTools(application);
        HttpTools.init(application.getApplicationContext());
        bitmapTools = new BitmapTools(application);

        SoundUtil.loadSounds(application.getApplicationContext());
        GeTui.loadPushConfig(application);
        ToastUtil.init(application);
        ImageToastUtil.init(application);
    }
    
    
    public static BitmapTools getBitmapTools()
    {
        return bitmapTools;
    }
    
    public static SharedPreferences getSharedPreferences()
    {
        return sharedPreferences;
    }
    
    /**
     * Returns a new Editor on each call, and changes take effect only after commit or apply on
     * that same editor. Throws NullPointerException if init has not run.
     */
    public static SharedPreferences.Editor getEditor()
    {
        return sharedPreferences.edit();
    }
    
}
