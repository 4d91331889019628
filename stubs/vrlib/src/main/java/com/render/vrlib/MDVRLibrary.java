// Stand-in for the VR renderer library (com.render.vrlib, not served by any registry), under the
// names the app uses. The renderer is not rebuilt: it draws nothing, hands out one plain texture
// per player when asked, and tells the listeners of the state the app asks it to enter.
package com.render.vrlib;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;

import com.render.vrlib.a.g;

import java.util.ArrayList;

public class MDVRLibrary {
    /** Bullet-time sweep step finished. */
    public static final int STATUS_BULLET_END = 2;

    private j texturesCallback;
    private l bulletIndexListener;
    private m stateListener;
    private int textureCount;

    public void setSurfaceTexturesCallback(j callback) {
        texturesCallback = callback;
    }

    public void setBulletIndexListener(l listener) {
        bulletIndexListener = listener;
    }

    public void setStateListener(m listener) {
        stateListener = listener;
    }

    /** Makes count textures and hands them to the textures callback. */
    public void createTextures(int count) {
        textureCount = count;
        ArrayList<g> textures = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            textures.add(new g(new SurfaceTexture(i)));
        }
        if (texturesCallback != null) {
            texturesCallback.a(textures);
        }
    }

    /** How many player views the renderer holds, one per texture. */
    public int m() {
        return textureCount;
    }

    public void setBulletIndex(int index) {
        if (bulletIndexListener != null) {
            bulletIndexListener.OnBulletIndexChanged(index);
        }
    }

    public void notifyState(int state) {
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    /** Starts one bullet-time step; as nothing is drawn, it ends after the interval. */
    public void a(long interval, BulletTimeMode mode) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyState(STATUS_BULLET_END);
            }
        }, Math.max(0, interval));
    }

    public enum BulletTimeMode {
        MODE_TO_LEFT_ONLY, MODE_TO_RIGHT_ONLY
    }

    /** Receives the textures the players draw into. */
    public interface j {
        void a(ArrayList<g> surfaces);
    }

    public interface l {
        void OnBulletIndexChanged(int index);
    }

    public interface m {
        void onStateChanged(int state);
    }
}
