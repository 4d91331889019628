/*
 * Caches objects by key in one static map shared by all callers, and mirrors serializable values
 * to one file per key under the app's cache folder. put writes to both places. getAsObject looks
 * in memory first and, on a miss, reads the file and keeps the result in memory. All access is
 * synchronized on the class.
 */
package com.video.androidsdk.service.cache;

import android.content.Context;

import com.video.androidsdk.SDKMgr;
import com.video.androidsdk.log.LogEx;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Cache of objects by key: kept in memory while the app runs and, for serializable values, in the
 * app's cache folder ("sdkcache"), so a value put in one run is read back in the next.
 */
public class SDKCacheMgr {

    private static final String TAG = "SDKCacheMgr";
    /**
     * Lives as long as the process and is checked before any file, so once a key is in memory its
     * file is not read again.
     */
    private static final Map<String, Object> memory = new HashMap<String, Object>();

    public static synchronized void put(String key, Object value) {
        if (key == null) {
            return;
        }
        memory.put(key, value);
        File file = getFile(key);
        if (file == null) {
            return;
        }
        // A non-serializable value removes any file left by an earlier put of the same key, so a
        // later run does not read back an old value.
        if (!(value instanceof Serializable)) {
            file.delete();
            return;
        }
        try (FileOutputStream fout = new FileOutputStream(file);
             ObjectOutputStream out = new ObjectOutputStream(fout)) {
            out.writeObject(value);
        } catch (Exception e) {
            // A value holding unserializable parts stays in memory only.
            LogEx.w(TAG, "put " + key + " not written: " + e);
            // Deleting the partly written file keeps a later run from reading half an object.
            file.delete();
        }
    }

    public static synchronized Object getAsObject(String key) {
        if (key == null) {
            return null;
        }
        // containsKey is used rather than a null check, so a key put with null returns null
        // without looking at the file.
        if (memory.containsKey(key)) {
            return memory.get(key);
        }
        File file = getFile(key);
        if (file == null || !file.exists()) {
            return null;
        }
        try (FileInputStream fin = new FileInputStream(file);
             ObjectInputStream in = new ObjectInputStream(fin)) {
            Object value = in.readObject();
            memory.put(key, value);
            return value;
        } catch (Exception e) {
            LogEx.w(TAG, "getAsObject " + key + " unreadable: " + e);
            return null;
        }
    }

    /**
     * Returns null when there is no application context or the folder cannot be made; callers then
     * keep values in memory only.
     */
    private static File getFile(String key) {
        Context context = SDKMgr.getApplicationContext();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "sdkcache");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
