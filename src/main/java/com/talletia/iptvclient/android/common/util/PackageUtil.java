/*
 * Two ways to test whether a package is installed. One asks PackageManager for its application
 * info and treats the not-found error as false; the other scans the full installed-package list.
 */
package com.talletia.iptvclient.android.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.List;

public class PackageUtil {
    public PackageUtil() {
    }

    public static boolean isPackageInstalled(Context context, String packagename) {
        boolean flag = true;
        try {
            if (packagename == null || TextUtils.isEmpty(packagename)) {
                flag = false;
                return flag;
            } else {
                PackageManager packageManager = context.getPackageManager();
                // Only the lookup's success matters; the returned info is ignored, and a missing
                // package throws NameNotFoundException, caught below as false.
                packageManager.getApplicationInfo(packagename, 8192);
                return flag;
            }
        } catch (PackageManager.NameNotFoundException e) {
            flag = false;
            return flag;
        }
    }

    public static boolean hasInstalledPackage(Context context, String packageName) {
        PackageManager pManager = context.getPackageManager();
        List packageInfoList = pManager.getInstalledPackages(0);

        for (int i = 0; i < packageInfoList.size(); ++i) {
            PackageInfo pInfo = (PackageInfo) packageInfoList.get(i);
            // A null packageName never matches, so the scan returns false.
            if (packageName != null && pInfo.packageName.equals(packageName)) {
                return true;
            }
        }

        return false;
    }
}
