/*
 * Chooses where update packages are stored. getExternalCacheDir gives null without usable external
 * storage, and that null triggers the internal fallback.
 */
package com.zalvavik.update;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    /**
     * 安装包下载目录：有SD卡时用应用的外部缓存目录，否则用内部缓存目录（DownloadService会把文件改为644，安装器才能读取）
     */
    public static File getDownloadDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
