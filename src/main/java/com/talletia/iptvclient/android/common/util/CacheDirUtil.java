/*
 * Resolves a File for a named cache entry, choosing the app's external cache folder or its
 * internal one depending on OS level and storage state. getCacheFile delegates to ExternalCacheDir
 * on Froyo or later, otherwise to LegacyCacheDir, which builds the external path by hand. Both
 * fall back to context.getCacheDir() when external storage cannot be used, and both only join
 * folder path and name; no directory is created here.
 */
package com.talletia.iptvclient.android.common.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * 获取缓存路径
 */
public class CacheDirUtil {
	public static File getCacheFile(Context context, String cacheFileName) {
		return SdkVersion.isFroyoOrLater() ? ExternalCacheDir.getCacheFile(
				context, cacheFileName) : LegacyCacheDir.getCacheFile(context,
				cacheFileName);
	}

	/**
	 * Below API level 8
	 */
	public static class LegacyCacheDir {

		/**
		 * get the cache directory of the package in external storage
		 * <p>
		 * the path is: "/Android/data/packageName/cache/"
		 */
		public static File getExternalPackageCacheDir(Context context) {
			// This path is relative and is appended to the external storage root below, giving
			// <root>/Android/data/<package>/cache/.
			final String packagePath = "/Android/data/" + context.getPackageName()
					+ "/cache/";

			return new File(Environment.getExternalStorageDirectory().getPath()
					+ packagePath);
		}

		public static File getCacheFile(Context context, String cacheFileName) {
			// Find the dir where we might be able to store cache file...
			// externally if possible
			String cachePath;
			final boolean externalStorageAvailable = Environment
					.MEDIA_MOUNTED.equals(Environment
							.getExternalStorageState());
			if (externalStorageAvailable) {
				cachePath = getExternalPackageCacheDir(context).getPath();
			} else {
				cachePath = context.getCacheDir().getPath();
			}

			return new File(cachePath + File.separator + cacheFileName);
		}
	}

	/**
	 * API level 8+
	 */
	@TargetApi(9)
	public static class ExternalCacheDir {
		public static File getExternalCacheDir(Context context) {
			return context.getExternalCacheDir();
		}

		public static boolean isExternalRemovable() {
			// Before Gingerbread the removability check is skipped and storage counts as
			// removable, so only the mounted state decides availability in getCacheFile.
			return !SdkVersion.isGingerbreadOrLater()
					|| Environment.isExternalStorageRemovable();
		}

		public static File getCacheFile(Context context, String cacheFileName) {
			String cachePath = "";
			File externalCacheDir = getExternalCacheDir(context);
			if (externalCacheDir != null) {
				cachePath = externalCacheDir.getPath();
			}
			// External storage counts as usable when it is mounted, or when it is built in (not
			// removable) even if it is not reported as mounted.
			final boolean externalStorageAvailable = Environment
					.MEDIA_MOUNTED.equals(Environment
							.getExternalStorageState())
					|| !isExternalRemovable();
			// Falls back to the internal cache when external storage is unusable or
			// getExternalCacheDir returned null, so cachePath never stays empty.
			if (!externalStorageAvailable || externalCacheDir == null) {
				cachePath = context.getCacheDir().getPath();
			}

			return new File(cachePath + File.separator + cacheFileName);
		}
	}

	public static class SdkVersion {
		public static boolean isFroyoOrLater() {
			return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
		}

		public static boolean isGingerbreadOrLater() {
			return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
		}
	}
}
