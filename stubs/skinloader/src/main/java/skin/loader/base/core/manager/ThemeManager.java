// Stand-in for the skin loader library's ThemeManager (not served by any registry).
// Gives the colours and drawables of the current skin. A skin is named by its file name
// ("black.skin" -> "black"); its resources are the app's own entries named "<entry>_<skin>",
// and every entry the skin does not override comes from the app's resources as they are.
package skin.loader.base.core.manager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import skin.loader.base.core.listener.SkinLoadListener;

public class ThemeManager {
    private static ThemeManager instance;

    private Context context;
    private String skinName;

    public static synchronized ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    private Resources resources() {
        if (context == null) {
            try {
                // The library has no init call in the app: it takes the running application.
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("no application", e);
            }
        }
        return context.getResources();
    }

    /** The id of the current skin's entry for resId, or resId when the skin has none. */
    private int skinId(int resId) {
        Resources res = resources();
        if (skinName == null) {
            return resId;
        }
        try {
            int id = res.getIdentifier(res.getResourceEntryName(resId) + "_" + skinName,
                    res.getResourceTypeName(resId), res.getResourcePackageName(resId));
            return id != 0 ? id : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }

    public int getColor(int resId) {
        return resources().getColor(skinId(resId), null);
    }

    public ColorStateList getColorStateList(int resId) {
        return resources().getColorStateList(skinId(resId), null);
    }

    public Drawable getDrawable(int resId) {
        return resources().getDrawable(skinId(resId), null);
    }

    /** Loads the skin at path (its name is the file name) and reports on the main thread. */
    public void loadSkin(String path, final SkinLoadListener listener) {
        String name = path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
        if (name.endsWith(".skin")) {
            name = name.substring(0, name.length() - ".skin".length());
        }
        final String loaded = name;
        if (listener != null) {
            listener.onStart();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(loaded)) {
                    if (listener != null) {
                        listener.onFailure();
                    }
                    return;
                }
                skinName = loaded;
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    /** Back to the app's own resources. */
    public void restoreDefaultTheme() {
        skinName = null;
    }

    public void applySkin(String path, SkinLoadListener listener) {
        loadSkin(path, listener);
    }
}
