/*
 * File helpers around the external-storage folder posDir. saveBitmap writes a JPEG there, first
 * creating the folder through fileExists and createSdDir when it is missing. deleteRecursive
 * removes a file or a whole directory tree, depth-first.
 */
package com.talletia.iptvclient.android.common.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.video.androidsdk.log.LogEx;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    /**
     * Evaluated once when the class loads, so a later change of external storage is not picked up.
     */
    public static String posDir = Environment.getExternalStorageDirectory() + "/pos/";
    public static void deleteRecursive(File file)
    {
        if(file.isFile())//要删除的是一个文件
        {
            file.delete();
        }
        else if(file.isDirectory())//要删除的是一个目录
        {
            //列出这个目录下所有的文件和目录
            File[] files = file.listFiles();

            //如果是空文件夹或为null
            if (files == null || files.length == 0) {
                file.delete();
                return;
            }

            // Children go first because File.delete fails on a directory that still has entries.
            for(int i=0;i<files.length;i++)
            {
                deleteRecursive(files[i]);
            }
            //因为要最后删除文件目录
            file.delete();
        }
    }
    public static void saveBitmap(Bitmap bitmap, String path) {
        System.out.println("-----------------------------");
        FileOutputStream fileOutputStream = null;
        try {
            // With an empty name, these check for and create posDir itself.
            if (!fileExists("")) {
                System.out.println("");
                createSdDir("");
            }
            // The name gets a ".JPEG" suffix, and any old file is removed so the new image
            // replaces it.
            File file = new File(posDir, path + ".JPEG");
            if(file.exists()){
                file.delete();
            }
            fileOutputStream = new FileOutputStream(file);
            // Quality is 90 of 100; errors are only printed, so callers cannot tell whether the
            // save worked.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    public static File createSdDir(String dirName) throws IOException {
        File dir = new File(posDir+ dirName);
        // Uses mkdir, not mkdirs, so the parent of posDir must already exist; the dir is returned
        // whether or not it was created or storage is mounted.
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            System.out.println("createSDDir:" + dir.getAbsolutePath());
            System.out.println("createSDDir:" + dir.mkdir());
        }
        return dir;
    }

    public static boolean fileExists(String fileName)
    {

        File file = new File(posDir + fileName);
        LogEx.d("FileUtils", "file.exists is " + file.exists());
        return file.exists();
    }

}
