/*
 * Stores string values, including offline DRM key set ids, in one private SharedPreferences file.
 * A single lazily created instance is shared through getInstance, and init must be called with a
 * context before use. Until then, writes and removals return false and reads yield the default.
 * Values are written with commit, which returns whether the write reached storage.
 */
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.exoplayer2.ExoplayerLogEx;

public class SharedPreferenceHelper {


    private static final String TAG = "SharedPreferenceHelper";
    private static SharedPreferenceHelper mSharePreferenceHelper;

    private SharedPreferences mSharedPreferences;
    private Context mContext;

    /**
     * Double-checked creation under the class lock.
     */
    public static SharedPreferenceHelper getInstance() {
        if (mSharePreferenceHelper == null) {
            synchronized (SharedPreferenceHelper.class) {
                if (mSharePreferenceHelper == null) {
                    mSharePreferenceHelper = new SharedPreferenceHelper();
                }
            }

        }
        return mSharePreferenceHelper;
    }

    private SharedPreferenceHelper() {

    }

    public void init(Context context) {
        // Keeps the application context so the helper does not hold on to a shorter-lived context
        // such as an activity.
        this.mContext = context.getApplicationContext();
        mSharedPreferences = mContext.getSharedPreferences("exo.drmfile", Context.MODE_PRIVATE);
    }

    public byte[] getOfflineKeySetId(String keyId) {
        String offlineKeySetId = getSharedPreference(keyId, "");
        // A missing or an empty value both yield null; otherwise the string is turned into bytes
        // with the platform default charset.
        return TextUtils.isEmpty(offlineKeySetId) ? null : offlineKeySetId.getBytes();
    }

    public boolean writeSharedPreference(String key, String value) {
        ExoplayerLogEx.d(TAG, "key is " + key);
        boolean result = false;
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(key, value);
            result = editor.commit();
        }
        return result;
    }

    private String getSharedPreference(String key, String defValue) {
        ExoplayerLogEx.d(TAG, "key is " + key);
        if (mSharedPreferences != null) {
            return mSharedPreferences.getString(key, defValue);
        } else {
            return defValue;
        }
    }

    /**
     * Removes the entry for the key, after which getOfflineKeySetId returns null for it.
     */
    public boolean releaseLicense(String key) {
        ExoplayerLogEx.d(TAG, "key is " + key);
        boolean result = false;
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.remove(key);
            result = editor.commit();
        }
        return result;
    }

}
