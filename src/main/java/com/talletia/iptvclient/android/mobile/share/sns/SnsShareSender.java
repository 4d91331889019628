/*
 * Turns each platform share call into one plain-text ACTION_SEND intent aimed at a fixed package.
 * Every public share method goes through send, and the methods differ only in the package and in
 * which arguments become the subject and the body. The most recent intent is kept for
 * getLastIntent. If no activity in the target package takes the intent, the same intent is sent
 * again through the system chooser with its package cleared.
 */
package com.talletia.iptvclient.android.mobile.share.sns;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;

/**
 * Sends a share to a social app. The social SDKs are outside services: the share goes out as a
 * plain ACTION_SEND intent aimed at the platform's app, or to the system chooser when it is absent.
 */
public class SnsShareSender {
    static final String TAG = "SnsShareSender";
    private final Activity activity;
    /** The last intent sent (null before any share). */
    private Intent lastIntent;

    public SnsShareSender(Activity activity) {
        this.activity = activity;
    }

    public void shareToWechat(String desc, String title, Bitmap image, String text, boolean timeline) {
        // The body is desc and text joined on separate lines, with an empty part left out.
        send("com.tencent.mm", title, join(desc, text));
    }

    public void shareToWechatSession(String desc, String title, Bitmap image, String text, boolean timeline) {
        send("com.tencent.mm", title, join(desc, text));
    }

    public void shareToQq(String title, String text, Bitmap image) {
        send("com.tencent.mobileqq", title, text);
    }

    public void shareToQqZone(String title, String text, Bitmap image) {
        send("com.qzone", title, text);
    }

    public void shareToWeibo(String title, String text, Bitmap image) {
        send("com.sina.weibo", title, text);
    }

    public void shareToFacebook(String desc, String title, String text, String url) {
        // join is nested, so the body is desc, text and url on separate lines, skipping empty
        // parts. For example, desc "A", text "" and url "u" give "A\nu".
        send("com.facebook.katana", title, join(join(desc, text), url));
    }

    public Intent getLastIntent() {
        return lastIntent;
    }

    /**
     * Returns b, or "" when b is null, if a is empty. Returns a if b is empty. Otherwise returns
     * both joined by a newline. So join(null, null) is "", never null.
     */
    private static String join(String a, String b) {
        if (TextUtils.isEmpty(a)) {
            return b == null ? "" : b;
        }
        return TextUtils.isEmpty(b) ? a : a + "\n" + b;
    }

    private void send(String packageName, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Null subject or text becomes "", so neither extra is ever null.
        intent.putExtra(Intent.EXTRA_SUBJECT, title == null ? "" : title);
        intent.putExtra(Intent.EXTRA_TEXT, text == null ? "" : text);
        intent.setPackage(packageName);
        // This is stored before launching, so it is set even when the launch fails. It is the same
        // object the fallback changes, so after a fallback getLastIntent shows no package.
        lastIntent = intent;
        LogEx.i(TAG, "send to " + packageName + ": " + intent + " subject=" + title + " text=" + text);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogEx.w(TAG, packageName + " not installed, using the chooser");
            // With the package cleared, the chooser can list any app that handles text/plain.
            intent.setPackage(null);
            activity.startActivity(Intent.createChooser(intent, title));
        }
    }
}
