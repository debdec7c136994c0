/*
 * Downloads the file named by the intent's "url" extra on the IntentService worker thread, saves
 * it to the app's download directory, then opens the package installer on it. onCreate builds a
 * main-thread Handler first, so showMessage can post toast text from the worker. onHandleIntent
 * creates the notification manager and builder that updateProgressNotification reuses, so that
 * method only works during a download. Progress and final status share notification id 0, so each
 * post replaces the last.
 */
package com.zalvavik.update;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载应用，并修改下载进度，安装
 *
 */
public class DownloadService extends IntentService {

    /**
     * Used both as the worker thread's name and as the log tag.
     */
    public static final String tag = DownloadService.class.getSimpleName();

    /**
     * Bound to the main looper because it is created in onCreate, so toasts are shown on the UI
     * thread.
     */
    protected Handler handler;

    private NotificationManager notificationManager;

    private NotificationCompat.Builder notificationBuilder;

    public DownloadService() {
        // Passes the name to IntentService, which uses it for its worker thread.
        super(tag);
    }

    /**
     * 构建安装apk的intent
     */
    private Intent createInstallIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // This flag is needed because the activity is started from a service context rather than
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 更新通知栏的进度提示信息
     */
    private void updateProgressNotification(int percent) {
        // Progress is measured against a fixed maximum of 100, so percent is expected to be
        // between 0 and 100.
        notificationBuilder
                .setContentText(getString(R.string.download_progress, percent))
                .setProgress(100, percent, false);

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(), 0);
        notificationBuilder.setContentIntent(contentIntent);

        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * 把int类型的提示信息转换为传出去
     */
    protected void showMessage(int messageResId) {
        String message = getString(messageResId);

        Message msg = Message.obtain();
        // 1 is the only what value the handler acts on; any other value is ignored.
        msg.what = 1;
        msg.obj = message;

        handler.sendMessage(msg);
    }

    /**
     * 用handler输出提示信息
     */
    @Override
    public void onCreate() {
        super.onCreate();

        handler = new Handler() {     /*显示Toast提示信息*/
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    Toast.makeText(DownloadService.this, (String) msg.obj, Toast.LENGTH_LONG).show();
                }
            }
        };
    }

    /**
     * 下载软件
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        // Intents are handled one at a time, so rebuilding these fields per download never
        // overlaps with a running one.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);

        String title = getString(getApplicationInfo().labelRes);
        int icon = getApplicationInfo().icon;

        notificationBuilder /*构建通知栏*/
                .setContentTitle(title) /*设置标题*/
                .setSmallIcon(icon);  /*设置图标*/

        // If the extra is missing, the URL constructor throws, and the catch turns that into a
        // failure toast.
        String url = intent.getStringExtra("url");

        FileOutputStream fos = null;
        InputStream is = null;

        showMessage(R.string.downloading_please_waiting);   /*显示Toast提示信息*/

        try {   /*根据连接创建连接并连接*/
            URL downloadUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) downloadUrl.openConnection();

            connection.setRequestMethod("GET");
            connection.setDoOutput(false);
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");

            connection.connect();

            // This is -1 when the server sends no length; then percent stays 0 and no progress
            // update is ever posted.
            long total = connection.getContentLength();   /*获取文件的长度*/

            is = connection.getInputStream();

            // The file name is the text after the last '/', so ".../files/app.apk" is saved as
            // "app.apk".
            File apkFile = new File(StorageUtils.getDownloadDirectory(DownloadService.this), url.substring(url.lastIndexOf("/") + 1));   /*下载安装包的路径*/
            fos = new FileOutputStream(apkFile);

            int count = 0;
            long downloaded = 0;
            byte[] buffer = new byte[1024 * 10];

            int oldPercent = 0;
            while ((count = is.read(buffer)) != -1) {
                downloaded += count;
                fos.write(buffer, 0, count);
                // Multiplying as a long avoids int overflow. For example, 30,000 of 2,000,000
                // bytes gives 3,000,000 / 2,000,000 = 1, that is 1%.
                int percent = total > 0 ? (int) (downloaded * 100 / total) : 0;   /*计算一下下载的百分比*/
                // The notification is reposted only when the whole-number percent changes, which
                // means at most about 100 posts per download.
                if (percent != oldPercent)   /*每下载完成1%就通知任务栏进行修改下载进度*/ {
                    updateProgressNotification(percent);
                    oldPercent = percent;
                }
            }
            showMessage(R.string.download_success);

            String command[] = {"chmod", "644", apkFile.toString()};  /*下载完成后更改文件的权限*/
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.start();

            // A maximum and progress of 0 remove the progress bar from the notification.
            notificationBuilder
                    .setContentText(getString(R.string.download_success))
                    .setProgress(0, 0, false);

            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(), 0);
            notificationBuilder.setContentIntent(contentIntent);
            Notification notification = notificationBuilder.build();
            // Auto-cancel lets a tap clear the finished notification.
            notification.flags = Notification.FLAG_AUTO_CANCEL;

            notificationManager.notify(0, notification);

            startActivity(createInstallIntent(apkFile));

        } catch (Exception e) {
            Log.e(tag, "download apk file error", e);
            showMessage(R.string.download_failure);
        } finally {
            // Both streams are closed whether or not the download succeeded; errors from closing
            // are only printed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
