package com.talletia.fragmentlib.publicbaseclass.skinloader;

import android.content.Context;

import java.io.File;

/**
 * Shared skin state: the folder that holds the downloadable skin files and the name of the skin
 * in use ("white.skin" or "black.skin").
 */
public class SkinConstants {
    /** Folder holding the *.skin files; set by init. */
    public static String skinDir = "";
    /** Name of the skin file in use; empty for the built-in look. */
    public static String currentSkin = "";

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        File dir = context.getExternalFilesDir("skin");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "skin");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        skinDir = dir.getAbsolutePath();
    }
}
