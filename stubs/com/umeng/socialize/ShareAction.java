// Stand-in for the Umeng share SDK's share action (no registry serves Umeng); it plays the share board
// and the platforms' apps. open() shows a board of the platforms the app asked for; cancelling it
// reports onCancel. WeChat (friends or moments) returns to the app as WeChat does, by starting the
// app's <package>.wxapi.WXEntryActivity with what was shared in its extras (url, title, description,
// thumb); the WXCallbackActivity stand-in that screen extends then reports onResult. QQ zone reports
// onResult at once. With no WXEntryActivity in the app's manifest, WeChat's share reports onError.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i] == SHARE_MEDIA.QZONE ? "QQ空间"
                    : platforms[i] == SHARE_MEDIA.WEIXIN ? "微信" : "微信朋友圈";
        }
        // A plain dialog with fixed labels and title takes the place of the SDK's own share board.
        new AlertDialog.Builder(activity)
                .setTitle("选择要分享到的平台")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(platforms[which]);
                    }
                })
                .setNegativeButton("取消分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel(null);
                    }
                })
                .show();
    }

    private void share(final SHARE_MEDIA platform) {
        listener.onStart(platform);
        if (platform == SHARE_MEDIA.QZONE) {
            listener.onResult(platform);
            return;
        }
        // The SDK hands WeChat shares to the WeChat app; here the app's own WXEntryActivity is
        // started directly, so only that screen has to be in the manifest.
        Intent back = new Intent().setClassName(activity, activity.getPackageName() + ".wxapi.WXEntryActivity");
        if (activity.getPackageManager().resolveActivity(back, 0) == null) {
            listener.onError(platform, new ActivityNotFoundException(back.getComponent().getClassName()));
            return;
        }
        back.putExtra("url", web.toUrl());
        back.putExtra("title", web.getTitle());
        back.putExtra("description", web.getDescription());
        back.putExtra("thumb", web.getThumbImage() == null ? null : web.getThumbImage().toUrl());
        back.putExtra("result", new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                listener.onResult(platform);
            }
        });
        activity.startActivity(back);
    }
}
