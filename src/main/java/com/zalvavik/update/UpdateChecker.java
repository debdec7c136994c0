/*
 * Makes one GET through Global's HTTP tool tagged REQUEST_VERSION and acts only in onResult. There
 * it compares the reply's versionCode with the installed one read from PackageManager. Confirming
 * the dialog passes the package URL to DownloadService as its "url" extra; nothing else is kept.
 */
package com.zalvavik.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.android.volley.ext.HttpCallback;
import com.hy.matt.utils.ToastUtil;
import com.selletec.driver.config.Global;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查更新：请求版本地址，回复为 {"state":1,"versionCode":2,"versionName":"1.1","url":"http://.../x.apk"}。
 * 服务端versionCode大于本机时弹框提示，确定后由DownloadService下载安装。
 */
public class UpdateChecker {

    private static final int REQUEST_VERSION = 1;

    /**
     * @param userStarted 用户在设置里手动检查时为true，已是最新版本时也提示
     */
    public static void checkForUpdates(final Activity activity, String versionUrl, final boolean userStarted) {
        Global.getHttpTools().get(versionUrl, null, new HttpCallback() {
            @Override
            public void onResult(String json, int requestCode) {
                try {
                    JSONObject version = new JSONObject(json);
                    // Any state other than 1 ends the check silently, even when the user started
                    // it.
                    if (version.getInt("state") != 1) {
                        return;
                    }
                    // Example: server 2 against installed 1 opens the dialog; 2 against 2 shows
                    // the toast only for a manual check.
                    if (version.getInt("versionCode") > getVersionCode(activity)) {
                        showUpdateDialog(activity, version.getString("versionName"), version.getString("url"));
                    } else if (userStarted) {
                        ToastUtil.showToastResId(R.string.update_already_latest);
                    }
                } catch (JSONException e) {
                    // A malformed reply or missing key only prints the trace; the user sees
                    // nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onBegin() {
            }

            // These empty callbacks mean a failed request also ends without any message.
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onLoading(long count, long current) {
            }
        }, REQUEST_VERSION);
    }

    private static void showUpdateDialog(final Activity activity, String versionName, final String apkUrl) {
        // The null listener on the later button just closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(activity.getString(R.string.update_message, versionName))
                .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(activity, DownloadService.class);
                        intent.putExtra("url", apkUrl);
                        activity.startService(intent);
                    }
                })
                .setNegativeButton(R.string.update_later, null)
                .show();
    }

    private static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // When the lookup fails, 0 makes any positive server code count as newer.
            return 0;
        }
    }
}
