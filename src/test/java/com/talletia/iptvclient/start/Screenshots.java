/*
 * Renders what a Robolectric activity currently shows into an ARGB bitmap and saves it as a PNG in
 * a folder set by a system property. capture first runs pending main-looper work, then draws the
 * decor view. It can then dim the picture and centre a given view over it. Last, it draws each
 * application-overlay window that the shadow window manager holds, placed by that window's gravity
 * within the decor bounds. The file is named after the caller's name and returned.
 */
package com.talletia.iptvclient.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Draws an activity's decor view (a dialog over it, an overlay window over all) into a bitmap and writes it as PNG. Needs @GraphicsMode(NATIVE). */
public final class Screenshots {
    private Screenshots() {}

    /**
     * The property is read on every call. The default is a relative path, so it resolves against
     * the working directory of the test run.
     */
    public static File dir() {
        return new File(System.getProperty("screenshot.dir", "target/screenshots"));
    }

    public static File capture(Activity activity, String name) throws IOException {
        return capture(activity, name, null);
    }

    /** As above, with a dialog's or popup's window (top) drawn over the dimmed activity, centred. */
    public static File capture(Activity activity, String name, View top) throws IOException {
        // Running posted work lets layout finish. Without it, a freshly started activity can still
        // measure 0x0 and fail the check below.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this fails earlier, with the measured
        // size in the message.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            throw new IllegalStateException("decor view not laid out: " + decor.getWidth() + "x" + decor.getHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        // top is skipped when null, when it is the decor itself (which is already drawn), or when
        // it has no size yet.
        if (top != null && top != decor && top.getWidth() > 0 && top.getHeight() > 0) {
            canvas.drawColor(0x99000000);
            canvas.save();
            // Centring example: a 720x1280 decor and a 600x400 top give a translation of (60,
            // 440). Float division keeps half pixels when the difference is odd.
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            // Restoring drops the translation so that it does not shift the overlay windows drawn
            // next.
            canvas.restore();
        }
        // a window the app shows over every app (the floating player), where its gravity puts it
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            // Only overlay windows with a laid-out width are drawn; other added windows are
            // ignored.
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
            if (params.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY && view.getWidth() > 0) {
                Rect at = new Rect();
                // Only gravity and the view's size decide the place. For example, BOTTOM|RIGHT
                // with a 300x200 view in 720x1280 gives left 420 and top 1080.
                Gravity.apply(params.gravity, view.getWidth(), view.getHeight(), new Rect(0, 0, decor.getWidth(), decor.getHeight()), at);
                canvas.save();
                canvas.translate(at.left, at.top);
                view.draw(canvas);
                canvas.restore();
            }
        }
        File out = new File(dir(), name + ".png");
        // The mkdirs result is ignored. A name containing slashes also creates the subfolders.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect. A false return means
            // encoding failed.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                throw new IOException("PNG compress failed");
            }
        }
        return out;
    }
}
