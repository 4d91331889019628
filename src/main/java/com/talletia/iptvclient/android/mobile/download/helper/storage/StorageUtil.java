/*
 * Resolves the download folder in app-specific storage and formats free and total space as
 * readable strings. getStoragePath falls back to internal storage when no external folder is
 * given; the size helpers give zero for a null or missing file, and totals use StatFs with
 * File.getTotalSpace as fallback.
 */
package com.talletia.iptvclient.android.mobile.download.helper.storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import com.talletia.iptvclient.android.common.BaseApp;

import java.io.File;

/**
 * Download folders and their sizes: type 0 the phone's own storage, 1 the SD card (external
 * storage).
 */
public class StorageUtil {

    /** The download folder of the storage type (created when missing). */
    public static String getStoragePath(Context context, int type) {
        File base = null;
        // Only type 1 tries external storage; any other value, such as 3, uses the internal
        // folder.
        if (type == 1) {
            base = context.getExternalFilesDir(null);
        }
        // getExternalFilesDir returns null when shared storage isn't available, so the SD choice
        // then ends up on internal storage.
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "download");
        // The result of mkdirs isn't checked; the path is returned either way.
        dir.mkdirs();
        return dir.getPath();
    }

    public static String getAvailableSize(File file) {
        if (file == null || !file.exists()) {
            return format(0);
        }
        return format(file.getUsableSpace());
    }

    public static long getAvailableBytes(File file) {
        return file == null || !file.exists() ? 0 : file.getUsableSpace();
    }

    public static String getSdTotalSize() {
        File dir = Environment.getExternalStorageDirectory();
        return format(dir == null ? 0 : totalOf(dir));
    }

    public static String getRomTotalSize() {
        return format(totalOf(Environment.getDataDirectory()));
    }

    private static long totalOf(File dir) {
        try {
            StatFs stat = new StatFs(dir.getPath());
            // Block count times block size gives bytes: 1000 blocks of 4096 bytes give 4,096,000.
            return stat.getBlockCountLong() * stat.getBlockSizeLong();
        } catch (Exception e) {
            return dir.getTotalSpace();
        }
    }

    private static String format(long bytes) {
        Context context = BaseApp.getContext();
        if (context == null) {
            // Without a context the size is whole mebibytes, rounded down: 5,500,000 bytes gives
            // "5MB".
            return bytes / (1024 * 1024) + "MB";
        }
        return Formatter.formatFileSize(context, bytes);
    }
}
